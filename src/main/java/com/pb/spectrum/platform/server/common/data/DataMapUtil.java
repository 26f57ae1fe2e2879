package com.pb.spectrum.platform.server.common.data;

import com.g1.dcg.message.DataColumnList;
import com.g1.dcg.message.DataRow;
import com.g1.dcg.stage.DataMap;
import com.g1.dcg.stage.DataMapFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A set of convenience methods used to convert {@link DataMap} instances to
 * {@link DataRow} instances and vice versa.
 */
public class DataMapUtil {
    /**
     * This {@link DataMapFactory} instance is used to construct {@link DataMap}
     * instances when converting {@link DataRow} instances.
     */
    private static DataMapFactory factory = new DefaultDataMapFactory();

    /**
     * Converts a <code>DataMap</code> to a <code>DataRow</code>. If the
     * fields are specified, then only those fields will be selected. If no
     * fields are specified, then all fields will be selected. Empty string
     * values are skipped.
     * <p/>
     * If any field in the <code>DataMap</code>
     * contains a {@link List} of child <code>DataMap</code> objects, then
     * this list will be converted to child <code>DataRow</code>s.
     *
     * @param data           The <code>DataMap</code> object to be converted
     *                       to a <code>DataRow</code>.
     * @param dataColumnList The data column list to use for this
     *                       <code>DataRow</code> instance.
     * @param fields         A collection of field names that will be included
     *                       in the <code>DataRow</code>.
     * @return A <code>DataRow</code> instance containing the same field
     *         values as contained in the provided <code>DataMap</code>
     *         object or <code>null</code> if no <code>DataMap</code> is
     *         provided.
     */
    public static DataRow createRow(DataMap data, DataColumnList dataColumnList, Collection<String> fields) {
        // A null map gives a null row, not an empty one.
        if (data == null) {
            return null;
        }
        // Without a column list, the no-argument DataRow constructor is used.
        DataRow row = (dataColumnList != null) ? new DataRow(dataColumnList) : new DataRow();
        // With fields null, every key of the map is taken. A listed field that is absent from the
        // map adds nothing.
        Collection<String> localFields = (fields != null) ? fields : data.keySet();
        for (Iterator iterator = localFields.iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            Object value = data.get(key);
            // Only String and List values are carried over. Nulls, empty strings and any other
            // type are dropped, so {"a":"", "b":"x"} yields a row holding only b.
            if (value instanceof String) {
                String valueStr = (String) value;
                if (valueStr.length() > 0) {
                    row.set(key, valueStr);
                }
            } else if (value instanceof List) {
                // Elements must be DataMap instances; each becomes a ServerDataRow wrapping that
                // same map.
                List childMaps = (List) value;
                List childRows = createRows(childMaps);
                row.setChildren(key, childRows);
            }
        }
        return row;
    }

    /**
     * Converts a <code>DataMap</code> to a <code>DataRow</code>. This
     * method is the same as calling <code>createRow(data, null)</code>.
     *
     * @param data The <code>DataMap</code> object to be converted to a
     *             <code>DataRow</code>.
     * @return A <code>DataRow</code> instance containing the same field
     *         values as contained in the provided <code>DataMap</code>
     *         object or <code>null</code> if no <code>DataMap</code> is
     *         provided.
     */
    public static DataRow createRow(DataMap data) {
        // The null selects the Collection overload, so all fields are taken and no column list is
        // used.
        return createRow(data, null);
    }

    /**
     * Converts a <code>DataMap</code> to a <code>DataRow</code>. If the
     * fields are specified, then only those fields will be selected. If no
     * fields are specified, then all fields will be selected.
     *
     * @param data   The <code>DataMap</code> object to be converted to a
     *               <code>DataRow</code>.
     * @param fields A collection of field names that will be included in the
     *               <code>DataRow</code>.
     * @return A <code>DataRow</code> instance containing the same field
     *         values as contained in the provided <code>DataMap</code>
     *         object or <code>null</code> if no <code>DataMap</code> is
     *         provided.
     */
    public static DataRow createRow(DataMap data, Collection<String> fields) {
        return createRow(data, null, fields);
    }

    /**
     * Converts the entire list of {@link DataRow} instances to a list of the
     * corresponding {@link DataMap} instances.
     *
     * @param datarows The {@link List} of <code>DataRow</code> instances to be
     *                 converted to a list of corresponding <code>DataMap</code>
     *                 instances.
     * @return A new <code>List</code> instance where each element in the list
     *         is a <code>DataMap</code> instance corresponding directly to the
     *         list of <code>DataRow</code> instances that was provided.
     */
    public static List createMaps(List datarows) {
        // A null input list gives null, not an empty list.
        List maps = null;
        if (datarows != null) {
            maps = new ArrayList();
            for (
                    Iterator iter = datarows.iterator(); iter.hasNext();
                    ) {
                // ServerDataRow elements contribute their backing map itself, not a copy, and null
                // elements stay null.
                maps.add(DataMapUtil.create((DataRow) iter.next()));
            }
        }
        return maps;
    }

