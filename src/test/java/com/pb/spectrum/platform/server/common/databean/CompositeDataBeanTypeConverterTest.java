/*
 * Builds a composite converter that picks a converter for each value by type name. It checks that
 * a nested map and list become JsonMap and JsonList and then plain collections again, that null
 * stays null, and that a value with no registered converter fails.
 */
package com.pb.spectrum.platform.server.common.databean;

import static org.junit.Assert.*;

import com.g1.dcg.stage.type.TypeMap;
import com.pb.spectrum.api.persistence.model.JsonList;
import com.pb.spectrum.api.persistence.model.JsonMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class CompositeDataBeanTypeConverterTest {

    /**
     * The map and list converters are given the composite itself, so every nested value they meet
     * goes back through it. The composite's converter map and TypeMap must both be set before any
     * conversion.
     */
    private static CompositeDataBeanTypeConverter composite() {
        CompositeDataBeanTypeConverter composite = new CompositeDataBeanTypeConverter();
        JsonMapDataBeanTypeConverter maps = new JsonMapDataBeanTypeConverter();
        maps.setDataBeanTypeConverter(composite);
        JsonListDataBeanTypeConverter lists = new JsonListDataBeanTypeConverter();
        lists.setDataBeanTypeConverter(composite);
        Map<String, DataBeanTypeConverter> converters = new HashMap<>();
        converters.put("string", new PassthroughDataBeanTypeConverter());
        converters.put("integer", new PassthroughDataBeanTypeConverter());
        converters.put("map", maps);
        converters.put("list", lists);
        composite.setConverterMap(converters);
        composite.setTypeMap(new TypeMap());
        return composite;
    }

    @Test
    public void nestedValuesConvertBothWays() throws Exception {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("n", 1);
        JsonMap outer = new JsonMap();
        outer.put("s", "x");
        outer.put("list", new JsonList(Arrays.asList(inner, "y")));

        CompositeDataBeanTypeConverter composite = composite();
        JsonMap converted = (JsonMap) composite.convertTo(outer);
        assertEquals(outer, converted);
        // The result equals the input by value, but the inner LinkedHashMap has become a JsonMap.
        assertEquals(JsonMap.class, ((JsonList) converted.get("list")).get(0).getClass());

        JsonMap back = (JsonMap) composite.convertFrom(converted);
        assertEquals(outer, back);
        // Converting back turns the JsonList into an ArrayList.
        assertEquals(ArrayList.class, back.get("list").getClass());
        assertNull(composite.convertTo(null));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void valueWithoutConverterFails() throws Exception {
        // 1L is a Long, and the converter map has no entry for it, so the conversion throws.
        composite().convertTo(new JsonList(Arrays.asList(1L)));
    }
}
