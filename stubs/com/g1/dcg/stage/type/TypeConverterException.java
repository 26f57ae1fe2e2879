/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.g1.dcg.stage.type;

public class TypeConverterException extends Exception {
    public TypeConverterException(String message) {
        super(message);
    }
}
