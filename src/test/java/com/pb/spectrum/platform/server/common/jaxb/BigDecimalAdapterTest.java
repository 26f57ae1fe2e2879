/*
 * Checks that the adapter writes plain notation, so 1E+3 becomes "1000". It reads text keeping its
 * scale, as with 12.50, and reads empty or null text as null.
 */
package com.pb.spectrum.platform.server.common.jaxb;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

public class BigDecimalAdapterTest {

    @Test
    public void plainStringsBothWays() throws Exception {
        BigDecimalAdapter adapter = new BigDecimalAdapter();
        assertEquals("1000", adapter.marshal(new BigDecimal("1E+3")));
        assertEquals(new BigDecimal("12.50"), adapter.unmarshal("12.50"));
        assertNull(adapter.unmarshal(""));
        assertNull(adapter.unmarshal(null));
    }
}
