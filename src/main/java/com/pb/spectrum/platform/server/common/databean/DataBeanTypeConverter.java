package com.pb.spectrum.platform.server.common.databean;

import com.pb.spectrum.api.persistence.model.DataBeanConversionException;

/**
 * Interface used to convert a java object to/from a {@code DataBean} type.
 * @param <F> any object
 * @param <T> the type contained within the {@code DataBean}
 */
public interface DataBeanTypeConverter<F, T> {
    /**
     * Converts a value to the required {@code DataBean} type.
     *
     * @param value the value
     * @return the java object with the required type
     */
    public abstract T convertTo(F value) throws DataBeanConversionException;

    /**
     * Converts a {@code DataBean} value to a java type.
     *
     * @param value the value
     * @return the java object
     * @throws DataBeanConversionException
     */
    public abstract F convertFrom(T value) throws DataBeanConversionException;
}
