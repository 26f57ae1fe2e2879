/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.g1.dcg.message;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a row, in order.
 */
public class DataColumnList {
    private final List<DataColumn> columns = new ArrayList<>();

    public void add(DataColumn column) {
        columns.add(column);
    }

    public DataColumn get(int index) {
        return columns.get(index);
    }

    public int size() {
        return columns.size();
    }

    /**
     * The position of the named column, or -1 when the list lacks it.
     */
    public int indexOf(String columnName) {
        for (int x = 0; x < columns.size(); x++) {
            if (columns.get(x).getName().equals(columnName)) {
                return x;
            }
        }
        return -1;
    }
}
