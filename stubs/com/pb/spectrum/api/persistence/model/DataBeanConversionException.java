/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.pb.spectrum.api.persistence.model;

public class DataBeanConversionException extends Exception {
    public DataBeanConversionException(Throwable cause) {
        super(cause);
    }
}
