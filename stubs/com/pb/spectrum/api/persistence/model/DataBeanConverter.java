/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.pb.spectrum.api.persistence.model;

import java.util.Map;

public interface DataBeanConverter {
    DataBean convert(JsonMap map) throws DataBeanConversionException;

    DataBean convert(Map<String, String> schema, JsonMap jsonMap) throws DataBeanConversionException;

    JsonMap convert(DataBean dataBean);
}
