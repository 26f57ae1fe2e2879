/*
 * Lists the kinds of object a validation error can refer to. Each constant carries a lowercase
 * label, and toString returns that label instead of the constant name.
 */
package com.pb.spectrum.platform.server.common.validation;

/**
 * ValidationErrorType.
 */

public enum ValidationErrorType
{
    Stage("stage"),
    Channel("channel"),
    Field("field"),
    Column("column"),
    Dataflow("dataflow"),
    Report("report"),
    Service("service"),
    Activity("activity"),
    Processflow("processflow"),
    Transition("transition"),
    Exception("exception");

    private final String name;

    ValidationErrorType(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
