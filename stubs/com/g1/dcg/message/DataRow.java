/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.g1.dcg.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A row of string values by column, with named lists of child rows.
 */
public class DataRow {
    private final DataColumnList columns;
    private final List<String> values = new ArrayList<>();
    private final Map<String, List> children = new LinkedHashMap<>();

    public DataRow() {
        this(new DataColumnList());
    }

    public DataRow(DataColumnList columns) {
        this.columns = columns;
    }

    /**
     * The value of the named column, or null when it has none.
     */
    public String get(String columnName) {
        int index = columns.indexOf(columnName);
        return (index >= 0 && index < values.size()) ? values.get(index) : null;
    }

    /**
     * Sets the named column's value, adding the column to the list when it lacks it.
     */
    public void set(String columnName, String columnValue) {
        int index = columns.indexOf(columnName);
        if (index == -1) {
            columns.add(new DataColumn(columnName));
            index = columns.size() - 1;
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, columnValue);
    }

    public String[] getColumnNames() {
        String[] names = new String[columns.size()];
        for (int x = 0; x < names.length; x++) {
            names[x] = columns.get(x).getName();
        }
        return names;
    }

    /**
     * @return the list that the name held before, or null
     */
    public List setChildren(String childName, List datarows) {
        return children.put(childName, datarows);
    }

    public List getChildren(String childName) {
        return children.get(childName);
    }

    public Set listChildNames() {
        return children.keySet();
    }
}
