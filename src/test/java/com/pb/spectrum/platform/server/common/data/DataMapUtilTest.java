/*
 * Checks the conversions between DataMap and DataRow in both directions. It covers which map
 * values become columns, and how a list of maps becomes child rows that wrap the same map objects.
 * It also checks that a ServerDataRow is unwrapped rather than copied, that list forms keep null
 * entries, and that a null argument gives null.
 */
package com.pb.spectrum.platform.server.common.data;

import static org.junit.Assert.*;

import com.g1.dcg.message.DataColumnList;
import com.g1.dcg.message.DataRow;
import com.g1.dcg.stage.DataMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DataMapUtilTest {

    /**
     * Builds a map from alternating keys and values, so it expects an even number of arguments
     * with a String at each even position.
     */
    private static DataMap map(Object... keysAndValues) {
        DataMap map = new DefaultDataMapFactory().create();
        for (int x = 0; x < keysAndValues.length; x += 2) {
            map.put((String) keysAndValues[x], keysAndValues[x + 1]);
        }
        return map;
    }

    @Test
    public void mapBecomesRowWithChildrenAndWithoutEmptyStrings() {
        DataMap child = map("c", "y");
        DataMap data = map("a", "x", "empty", "", "number", 1, "kids", Collections.singletonList(child));

        DataRow row = DataMapUtil.createRow(data);

        // Only "a" becomes a column: "empty" holds an empty string, "number" an Integer and "kids"
        // a list, and none of these turns into a column.
        assertEquals(Arrays.asList("a"), Arrays.asList(row.getColumnNames()));
        assertEquals("x", row.get("a"));
        List kids = row.getChildren("kids");
        assertEquals(1, kids.size());
        // The child row wraps the very same DataMap object, not a copy.
        assertSame(child, ((ServerDataRow) kids.get(0)).getDataMap());
    }

    @Test
    public void chosenFieldsAndColumnList() {
        DataMap data = map("a", "x", "b", "y");
        // Only listed names present in the map become columns: "b" is kept, "missing" has no
        // value, and "a" was not asked for.
        assertArrayEquals(new String[] {"b"}, DataMapUtil.createRow(data, Arrays.asList("b", "missing")).getColumnNames());

        DataColumnList columns = new DataColumnList();
        DataRow row = DataMapUtil.createRow(data, columns, null);
        assertEquals("y", row.get("b"));
        // The given column list receives both of the map's columns, "a" and "b".
        assertEquals(2, columns.size());
        assertNull(DataMapUtil.createRow(null));
    }

    @Test
    public void rowBecomesMap() {
        ServerDataRow serverRow = new ServerDataRow(map("a", "x"));
        // A ServerDataRow gives back its own backing map instead of a new one.
        assertSame(serverRow.getDataMap(), DataMapUtil.create((DataRow) serverRow));

        DataRow child = new DataRow();
        child.set("c", "y");
        DataRow plain = new DataRow();
        plain.set("a", "x");
        plain.setChildren("kids", Collections.singletonList(child));

        DataMap data = DataMapUtil.create(plain);

        assertEquals("x", data.get("a"));
        // Children of a plain DataRow come back as a list of maps equal to the built child map.
        assertEquals(Collections.singletonList(map("c", "y")), data.get("kids"));
    }

    @Test
    public void listForms() {
        DataMap data = map("a", "x");
        List rows = DataMapUtil.createRows(Arrays.asList(data, null));
        assertEquals("x", ((DataRow) rows.get(0)).get("a"));
        assertNull(rows.get(1));
        assertEquals(Arrays.asList(data, null), DataMapUtil.createMaps(rows));
        assertNull(DataMapUtil.createRows(null));
        assertNull(DataMapUtil.createMaps(null));
    }
}
