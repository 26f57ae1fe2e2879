/*
 * Checks four things about validation. A Validator merges what its rules return. ValidationResults
 * keeps each distinct message once while recording every validation error. The validation
 * exceptions carry their results and message, and results marshal to XML with one element per
 * error.
 */
package com.pb.spectrum.platform.server.common.validation;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.junit.Test;

public class ValidationTest {

    @Test
    public void validatorMergesTheResultsOfItsRules() {
        Validator validator = new Validator();
        assertTrue(validator.validate("item").isSuccess());
        // With no rules the result succeeds and its validation error list is null rather than
        // empty.
        assertNull(validator.validate("item").getValidationErrors());

        // A rule that returns null adds nothing.
        validator.setRules(new ValidationRule[] {
                item -> new ValidationResults(ValidationErrorType.Stage, "reader", item + " is bad"),
                item -> null});
        // addRule appends to the rules already set.
        validator.addRule(item -> new ValidationResults(ValidationErrorType.Field, null, item + " is bad"));
        ValidationResults results = validator.validate("item");

        assertFalse(results.isSuccess());
        // Both rules report "item is bad", yet the message list holds it once while both
        // validation errors are kept.
        assertEquals(Collections.singletonList("item is bad"), results.getErrors());
        assertEquals(2, results.getValidationErrors().size());

        results.mergeResults(ValidationErrorType.Dataflow, "flow", null, Arrays.asList("late", "item is bad"));
        // Merging "late" and a repeat of "item is bad" brings the messages to two and the
        // validation errors to four, and the copy constructor keeps all four.
        assertEquals(2, results.getErrors().size());
        assertEquals(4, new ValidationResults(results).getValidationErrors().size());
    }

    @Test
    public void exceptionsCarryTheirResults() {
        ValidationException exception = new ValidationException();
        assertEquals("Validation Failed", exception.getMessage());
        exception.addError("x");
        // Once an error exists, the message appends the results' text form after a colon.
        assertEquals("Validation Failed:ValidationResults [errors=[x]]", exception.getMessage());
        // addError on the exception records the error with type Exception.
        assertEquals(ValidationErrorType.Exception, exception.getResults().getValidationErrors().get(0).getType());

        ValidationResults results = new ValidationResults();
        assertSame(results, new ValidationRuntimeException(results).getResults());
    }

    @Test
    public void resultsAreWrittenAsXml() throws Exception {
        ValidationResults results = new ValidationResults();
        results.addError(ValidationErrorType.Stage, "reader", "flow", "no input");
        Marshaller marshaller = JAXBContext.newInstance(ValidationResults.class).createMarshaller();
        StringWriter xml = new StringWriter();
        marshaller.marshal(new JAXBElement<>(new QName("results"), ValidationResults.class, results), xml);

        // Inside Errors the ValidationError elements appear in alphabetical order, and Errors is
        // wrapped in ValidationErrors.
        assertTrue(xml.toString(), xml.toString().contains("<ValidationErrors><Errors><dataflowLabel>flow</dataflowLabel><error>no input</error>"
                + "<label>reader</label><type>Stage</type></Errors></ValidationErrors>"));
    }
}
