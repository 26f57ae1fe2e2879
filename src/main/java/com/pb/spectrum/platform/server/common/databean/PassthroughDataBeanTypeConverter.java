/*
 * Returns every value unchanged in both directions, null included, acting as an identity
 * converter.
 */
package com.pb.spectrum.platform.server.common.databean;

public class PassthroughDataBeanTypeConverter implements DataBeanTypeConverter<Object, Object> {

    @Override
    public Object convertTo(Object value) {
        return value;
    }

    @Override
    public Object convertFrom(Object value) {
        return value;
    }
}
