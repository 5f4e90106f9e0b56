/*
 * Wraps Gson serialisation and parsing so that an exception is passed to
 * SimpleTracer.throwOrTrace, along with the type and the offending input, and the call then
 * returns null. The overloads without a Gson argument create a new default Gson on each call and
 * delegate to the overloads that take the caller's Gson. A null Gson also gives null, without any
 * report.
 */
package com.tencent.submarine.basic.basicapi.utils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.reflect.Type;

/**
 * 功能描述：{@link com.google.gson.Gson} 的转换方法添加try catch，出错时通过SimpleTracer上报并返回null
 */
public class GsonSafe {

    private static final String TAG = "GsonSafe";

    @Nullable
    public static <T> T fromJson(String json, Type tClass) {
        return fromJson(new Gson(), json, tClass);
    }

    @Nullable
    public static String toJson(Object src, Type type) {
        return toJson(new Gson(), src, type);
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson(new Gson(), json, classOfT);
    }

    @Nullable
    public static String toJson(Object src) {
        return toJson(new Gson(), src);
    }

    @Nullable
    public static <T> T fromJson(Gson gson, String json, Type tClass) {
        if (gson != null) {
            try {
                // Gson returns null for null or empty json rather than throwing, so a null result
                // does not always mean a parse error.
                return gson.fromJson(json, tClass);
            } catch (Exception e) {
                // The report includes the whole raw json text, which helps to reproduce the
                // failure.
                SimpleTracer.throwOrTrace(TAG, "fromJson", "type:" + tClass + " wrong json:" + json);
                return null;
            }
        }

        return null;
    }

    public static String toJson(Gson gson, Object src, Type type) {
        if (gson != null) {
            try {
                // Passing the Type lets generic values such as a List<Foo> serialise using their
                // declared type rather than only their runtime class.
                return gson.toJson(src, type);
            } catch (Exception e) {
                SimpleTracer.throwOrTrace(TAG, "toJson", "typeOfSrc:" + type + " src object:" + src);
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        if (gson != null) {
            try {
                return gson.fromJson(json, classOfT);
            } catch (Exception e) {
                SimpleTracer.throwOrTrace(TAG, "fromJson", "classOfT:" + classOfT + " wrong json:" + json);
                return null;
            }
        }

        return null;
    }

    @Nullable
    public static String toJson(Gson gson, Object src) {
        if (gson != null) {
            try {
                // A null src serialises to the text "null", not to a null return.
                return gson.toJson(src);
            } catch (Exception e) {
                SimpleTracer.throwOrTrace(TAG, "toJson", "src object:" + src);
                return null;
            }
        }
        return null;
    }
}
