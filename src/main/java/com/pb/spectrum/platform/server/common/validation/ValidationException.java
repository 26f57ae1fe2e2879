package com.pb.spectrum.platform.server.common.validation;

import com.pb.spectrum.platform.server.common.api.SpectrumException;

/**
 * ValidationException.
 */

public class ValidationException extends SpectrumException
{

    /**
     * Stays null until set by the constructor or created by the first addError.
     */
    private ValidationResults results = null;

    /**
     * Construct an exception with a default description.
     */
    public ValidationException()
    {
        super("Validation Failed");
    }

    /**
     * Construct an exception with a default description and the validation results containing the failures.
     *
     * @param results Validation results.
     */
    public ValidationException(ValidationResults results)
    {
        super("Validation Failed");
        this.results = results;
    }

    /**
     * Every error added here is filed under type Exception with the label "Exception".
     */
    public void addError (String errText)
    {
        ValidationResults vResults = getOrCreateResults();
        vResults.addError(ValidationErrorType.Exception, "Exception", errText);
    }

    @Override
    public String getMessage()
    {
        if (results == null)
        {
            return super.getMessage();
        }
        // Example: a single error "x" gives "Validation Failed:ValidationResults [errors=[x]]".
        return super.getMessage() + ":" + results.toString();
    }

    /**
     * Returns null when no results were passed in and addError was never called.
     */
    public ValidationResults getResults()
    {
        return results;
    }

    private ValidationResults getOrCreateResults ()
    {
        if (this.results == null)
        {
            this.results = new ValidationResults();
        }

        return this.results;
    }
}
