/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.pb.spectrum.api.persistence.model;

import java.util.Map;

/**
 * A record's values with a schema that names the type of each.
 */
public class DataBean {
    private final Map<String, String> schema;
    private final Map<String, Object> data;

    public DataBean(Map<String, String> schema, Map<String, Object> data) {
        this.schema = schema;
        this.data = data;
    }

    public Map<String, String> getSchema() {
        return schema;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
