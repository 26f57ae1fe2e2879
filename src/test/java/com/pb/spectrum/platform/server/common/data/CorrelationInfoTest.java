/*
 * Checks that the copy constructor gives an independent set of correlations. It also checks that
 * merge lets the other object's value win for a shared key while keeping keys only the target has.
 */
package com.pb.spectrum.platform.server.common.data;

import static org.junit.Assert.*;

import org.junit.Test;

public class CorrelationInfoTest {

    @Test
    public void addCopyAndMerge() {
        CorrelationInfo info = new CorrelationInfo();
        info.addCorrelation("in", 1);
        CorrelationInfo copy = new CorrelationInfo(info);
        copy.addCorrelation("out", 2);
        // The "out" entry went only to the copy, so the original still holds one.
        assertEquals(1, info.getCorrelations().size());

        CorrelationInfo other = new CorrelationInfo();
        other.addCorrelation("in", 5);
        copy.merge(other);
        assertEquals(Integer.valueOf(5), copy.getCorrelations().get("in"));
        assertEquals(Integer.valueOf(2), copy.getCorrelations().get("out"));
    }
}
