package com.pb.spectrum.platform.server.common.validation;

/**
 * ValidationRuntimeException.
 */

public class ValidationRuntimeException extends RuntimeException
{

    /**
     * getMessage is not overridden and super() sets no message, so the failures are reachable only
     * through getResults.
     */
    private ValidationResults results = null;

    /**
     * Construct an exception with the validation results containing the failures.
     *
     * @param results Validation results.
     */
    public ValidationRuntimeException(ValidationResults results)
    {
        super();
        this.results = results;
    }

    public void setResults(ValidationResults results)
    {
        this.results = results;
    }

    public ValidationResults getResults()
    {
        return results;
    }
}
