package com.pb.spectrum.platform.server.common.data;

import com.g1.dcg.stage.DataMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A DataMap that keeps its fields in the order they were first set.
 */
public class DefaultDataMap extends LinkedHashMap<String, Object> implements DataMap {
    public DefaultDataMap() {
    }

    public DefaultDataMap(Map<String, ?> map) {
        super(map);
    }
}
