package com.pb.spectrum.platform.server.common.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for validation errors. The success flag in the results returns true if no errors are available.
 *
 */
@XmlType(name = "ValidationResults")
public class ValidationResults implements Serializable
{
    /**
     * Message strings only; the set drops repeated text, so two errors with the same message count
     * once here, and order is not kept.
     */
    private Set<String> errors = new HashSet<>();
    /**
     * Each add puts one entry here and one message in errors.
     */
    private Set<ValidationError> validationErrors = new HashSet<ValidationError>();

    /**
     * No-arg constructor required for JAXB serialization.
     */
    public ValidationResults()
    {
    }

    /**
     * Constructs an instance of this class for a single validation error.
     *
     * @param type The type of the object that caused the error
     * @param label The label of the object that caused the error
     * @param error Description of the validation error.
     */
    public ValidationResults(ValidationErrorType type, String label, String error)
    {
        addError(type, label, error);
    }

    /**
     * Construct an instance of this class by copying another instance.
     *
     * @param copy The ValidationResults instance to copy results from
     */
    public ValidationResults(ValidationResults copy)
    {
        mergeResults(copy);
    }

    /**
     * Gets the status of the validation. A return value of true indicates validation passed. Calling {@link
     * #getErrors()} will outline the specific errors.
     *
     * @return The success of the results. True indicates no validation errors, else false.
     */
    @XmlElement(name = "success")
    public boolean isSuccess()
    {
        return (errors == null || errors.size() == 0);
    }

    /**
     * Gets the list of validation errors. This list is independent of the Set and can be iterated independently. An
     * empty list indicates validation passed.
     *
     * @return List of validation errors.
     */
    @XmlElementWrapper
    @XmlElement(name = "error")
    public List<String> getErrors()
    {
        // Returns a fresh copy in no set order; changing it does not affect this object.
        if (errors != null && !errors.isEmpty())
        {
            return new ArrayList<>(errors);
        }
        else
        {
            return new ArrayList<>();
        }
    }

    @XmlElementWrapper(name = "ValidationErrors")
    @XmlElement(name = "Errors")
    public List<ValidationError> getValidationErrors()
    {
        // Returns null rather than an empty list when there are no errors, so callers must check
        // for null.
        List<ValidationError> errs = null;
        if (validationErrors != null && !validationErrors.isEmpty())
        {
            errs = new ArrayList<>();
            errs.addAll(validationErrors);
        }

        return errs;
    }

    /**
     * Add a validation error to the results.
     *
     * @param error Description of the validation error.
     */
    public void addError(ValidationErrorType type, String label, String dataflowLabel, String error)
    {
        // A null label is stored as the empty string; dataflowLabel is passed through unchanged,
        // unlike in the list form of mergeResults.
        String l = (label == null) ? "" : label;
        errors.add(error);
        validationErrors.add(new ValidationError(type, l, dataflowLabel, error));

    }

    /**
     * Add a validation error to the results.
     *
     * @param error Description of the validation error.
     */
    public void addError(ValidationErrorType type, String label, String error)
    {
        String l = (label == null) ? "" : label;
        errors.add(error);
        validationErrors.add(new ValidationError(type, l, error));
    }

    /**
     * Merge the results from another validation results object into this one.
     *
     * @param results Results to merge into the current instance.
     */
    public void mergeResults(ValidationResults results)
    {
        // A null argument is ignored. Repeated messages merge away because errors is a set.
        if (results != null)
        {
            errors.addAll(results.getErrors());
            if (results.getValidationErrors() != null && !results.getValidationErrors().isEmpty())
            {
                validationErrors.addAll(results.getValidationErrors());
            }
        }
    }

    /**
     * Each message becomes one ValidationError with the same type and labels, and null labels
     * become empty strings. A null or empty list adds nothing.
     */
    public void mergeResults(ValidationErrorType type, String label, String dataflowLabel, List<String> errors)
    {
        String l = (label == null) ? "" : label;
        String dl = (dataflowLabel == null) ? "" : dataflowLabel;

        if (errors != null && !errors.isEmpty())
        {
            this.errors.addAll(errors);

            for (String s : errors)
            {
                ValidationError error = new ValidationError(type, l, dl, s);
                validationErrors.add(error);
            }
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        // Only message strings are printed; types and labels are left out.
        builder.append("ValidationResults [errors=").append(errors).append("]");
        return builder.toString();
    }
}
