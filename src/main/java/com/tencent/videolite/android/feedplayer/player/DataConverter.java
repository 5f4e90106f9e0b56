/*
 * Static registry that converts an object to another type or to text, choosing the converter by
 * the object's exact runtime class, so a subclass needs its own entry.
 */
package com.tencent.videolite.android.feedplayer.player;

import java.util.HashMap;
import java.util.Map;

import com.tencent.videolite.android.log2.TraceLog;

public class DataConverter {
    private static Map<Class, Converter> converters;

    /**
     * Must run before either conversion method, since both read this map directly; the map passed
     * in is stored as given.
     */
    public static void setConverters(HashMap<Class, Converter> converter) {
        converters = converter;
    }

    /**
     * The argument must be non-null because its class is the lookup key; TO is whatever the
     * caller's assignment infers, with no check against the converter.
     */
    public static <FROM, TO > TO convertValue(FROM originInfo) {
        Converter<FROM, TO> converter = converters.get(originInfo.getClass());
        if (converter == null) {
            TraceLog.illegalTrace("VideoDataConverter", "", "not implement " + originInfo.getClass() + " Converter");
            // A missing converter is logged and gives null here, while convertToText gives an
            // empty string.
            return null;
        }
        return converter.convert(originInfo);
    }

    public static String convertToText(Object data) {
        Converter converter = converters.get(data.getClass());
        if (converter == null) {
            TraceLog.illegalTrace("VideoDataConverter", "", "not implement " + data.getClass() +" Converter");
            return "";
        }
        return converter.toText(data);
    }

    public interface Converter<FROM, TO > {

        TO convert(FROM data);

        String toText(FROM data);
    }
}