    /**
     * Converts the entire list of {@link DataMap} instances to a list of the
     * corresponding {@link DataRow} instances.
     *
     * @param datamaps The {@link List} of <code>DataMap</code> instances to be
     *                 converted to a list of corresponding <code>DataRow</code>
     *                 instances.
     * @return A new <code>List</code> instance where each element in the list
     *         is a <code>DataRow</code> instance corresponding directly to the
     *         list of <code>DataMap</code> instances that was provided.
     */
    public static List createRows(List datamaps) {
        List rows = null;
        // Same null rule as createMaps: null in gives null out, and null elements yield null
        // entries.
        if (datamaps != null) {
            rows = new ArrayList();
            for (
                    Iterator iter = datamaps.iterator(); iter.hasNext();
                    ) {
                // Each row wraps the map directly, so writes through the row change the map held
                // in the list.
                rows.add(DataMapUtil.create((DataMap) iter.next()));
            }
        }
        return rows;
    }

    /**
     * Creates a new {@link DataMap} instance from the provided {@link Map}
     * instance.
     *
     * @param data The {@link Map} instance used to construct the
     *             <code>DataMap</code> implementation.
     * @return A new <code>DataMap</code> instance from the provided
     *         <code>Map</code> object.
     */
    public static DataMap create(Map data) {
        return factory.create(data);
    }

    /**
     * Creates a new {@link DataRow} instance from the provided
     * {@link DataMap} instance.
     *
     * @param data The <code>DataMap</code> instance that is to be converted
     *             to a <code>DataRow</code> object.
     * @return A new <code>DataRow</code> instance for the provided
     *         <code>DataMap</code> object.
     */
    public static DataRow create(DataMap data) {
        DataRow row = null;
        if (data != null) {
            // No copy is made; the row and the caller share one map.
            row = new ServerDataRow(data);
        }
        return row;
    }

    /**
     * Creates a new {@link DataMap} instance from the provided
     * {@link DataRow} instance.
     *
     * @param dataRow The <code>DataRow</code> instance that is to be converted
     *                to a <code>DataMap</code> object.
     * @return A new <code>DataMap</code> instance for the provided
     *         <code>DataRow</code> object.
     */
    public static DataMap create(DataRow dataRow) {
        DataMap data = null;
        if (dataRow != null) {
            // A ServerDataRow already holds a DataMap, so that map is returned as is rather than
            // rebuilt.
            if (dataRow instanceof ServerDataRow) {
                data = DataMapUtil.create((ServerDataRow) dataRow);
            } else {
                // Other rows are copied: plain columns by name first, then each child list
                // converted recursively.
                data = factory.create();
                String[] columnNames = dataRow.getColumnNames();
                for (int x = 0; x < columnNames.length; x++) {
                    // Columns are put before children, so a child name that is also a column ends
                    // up holding the child list.
                    data.put(columnNames[x], dataRow.get(columnNames[x]));
                }
                Set childNames = dataRow.listChildNames();
                for (
                        Iterator iter = childNames.iterator(); iter.hasNext();
                        ) {
                    String name = (String) iter.next();
                    // Assumes getChildren returns a non-null list for every name listed by
                    // listChildNames.
                    List rowChildren = dataRow.getChildren(name);
                    List mapChildren = new ArrayList();
                    for (
                            Iterator childIter = rowChildren.iterator(); childIter.hasNext();
                            ) {
                        DataRow child = (DataRow) childIter.next();
                        mapChildren.add(DataMapUtil.create(child));
                    }
                    data.put(name, mapChildren);
                }
            }
        }
        return data;
    }

    /**
     * Returns the {@link DataMap} instance backing the provided
     * {@link ServerDataRow} instance.
     *
     * @param dataRow The <code>ServerDataRow</code> instance that is to be
     *                converted to a <code>DataMap</code> object.
     * @return The <code>DataMap</code> instance of the provided
     *         <code>ServerDataRow</code> object.
     */
    public static DataMap create(ServerDataRow dataRow) {
        DataMap data = null;
        if (dataRow != null) {
            // Returns the live backing map.
            data = dataRow.getDataMap();
        }
        return data;
    }
}
