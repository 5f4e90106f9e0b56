/*
 * Parses JSON with Gson and turns any exception during parsing into a null result, logging the
 * target type and the full input. The overloads without a Gson argument build a new Gson on every
 * call. A null gson also returns null, but without logging. Callers must treat null as a failed
 * parse.
 */
package com.tencent.videolite.android.basiccomponent.utils;

import com.google.gson.Gson;
import com.tencent.videolite.android.log2.TraceLog;

import java.lang.reflect.Type;

public class SafeGson {
    public static <T> T fromJson(String json, Type typeOfT) {
        return fromJson(new Gson(), json, typeOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson(new Gson(), json, classOfT);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        if (gson != null) {
            try {
                return gson.fromJson(json, typeOfT);
            } catch (Exception e) {
                TraceLog.illegalTrace("GsonSafe", "fromJson", "type:" + typeOfT + " wrong json:" + json);
                return null;
            }
        }
        return null;
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        if (gson != null) {
            try {
                return gson.fromJson(json, classOfT);
            } catch (Exception e) {
                TraceLog.illegalTrace("GsonSafe", "fromJson", "classOfT:" + classOfT + " wrong json:" + json);
                return null;
            }
        }
        return null;
    }
}
