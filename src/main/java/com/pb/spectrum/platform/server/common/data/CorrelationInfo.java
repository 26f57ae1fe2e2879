/*
 * Holds a map from channel id to an integer index. A later entry for the same channel id replaces
 * an earlier one, whether it is added alone or merged in.
 */
package com.pb.spectrum.platform.server.common.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Correlation info for channels.
 */
public class CorrelationInfo implements Serializable {
    private Map<String, Integer> correlations = new HashMap<>();

    public CorrelationInfo() {
    }

    public CorrelationInfo(CorrelationInfo correlationInfo) {
        merge(correlationInfo);
    }

    public void addCorrelation(String channelId, int index) {
        this.correlations.put(channelId, index);
    }

    /**
     * Returns the live map rather than a copy, so changes through it show up in this object.
     */
    public Map<String, Integer> getCorrelations() {
        return this.correlations;
    }

    /**
     * Copies every entry of the other object's map, overwriting keys already present. A null
     * argument throws NullPointerException.
     */
    public void merge(CorrelationInfo correlationInfo) {
        this.correlations.putAll(correlationInfo.correlations);
    }
}
