package com.pb.spectrum.platform.server.common.databean;

import com.pb.spectrum.api.persistence.model.DataBeanConversionException;
import com.pb.spectrum.api.persistence.model.JsonList;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code DataBeanTypeConverter} implementation that converts a
 * {@code java.util.List} to a {@link JsonList}.  This list
 * will be iterated and each value will be converted to a
 * valid type in the {@code DataBean}.
 */
public class JsonListDataBeanTypeConverter implements DataBeanTypeConverter<List, JsonList> {
    /**
     * Each element goes through this delegate, so nested lists and maps are converted recursively
     * when the delegate is the composite converter.
     */
    private DataBeanTypeConverter dataBeanTypeConverter;

    public void setDataBeanTypeConverter(DataBeanTypeConverter dataBeanTypeConverter) {
        this.dataBeanTypeConverter = dataBeanTypeConverter;
    }

    @Override
    public JsonList convertTo(List value) throws DataBeanConversionException {
        // A new list is built and the input is left unchanged; a null input throws.
        JsonList list = new JsonList();

        for (Object entry : value) {
            list.add(dataBeanTypeConverter.convertTo(entry));
        }

        return list;
    }

    @Override
    public List convertFrom(JsonList value) throws DataBeanConversionException {
        // Returns a plain ArrayList rather than a JsonList.
        ArrayList<Object> list = new ArrayList<>();

        for (Object entry : value) {
            list.add(dataBeanTypeConverter.convertFrom(entry));
        }

        return list;
    }
}
