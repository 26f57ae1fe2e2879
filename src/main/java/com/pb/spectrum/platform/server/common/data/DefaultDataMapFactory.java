package com.pb.spectrum.platform.server.common.data;

import com.g1.dcg.stage.DataMap;
import com.g1.dcg.stage.DataMapFactory;

import java.util.Map;

/**
 * Default factory used statically by DataMapUtil. Every map it builds is a DefaultDataMap, whether
 * empty or seeded from a Map.
 */
public class DefaultDataMapFactory implements DataMapFactory {
    /**
     * Constructs an empty data map.
     *
     * @return A <code>DataMap</code> instance that contains an empty map.
     */
    @Override
    public DataMap create() {
        // A new instance is created on each call.
        return new DefaultDataMap();
    }

    /**
     * Constructs a data map populated with the contents of the provided
     * argument.
     *
     * @param map The {@link Map} instance whose contents should be added to
     *            the map.
     * @return A <code>DataMap</code> instance containing the contents of the
     *         provided map.
     */
    @Override
    public DataMap create(Map map) {
        return new DefaultDataMap(map);
    }
}
