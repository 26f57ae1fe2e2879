/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.g1.dcg.stage.type;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Names the value classes that a record may hold.
 */
public class TypeMap {
    private final Map<Class<?>, String> typeNames = new HashMap<>();

    public TypeMap() {
        typeNames.put(String.class, "string");
        typeNames.put(Integer.class, "integer");
        typeNames.put(Long.class, "long");
        typeNames.put(Float.class, "float");
        typeNames.put(Double.class, "double");
        typeNames.put(Boolean.class, "boolean");
        typeNames.put(BigDecimal.class, "bigdecimal");
        typeNames.put(Date.class, "date");
        typeNames.put(Time.class, "time");
        typeNames.put(DateTime.class, "datetime");
    }

    /**
     * @return the name registered for exactly this class, or null
     */
    public String getTypeName(Class<?> type) {
        return typeNames.get(type);
    }
}
