/*
 * Static registry that turns a data object into another type through a converter chosen by the
 * object's exact runtime class.
 */
package com.tencent.videolite.android.player.convert;

import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Map;

public class VideoDataConverter {


    /**
     * Null until setConverters runs; convert dereferences it, so registration must come first.
     */
    private static Map<Class, Converter> converters;

    public static void setConverters(HashMap<Class, Converter> converters) {
        VideoDataConverter.converters = converters;
    }

    public static <FROM, TO> TO convert(FROM data) {
        // The lookup uses getClass(), so a subclass instance does not match a converter registered
        // for its parent, and data must not be null.
        Converter<FROM, TO> converter = converters.get(data.getClass());
        if (converter == null) {
            TraceLog.illegalTrace("VideoDataConverter", "", "not implement " + data.getClass() + " Converter");
            // An unregistered class is logged and yields null rather than an exception.
            return null;
        }
        return converter.convert(data);
    }

    public interface Converter<FROM, TO> {
        TO convert(FROM from);
    }
}
