/*
 * Sends each conversion to a delegate converter chosen by the value's runtime class. The type map
 * names the class, and a Map or List that the type map does not know falls back to the names "map"
 * and "list". That name is then looked up in the converter map. Both setters must be called before
 * converting.
 */
package com.pb.spectrum.platform.server.common.databean;

import com.g1.dcg.stage.type.TypeConverterException;
import com.g1.dcg.stage.type.TypeMap;
import com.pb.spectrum.api.persistence.model.DataBeanConversionException;

import java.util.List;
import java.util.Map;

/**
 * Composite implementation of {@code DataBeanTypeConverter} that will inspect the value
 * and then use the correct {@code DataBeanTypeConverter} to make the conversion.
 */
public class CompositeDataBeanTypeConverter implements DataBeanTypeConverter {
    private Map<String, DataBeanTypeConverter> converterMap;
    private TypeMap typeMap;

    public void setConverterMap(Map<String, DataBeanTypeConverter> converterMap) {
        this.converterMap = converterMap;
    }

    public void setTypeMap(TypeMap typeMap) {
        this.typeMap = typeMap;
    }

    @Override
    public Object convertTo(Object value) throws DataBeanConversionException {
        // Null returns null at once, so getConverter never calls getClass on null.
        if (value == null) return null;

        try {
            DataBeanTypeConverter converter = getConverter(value);
            if (converter != null) {
                return converter.convertTo(value);
            } else {
                // When the converter map has no entry for the resolved name, the caller gets an
                // unchecked exception rather than DataBeanConversionException.
                throw new UnsupportedOperationException("Unsupported value for DataBean: " + value);
            }
        } catch (TypeConverterException e) {
            // Only the type map lookup failure is rewrapped here; a DataBeanConversionException
            // from the delegate propagates as it is.
            throw new DataBeanConversionException(e);
        }
    }

    @Override
    public Object convertFrom(Object value) throws DataBeanConversionException {
        if (value == null) return null;

        try {
            DataBeanTypeConverter converter = getConverter(value);
            if (converter != null) {
                return converter.convertFrom(value);
            } else {
                throw new UnsupportedOperationException("Unsupported value for DataBean: " + value);
            }
        } catch (TypeConverterException e) {
            throw new DataBeanConversionException(e);
        }
    }

    private DataBeanTypeConverter getConverter(Object value) throws TypeConverterException {
        Class<?> actualClass = value.getClass();
        // The exact class is tried first, so a Map or List class registered in the type map uses
        // its own name. For example, an unregistered HashMap resolves to "map".
        String typeName = typeMap.getTypeName(actualClass);

        // Type not found, check for Map and List
        if (typeName == null) {
            if (value instanceof Map) {
                typeName = "map";
            } else if (value instanceof List) {
                typeName = "list";
            }
        }

        return converterMap.get(typeName);
    }
}
