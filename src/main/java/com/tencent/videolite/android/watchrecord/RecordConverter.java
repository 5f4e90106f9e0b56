/*
 * Sends an object to the converter registered for its exact runtime class in one static table.
 * setConverters must run before convert, because convert reads the table with no null check.
 */
package com.tencent.videolite.android.watchrecord;

import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Map;

public class RecordConverter {
    private static Map<Class, Converter> converters;

    public static void setConverters(HashMap<Class, Converter> sconverters) {
        // Keeps the given map itself, so later changes to it show up in lookups.
        converters = sconverters;
    }

    public static <FROM, TO> TO convert(FROM from) {
        // Lookup uses getClass(), so a subclass does not reuse its parent's converter. A class
        // with no converter is logged and yields null.
        Converter converter = converters.get(from.getClass());
        if (converter == null) {
            TraceLog.illegalTrace("WatchRecordConverter", "",
                    "not implement " + from.getClass() + " Converter");
            return null;
        }
        return (TO) converter.convert(from);
    }

    public interface Converter<FROM, TO> {
        TO convert(FROM o);
    }
}
