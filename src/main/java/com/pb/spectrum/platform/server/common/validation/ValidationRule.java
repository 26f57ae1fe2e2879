package com.pb.spectrum.platform.server.common.validation;

/**
 * Validation rule interface.
 * <p/>
 * This interface is used to apply custom validation rules against an object.
 *
 */
public interface ValidationRule
{

    /**
     * Validates the provided object using the rules defined by this instance.
     *
     * @param item The object to validate
     * @return The results of the validation, including all errors. This method does not need to consolidate
     * duplicate error codes.
     */
    public ValidationResults validate(Object item);
}
