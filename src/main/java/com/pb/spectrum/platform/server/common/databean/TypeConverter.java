package com.pb.spectrum.platform.server.common.databean;

/**
 * Used for ser/deserializing all types utilized within the DataBean.
 *
 * @param <T> the type this will be converting
 */
public interface TypeConverter<T> {
    /**
     * Converts a type to a string representation.
     * @param data the data to marshal
     * @return a string representation of the data
     */
    public String marshal(T data);

    /**
     * Converts a string to an object.
     * @param data the data to unmarshal
     * @return that object
     */
    public T unmarshal(String data);
}
