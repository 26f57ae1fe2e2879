/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.g1.dcg.message;

public class DataColumn {
    private final String name;

    public DataColumn(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
