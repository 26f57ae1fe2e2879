/*
 * Exercises ServerDataRow as a DataRow kept in a DataMap. Columns are read and written by name in
 * insertion order, and children are held as lists of the children's maps. Each call that works by
 * column index throws UnsupportedOperationException.
 */
package com.pb.spectrum.platform.server.common.data;

import static org.junit.Assert.*;

import com.g1.dcg.message.DataRow;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ServerDataRowTest {

    @Test
    public void columnsByName() {
        ServerDataRow row = new ServerDataRow();
        row.set("a", "x");
        row.set("b", "y");

        assertEquals("x", row.get("a"));
        // A missing column reads as an empty string, yet isNull reports it as null.
        assertEquals("", row.get("missing"));
        assertTrue(row.isNull("missing"));
        assertFalse(row.isNull("a"));
        assertArrayEquals(new String[] {"a", "b"}, row.getColumnNames());
        assertEquals("b", row.getColumns()[1].getName());
        assertArrayEquals(new String[] {"x", "y"}, row.getValues());

        DataRow other = new DataRow();
        other.set("b", "z");
        other.set("c", "w");
        row.merge(other);
        // Merge overwrites "b" with "z" and appends "c" after the existing columns, giving x, z,
        // w.
        assertArrayEquals(new String[] {"x", "z", "w"}, row.getValues());
    }

    @Test
    public void children() {
        ServerDataRow row = new ServerDataRow();
        ServerDataRow child = new ServerDataRow();
        child.set("c", "y");

        // Setting children returns the list previously stored under that name. That is null the
        // first time, then the stored maps, which shows children are kept as DataMaps rather than
        // rows.
        assertNull(row.setChildren("kids", Collections.singletonList(child)));
        List kids = row.getChildren("kids");
        assertEquals("y", ((DataRow) kids.get(0)).get("c"));
        assertEquals(Collections.singletonList(child.getDataMap()),
                row.setChildren("kids", Collections.emptyList()));
        assertNull(row.getChildren("none"));

        row.addChild("kids", child);
        // Adding the same child a second time stores it again, so the list holds two entries.
        row.addChild("kids", child);
        assertEquals(2, row.getChildren("kids").size());
        row.addChild("single", child);
        assertEquals(new HashSet<>(Arrays.asList("kids", "single")), row.listChildNames());
        // Putting a single map, not a list, straight into the backing map under a child name makes
        // getChildren throw IllegalArgumentException.
        row.getDataMap().put("single", child.getDataMap());
        try {
            row.getChildren("single");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void indexBasedCallsAreUnsupported() {
        ServerDataRow row = new ServerDataRow();
        List<Runnable> calls = Arrays.asList(() -> row.get(0), () -> row.set(0, "x"), () -> row.isNull(0),
                () -> row.getColumnIndex("a"), () -> row.setValues(new String[0]));
        for (Runnable call : calls) {
            try {
                call.run();
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
    }
}
