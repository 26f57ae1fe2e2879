/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.g1.dcg.stage;

import java.util.Map;

public interface DataMapFactory {
    DataMap create();

    DataMap create(Map map);
}
