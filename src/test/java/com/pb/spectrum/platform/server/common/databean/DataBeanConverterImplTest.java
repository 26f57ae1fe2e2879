/*
 * Checks DataBeanConverterImpl in both directions. From a JsonMap alone it infers a type name for
 * each value and wraps nested maps and lists as JsonMap and JsonList, and the DataBean converts
 * back to an equal JsonMap. With a given schema only declared keys that are present are kept. A
 * mismatched value, a null schema and a value of a class without a type name each fail.
 */
package com.pb.spectrum.platform.server.common.databean;

import static org.junit.Assert.*;

import com.g1.dcg.stage.type.TypeMap;
import com.pb.spectrum.api.persistence.model.DataBean;
import com.pb.spectrum.api.persistence.model.DataBeanConversionException;
import com.pb.spectrum.api.persistence.model.JsonList;
import com.pb.spectrum.api.persistence.model.JsonMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DataBeanConverterImplTest {

    private final DataBeanConverterImpl converter = new DataBeanConverterImpl();

    {
        // The instance initializer sets the TypeMap before any test converts.
        converter.setTypeMap(new TypeMap());
    }

    private static JsonMap sample() {
        JsonMap json = new JsonMap();
        json.put("name", "x");
        json.put("count", 3);
        // A null value is given the type name string in the inferred schema.
        json.put("none", null);
        json.put("map", new HashMap<>(Collections.singletonMap("k", "v")));
        json.put("list", Arrays.asList(1, 2));
        return json;
    }

    @Test
    public void schemaIsInferredAndDataBeanConvertsBack() throws Exception {
        DataBean bean = converter.convert(sample());

        Map<String, String> schema = new HashMap<>();
        schema.put("name", "string");
        schema.put("count", "integer");
        schema.put("none", "string");
        schema.put("map", "map");
        schema.put("list", "list");
        assertEquals(schema, bean.getSchema());
        assertTrue(bean.getData().get("map") instanceof JsonMap);
        assertTrue(bean.getData().get("list") instanceof JsonList);

        assertEquals(sample(), converter.convert(bean));
    }

    @Test
    public void valuesAreCheckedAgainstAGivenSchema() throws Exception {
        Map<String, String> schema = new HashMap<>();
        schema.put("name", "string");
        schema.put("absent", "long");
        DataBean bean = converter.convert(schema, sample());
        // The given schema object is kept as it is, "absent" included, even though the data has no
        // such key.
        assertSame(schema, bean.getSchema());
        // Keys missing from the schema, such as "count" and "map", are dropped from the data.
        assertEquals(Collections.singletonMap("name", "x"), bean.getData());

        // Declaring "count" as long while its value is an Integer makes the conversion throw.
        schema.put("count", "long");
        try {
            converter.convert(schema, sample());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            converter.convert(null, sample());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test(expected = DataBeanConversionException.class)
    public void unnamedValueClassFails() throws Exception {
        JsonMap json = new JsonMap();
        json.put("value", new Object());
        converter.convert(json);
    }
}
