/*
 * Holds one validation failure as four values fixed at construction. Each value has a getter that
 * JAXB writes as an element named after the property, such as dataflowLabel or error.
 */
package com.pb.spectrum.platform.server.common.validation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One validation failure: what kind of object failed, its label, the dataflow's label and the message.
 */
@XmlType(name = "ValidationError")
public class ValidationError implements Serializable
{
    private ValidationErrorType type;
    private String label;
    private String dataflowLabel;
    private String error;

    /**
     * No-arg constructor required for JAXB serialization.
     */
    public ValidationError()
    {
    }

    /**
     * None of the four values is checked, so any of them may be null.
     */
    public ValidationError(ValidationErrorType type, String label, String dataflowLabel, String error)
    {
        this.type = type;
        this.label = label;
        this.dataflowLabel = dataflowLabel;
        this.error = error;
    }

    /**
     * Delegates with a null dataflow label, so getDataflowLabel returns null and JAXB writes no
     * dataflowLabel element for it.
     */
    public ValidationError(ValidationErrorType type, String label, String error)
    {
        this(type, label, null, error);
    }

    @XmlElement
    public ValidationErrorType getType()
    {
        return type;
    }

    @XmlElement
    public String getLabel()
    {
        return label;
    }

    @XmlElement
    public String getDataflowLabel()
    {
        return dataflowLabel;
    }

    @XmlElement
    public String getError()
    {
        return error;
    }
}
