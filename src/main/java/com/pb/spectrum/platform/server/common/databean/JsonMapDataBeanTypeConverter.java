package com.pb.spectrum.platform.server.common.databean;

import com.pb.spectrum.api.persistence.model.DataBeanConversionException;
import com.pb.spectrum.api.persistence.model.JsonMap;

import java.util.Map;

/**
 * {@code DataBeanTypeConverter} implementation that converts a
 * {@code Map} to a {@link JsonMap}.  This map
 * will be iterated and each value will be converted to a
 * valid type in the {@code DataBean}.
 */
public class JsonMapDataBeanTypeConverter implements DataBeanTypeConverter<Map<String, Object>, JsonMap> {
    private DataBeanTypeConverter dataBeanTypeConverter;

    public void setDataBeanTypeConverter(DataBeanTypeConverter dataBeanTypeConverter) {
        this.dataBeanTypeConverter = dataBeanTypeConverter;
    }

    @Override
    public JsonMap convertTo(Map<String, Object> value) throws DataBeanConversionException {
        // Every key is overwritten below, so the result holds only converted values even though it
        // starts from the input.
        JsonMap newDataMap = new JsonMap(value);

        for (Map.Entry<String, Object> entry: value.entrySet()) {
            String key = entry.getKey();
            Object data = entry.getValue();
            // A failure on any value aborts the whole map.
            Object newData = dataBeanTypeConverter.convertTo(data);
            newDataMap.put(key, newData);
        }

        return newDataMap;
    }

    @Override
    public JsonMap convertFrom(JsonMap value) throws DataBeanConversionException {
        // Starts empty, so the result holds exactly the input's keys with converted values.
        JsonMap newDataMap = new JsonMap();

        for (Map.Entry<String, Object> entry: value.entrySet()) {
            String key = entry.getKey();
            Object data = entry.getValue();
            Object newData = dataBeanTypeConverter.convertFrom(data);
            newDataMap.put(key, newData);
        }

        return newDataMap;
    }
}
