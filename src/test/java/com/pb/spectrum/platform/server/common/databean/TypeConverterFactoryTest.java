/*
 * Checks that the factory returns a converter for each value class that writes the value as text
 * and reads it back equal. Such a converter writes null as null. The factory fails for a class it
 * has no converter for, such as the primitive int.
 */
package com.pb.spectrum.platform.server.common.databean;

import static org.junit.Assert.*;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;
import com.pb.spectrum.api.persistence.PersistenceException;

import java.math.BigDecimal;

import org.junit.Test;

public class TypeConverterFactoryTest {

    private final TypeConverterFactory factory = new TypeConverterFactory();

    private Object roundTrip(Object value, String text) {
        TypeConverter converter = factory.get(value.getClass());
        assertEquals(text, converter.marshal(value));
        assertNull(converter.marshal(null));
        return converter.unmarshal(text);
    }

    @Test
    public void valuesRoundTripThroughStrings() {
        // BigDecimal keeps its scientific form: 1E+3 is written as "1E+3", not "1000".
        Object[][] cases = {{"s", "s"}, {42, "42"}, {7L, "7"}, {1.5f, "1.5"}, {2.5d, "2.5"},
                {Boolean.TRUE, "true"}, {new BigDecimal("1E+3"), "1E+3"}};
        for (Object[] c : cases) {
            assertEquals(c[0], roundTrip(c[0], (String) c[1]));
        }
        // Date, Time and DateTime are written as their millisecond counts, so Date(1500) becomes
        // "1500".
        assertEquals(1500L, ((Date) roundTrip(new Date(1500), "1500")).getTimeInMilliSeconds());
        assertEquals(60000L, ((Time) roundTrip(new Time(60000), "60000")).getMillisOfDay());
        assertEquals(99L, ((DateTime) roundTrip(new DateTime(99), "99")).getTimeInMilliSeconds());
    }

    @Test(expected = PersistenceException.class)
    public void unregisteredTypeFails() {
        factory.get(int.class);
    }
}
