/*
 * Maps each supported value class to a converter that turns a value into a string and back. The
 * registry is filled once by the constructor and read by get through an exact-class lookup. Each
 * converter returns null for null in both directions. Numbers and booleans use their own toString
 * and parse methods, while Date, Time and DateTime are stored as a decimal long.
 */
package com.pb.spectrum.platform.server.common.databean;

import com.pb.spectrum.api.datetime.Date;
import com.pb.spectrum.api.datetime.DateTime;
import com.pb.spectrum.api.datetime.Time;
import com.pb.spectrum.api.persistence.PersistenceException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Returns the appropriate <code>TypeConverter</code> for a given type.
 */
public class TypeConverterFactory {
    /**
     * Keyed by exact class and written only during construction, through initialize.
     */
    private Map<Class<?>, TypeConverter> typeConverters = new HashMap<Class<?>, TypeConverter>();

    /**
     * Create an instance of the <code>TypeConverterFactory</code>, initializing
     * the list of supported conversions.
     */
    public TypeConverterFactory() {
        initialize();
    }

    /**
     * Fetches the <code>TypeConverter</code>.
     *
     * @param type the type to convert to/from
     * @return a <code>TypeConverter</code>
     * @throws PersistenceException if a converter is not registered for the type provided
     */
    public TypeConverter get(Class<?> type) {
        // Lookup uses Class equality, so get(int.class) or a subclass of a registered class finds
        // nothing and throws.
        TypeConverter typeConverter = typeConverters.get(type);
        // PersistenceException must be unchecked here, since get declares no throws clause.
        if (typeConverter == null)
            throw new PersistenceException("Unable to find type converter to convert [" + type + "] to/from a string");

        return typeConverter;
    }

    /**
     * Initialize all the type converters
     */
    private void initialize() {
        // Strings already are the stored form, so both directions return the input.
        typeConverters.put(String.class, new TypeConverter<String>() {
            @Override
            public String marshal(String data) {
                return data;
            }

            @Override
            public String unmarshal(String data) {
                return data;
            }
        });

        typeConverters.put(Integer.class, new TypeConverter<Integer>() {
            @Override
            public String marshal(Integer data) {
                return data != null ? data.toString() : null;
            }

            @Override
            public Integer unmarshal(String data) {
                // parseInt throws NumberFormatException on text such as "12.5" or on values beyond
                // the int range, and nothing here catches it.
                return data != null ? Integer.parseInt(data) : null;
            }
        });

        typeConverters.put(Long.class, new TypeConverter<Long>() {
            @Override
            public String marshal(Long data) {
                return data != null ? data.toString() : null;
            }

            @Override
            public Long unmarshal(String data) {
                return data != null ? Long.parseLong(data) : null;
            }
        });


        typeConverters.put(Float.class, new TypeConverter<Float>() {
            @Override
            public String marshal(Float data) {
                return data != null ? data.toString() : null;
            }

            @Override
            public Float unmarshal(String data) {
                // Float.toString output such as "1.0E10" is accepted by parseFloat and gives back
                // the same float.
                return data != null ? Float.parseFloat(data) : null;
            }
        });

        typeConverters.put(Double.class, new TypeConverter<Double>() {
            @Override
            public String marshal(Double data) {
                return data != null ? data.toString() : null;
            }

            @Override
            public Double unmarshal(String data) {
                return data != null ? Double.parseDouble(data) : null;
            }
        });

        typeConverters.put(Boolean.class, new TypeConverter<Boolean>() {
            @Override
            public String marshal(Boolean data) {
                return data != null ? data.toString() : null;
            }

            @Override
            public Boolean unmarshal(String data) {
                // parseBoolean never throws: only "true" in any letter case gives true, so "yes"
                // or "1" unmarshal to false.
                return data != null ? Boolean.parseBoolean(data) : null;
            }
        });

        typeConverters.put(BigDecimal.class, new TypeConverter<BigDecimal>() {
            @Override
            public String marshal(BigDecimal data) {
                return data != null ? data.toString() : null;
            }

            @Override
            public BigDecimal unmarshal(String data) {
                // toString may use exponent form, such as "1E+3", which the BigDecimal constructor
                // reads back with the same value and scale.
                return data != null ? new BigDecimal(data) : null;
            }
        });

        typeConverters.put(Date.class, new TypeConverter<Date>() {
            @Override
            public String marshal(Date data) {
                if (data == null) {
                    return null;
                }
                // The stored text is the decimal form of the long from getTimeInMilliSeconds;
                // unmarshal passes that long back to the Date constructor.
                long time = data.getTimeInMilliSeconds();
                return String.valueOf(time);
            }

            @Override
            public Date unmarshal(String data) {
                if (data == null) {
                    return null;
                }
                // Long.valueOf throws NumberFormatException on non-numeric text; the boxed result
                // is unboxed into the primitive.
                long time = Long.valueOf(data);
                return new Date(time);
            }
        });

        typeConverters.put(Time.class, new TypeConverter<Time>() {
            @Override
            public String marshal(Time data) {
                if (data == null) {
                    return null;
                }
                // Time is stored as the long from getMillisOfDay and rebuilt by passing that long
                // to the Time constructor.
                long time = data.getMillisOfDay();
                return String.valueOf(time);
            }

            @Override
            public Time unmarshal(String data) {
                if (data == null) {
                    return null;
                }
                long time = Long.valueOf(data);
                return new Time(time);
            }
        });

        typeConverters.put(DateTime.class, new TypeConverter<DateTime>() {
            @Override
            public String marshal(DateTime data) {
                if (data == null) {
                    return null;
                }
                // DateTime uses the same text form as Date, so stored strings of the two look
                // alike and only the class passed to get tells them apart.
                long time = data.getTimeInMilliSeconds();
                return String.valueOf(time);
            }

            @Override
            public DateTime unmarshal(String data) {
                if (data == null) {
                    return null;
                }
                long time = Long.valueOf(data);
                return new DateTime(time);
            }
        });
    }
}
