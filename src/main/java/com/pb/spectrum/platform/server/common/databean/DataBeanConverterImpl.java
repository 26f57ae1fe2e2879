package com.pb.spectrum.platform.server.common.databean;

import com.g1.dcg.stage.type.TypeConverterException;
import com.g1.dcg.stage.type.TypeMap;
import com.pb.spectrum.api.persistence.model.DataBean;
import com.pb.spectrum.api.persistence.model.DataBeanConversionException;
import com.pb.spectrum.api.persistence.model.DataBeanConverter;
import com.pb.spectrum.api.persistence.model.JsonList;
import com.pb.spectrum.api.persistence.model.JsonMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds DataBeans whose schema maps each key to a type name from the TypeMap, or to "map" or
 * "list".
 */
public class DataBeanConverterImpl implements DataBeanConverter {
    private TypeMap typeMap;

    public void setTypeMap(TypeMap typeMap) {
        this.typeMap = typeMap;
    }

    /**
     * Infers the schema from the values themselves.
     */
    public DataBean convert(JsonMap map) throws DataBeanConversionException {
        Map<String, String> schema = new HashMap<>();
        Map<String, Object> data = new HashMap<>();

        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                // A null value is recorded with the "string" type
                if (value != null) {
                    String typeName = getTypeName(value);
                    schema.put(key, typeName);

                    // Only the outer Map or List is wrapped; nested elements are not type-checked
                    // by this method.
                    Object convertedValue = convertValue(value);
                    data.put(key, convertedValue);
                } else {
                    schema.put(key, "string");
                    data.put(key, null);
                }
            }

            return new DataBean(schema, data);
        } catch (TypeConverterException e) {
            throw new DataBeanConversionException(e);
        }
    }

    /**
     * Schema keys drive the loop, so entries of jsonMap that are not in the schema are ignored. A
     * null jsonMap throws unless the schema is empty.
     */
    public DataBean convert(Map<String, String> schema, JsonMap jsonMap) throws DataBeanConversionException {
        if (schema == null) {
            throw new IllegalArgumentException("schema cannot be null");
        }

        Map<String, Object> data = new HashMap<>();

        try {
            for (Map.Entry<String, String> entry : schema.entrySet()) {
                String key = entry.getKey();
                Object value = jsonMap.get(key);

                // Null values are left out of the data
                if (value != null) {
                    String typeName = getTypeName(value);
                    // Needs an exact name match. For example, a schema entry "map" against a List
                    // whose class the TypeMap does not name resolves to "list" and throws.
                    if (entry.getValue().equals(typeName)) {
                        Object convertedValue = convertValue(value);
                        data.put(key, convertedValue);
                    } else {
                        throw new IllegalArgumentException("value does not match schema: '"
                                + entry.getKey() + "' is of type '"
                                + entry.getValue() + "' but found " + value);
                    }
                }
            }

            // The schema is kept as given, including keys whose values were absent.
            return new DataBean(schema, data);
        } catch (TypeConverterException e) {
            throw new DataBeanConversionException(e);
        }
    }

    public JsonMap convert(DataBean dataBean) {
        // The schema is dropped and values are not converted back.
        return new JsonMap(dataBean.getData());
    }

    /**
     * Gets a type name of the given value.  Values whose class is not in the
     * type map are named "map" or "list" if they are a {@code Map} or {@code List}.
     *
     * @param value the value
     * @return the type name
     * @throws TypeConverterException if the type is not supported
     */
    private String getTypeName(Object value) throws TypeConverterException {
        // Checked only with assertions enabled; both callers already skip nulls.
        assert(value != null) : "value cannot be null";

        Class<?> actualClass = value.getClass();
        String typeName = typeMap.getTypeName(actualClass);
        if (typeName != null) {
            return typeName;
        }

        if (value instanceof Map) {
            return "map";
        } else if (value instanceof List) {
            return "list";
        } else {
            // Any other unnamed class fails the whole conversion.
            throw new TypeConverterException("Type not supported in DataBean: " + actualClass);
        }
    }

    /**
     * Converts value.  This will convert {@code List} and {@code Map} values
     * to a {@code JsonList} and a {@code JsonMap}, respectively.
     *
     * @param value the value
     * @return the converted value, if List or Map this will push to a JsonList or JsonMap
     */
    private Object convertValue(Object value) {
        if (value instanceof Map) {
            return new JsonMap((Map) value);
        } else if (value instanceof List) {
            return new JsonList((List) value);
        } else {
            return value;
        }
    }
}
