package com.pb.spectrum.platform.server.common.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Default validator class. Runs a list of {@link ValidationRule}s and merges their results.
 *
 */
public class Validator implements ValidationRule
{

    /**
     * The list is raw, but setRules and addRule only admit ValidationRule, so the cast in validate
     * holds.
     */
    private List rules = new ArrayList();

    /**
     * Constructs a validator instance with no rules. Rules can be added with {@link #setRules} or {@link #addRule}.
     */
    public Validator()
    {
        this(null);
    }

    /**
     * Construct a validator that runs the provided rules array. The rules will be processed in the order that they are
     * provided.
     *
     * @param rules Rules to process. A null array results in no rules.
     */
    public Validator(ValidationRule[] rules)
    {
        setRules(rules);
    }

    /**
     * Validates the data provided. The validation process will call each rule and consolidate the results before
     * returning. The return results may contain multiple errors (or none) depending on how many validation rules are
     * broken.
     *
     * @param obj Object to validate using the rules of this validator.
     * @return ValidationResults containing consolidated list of errors.
     */
    @Override
    public ValidationResults validate(Object obj)
    {
        // Rules run in list order, and mergeResults skips a null result from a rule. With no rules
        // the result reports success.
        ValidationResults results = new ValidationResults();
        for (Object rule : rules)
        {
            ValidationRule currentRule = (ValidationRule) rule;
            results.mergeResults(currentRule.validate(obj));
        }
        return results;
    }

    public void setRules(ValidationRule[] rules)
    {
        // Copies the array into a new mutable list, so later changes to the array do not affect
        // the rules and addRule can append.
        this.rules = (rules != null) ? new ArrayList<ValidationRule>(Arrays.asList(rules)) : new ArrayList();
    }

    public void addRule(ValidationRule rule)
    {
        // The rule is appended after the existing ones, so it runs last.
        rules.add(rule);
    }
}
