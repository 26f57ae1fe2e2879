package com.pb.spectrum.platform.server.common.data;

import com.g1.dcg.message.DataColumn;
import com.g1.dcg.message.DataRow;
import com.g1.dcg.stage.DataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A subclass of {@link DataRow} for use on the server side of the platform.
 */
public class ServerDataRow extends DataRow {
    /**
     * The internal <code>DataMap</code> instance that stores the row.
     */
    private DataMap dataMap;

    /**
     * Constructs an empty row.
     */
    public ServerDataRow() {
        // Starts with its own empty DefaultDataMap.
        this(new DefaultDataMap());
    }

    /**
     * Constructs a row directly from the specified {@link DataMap}
     * instance.
     *
     * @param dataMap The data map to use for storing the row.
     */
    public ServerDataRow(DataMap dataMap) {
        // Keeps the given map itself, so later changes made by either side are seen by both.
        this.dataMap = dataMap;
    }

    /**
     * Returns the data map used by this instance to store the contents of
     * the row.
     *
     * @return The data map for this instance.
     */
    public DataMap getDataMap() {
        return dataMap;
    }

    /**
     * Does not apply to <code>ServerDataRow</code>.
     */
    public int getColumnIndex(String columnName) {
        // This row is keyed by name only, and every index-based method throws.
        throw new UnsupportedOperationException("Index-based access not supported");
    }

    /**
     * Returns the value of the specified column in the data row.
     *
     * @param columnName The name of the column whose value is to be
     *                   returned.
     * @return The requested value, or an empty string if no value is
     *         found.
     */
    @Override
    public String get(String columnName) {
        // A missing column and a null value both give "", so use isNull to tell absent from empty.
        // The cast assumes the stored value is a String.
        String value = (String) dataMap.get(columnName);
        return (value != null) ? value : "";
    }

    /**
     * Does not apply to <code>ServerDataRow</code>.
     */
    public String get(int index) {
        throw new UnsupportedOperationException("Index-based access not supported");
    }

    /**
     * Sets the value for the specified column.
     *
     * @param columnName  The name of the column whose value is to be set.
     * @param columnValue The value to set for this column.
     */
    @Override
    public void set(String columnName, String columnValue) {
        dataMap.put(columnName, columnValue);
    }

    /**
     * Does not apply to <code>ServerDataRow</code>.
     */
    public void set(int index, String columnValue) {
        throw new UnsupportedOperationException("Index-based access not supported");
    }

    /**
     * Returns <code>true</code> if the data row does not contain the
     * specified column.
     *
     * @param columnName The name of the column to check.
     * @return <code>true</code> if the data row does not contain the
     *         specified column.
     */
    public boolean isNull(String columnName) {
        // Tests key presence only.
        return !dataMap.containsKey(columnName);
    }

    /**
     * Does not apply to <code>ServerDataRow</code>.
     */
    public boolean isNull(int index) {
        throw new UnsupportedOperationException("Index-based access not supported");
    }

    /**
     * Gets the columns for this <code>ServerDataRow</code> instances.
     *
     * @return The column names or an empty array if there are no columns.
     */
    @Override
    public String[] getColumnNames() {
        // Includes child-list keys too, since columns and children share one map.
        return dataMap.keySet().toArray(new String[dataMap.keySet().size()]);
    }

    /**
     * Gets the column information for the specified column name.
     *
     * @param columnName The desired column name.
     * @return A new <code>DataColumn</code> instance named with the provided
     *         column name.
     */
    public DataColumn getColumn(String columnName) {
        // Builds a fresh column with no link to whether this row holds that name.
        return new DataColumn(columnName);
    }

    /**
     * Gets the column information for this <code>ServerDataRow</code>
     * instance.
     *
     * @return The column information for the columns in this row.
     */
    public DataColumn[] getColumns() {
        // Columns are rebuilt from the current keys on every call.
        String[] columnNames = getColumnNames();
        DataColumn[] columns = new DataColumn[columnNames.length];
        for (int x = 0; x < columnNames.length; x++) {
            columns[x] = new DataColumn(columnNames[x]);
        }
        return columns;
    }

    /**
     * Gets the values stored in this row.
     *
     * @return The values of this row.
     */
    public String[] getValues() {
        return dataMap.values().toArray(new String[dataMap.values().size()]);
    }

    /**
     * Does not apply to <code>ServerDataRow</code>.
     */
    public void setValues(String[] values) {
        throw new UnsupportedOperationException("Index-based access not supported");
    }

    /**
     * Merges the values from the specified source into this <code>DataRow</code>
     * object. If the source data row is null, then nothing is done.
     *
     * @param other The other data row whose values are to be copied into this
     *              data row.
     */
    public void merge(DataRow other) {
        // Overwrites columns of the same name. Only the names returned by other.getColumnNames are
        // copied.
        if (other != null) {
            String[] columnNames = other.getColumnNames();
            for (int x = 0; x < columnNames.length; x++) {
                dataMap.put(columnNames[x], other.get(columnNames[x]));
            }
        }
    }

    /**
     * Sets the data row elements for the specified child name.
     *
     * @param childName The name of the child field for which this list should
     *                  be stored.
     * @param datarows  The list of {@link DataRow} instances to be converted
     *                  to {@link DataMap} instances and then stored under the
     *                  specified field.
     * @return Returns the child that was replaced (if any).
     */
    @Override
    public List setChildren(String childName, List datarows) {
        // Rows are stored as DataMaps: ServerDataRow entries share their map, and others are
        // copied. A null list stores null. The return value is whatever the name held before, cast
        // to List.
        return (List) dataMap.put(childName, DataMapUtil.createMaps(datarows));
    }

    /**
     * Adds a new child data row under the specified child name.
     *
     * @param childName    The name of the child whose data row is to be added to
     *                     the specified field.
     * @param childDataRow The data row to add to the specified field.
     */
    public void addChild(String childName, DataRow childDataRow) {
        // Appended to the list already held under this name, or to a new list.
        Object children = dataMap.get(childName);
        List maps = (children instanceof List) ? (List) children : new ArrayList();
        maps.add(DataMapUtil.create(childDataRow));
        dataMap.put(childName, maps);
    }

    /**
     * Returns a child data row collection for the specified name.
     *
     * @param childName The name of the child name whose collection is to be
     *                  returned.
     * @return A child collection for the specified name or <code>null</code>
     *         if no child was specified under this name.
     * @throws IllegalArgumentException Thrown if the child field is found but
     *                                  is not an instance of a <code>List</code>.
     */
    @Override
    public List getChildren(String childName) {
        Object child = dataMap.get(childName);
        if (child instanceof List) {
            // Builds new rows over the stored child maps on each call. Editing a returned row
            // changes the stored map, but changes to the returned list are not kept.
            return DataMapUtil.createRows((List) child);
        } else if (child == null) {
            return null;
        } else {
            throw new IllegalArgumentException("Child field [" + childName + "] is not an instance of a List");
        }
    }

    /**
     * Returns a {@link Set} instance that contains the names of all of the
     * child fields in the data row.
     *
     * @return A set of all of the child field names in the data row.
     */
    @Override
    public Set listChildNames() {
        // Recomputed on each call by scanning for List values, and a new set is returned.
        Set<String> fieldNames = dataMap.keySet();
        if (fieldNames == null) {
            return Collections.EMPTY_SET;
        }
        Set<String> childFields = new HashSet<String>();
        for (String fieldName : fieldNames) {
            if (dataMap.get(fieldName) instanceof List) {
                childFields.add(fieldName);
            }
        }
        return childFields;
    }
}
