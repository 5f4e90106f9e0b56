/*
 * Gson factory and adapter that take over the reading of Object-valued maps. FACTORY accepts a map
 * type only when a LinkedTreeMap can fill it and its values are Object, and it wraps the adapter
 * Gson would otherwise use. read walks the JSON tokens recursively, building a LinkedTreeMap,
 * ArrayList, String, Integer, Long, Double, Boolean or null; write goes straight to the wrapped
 * adapter.
 */
package com.tencent.qqlive.qadreport.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into maps the way report parameters are meant: objects become maps, arrays lists,
 * and a whole number stays a whole number (1 is read as 1, not 1.0); other numbers are doubles.
 * Maps are written as Gson writes them.
 */
public class QAdMapTypeAdapter extends TypeAdapter<Object> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Map<String, Object> passes, but HashMap<String, Object> does not, since a
            // LinkedTreeMap is not a HashMap; returning null sends Gson on to its other factories.
            if (!Map.class.isAssignableFrom(rawType) || !rawType.isAssignableFrom(LinkedTreeMap.class)) {
                return null;
            }
            // Index 1 is the value type; a wildcard such as ? extends Object is taken at its upper
            // bound.
            Type valueType = $Gson$Types.getMapKeyAndValueTypes(type.getType(), rawType)[1];
            if (valueType instanceof WildcardType) {
                valueType = ((WildcardType) valueType).getUpperBounds()[0];
            }
            // A map such as Map<String, String> stays with Gson's own map adapter.
            if (valueType != Object.class) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the wrapped adapter, which write uses,
            // cannot loop back here.
            return (TypeAdapter<T>) new QAdMapTypeAdapter(gson.getDelegateAdapter(this, type));
        }
    };

    private final TypeAdapter<?> mDelegate;

    private QAdMapTypeAdapter(TypeAdapter<?> delegate) {
        mDelegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // Keys keep their JSON order, and a repeated name keeps its last value.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String number = in.nextString();
                // On a number token nextString gives the literal text: "42" becomes Integer 42,
                // "3000000000" a Long, and "1.0" and "1e3" Doubles, while "99999999999999999999"
                // overflows the long parse and falls through to Double.
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    try {
                        long value = Long.parseLong(number);
                        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                            return (int) value;
                        }
                        return value;
                    } catch (NumberFormatException e) {
                        // too long for a long: read as a double below
                    }
                }
                return Double.parseDouble(number);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("unexpected JSON token " + token);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        ((TypeAdapter<Object>) mDelegate).write(out, value);
    }
}
