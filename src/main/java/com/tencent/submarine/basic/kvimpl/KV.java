/*
 * Static entry point for key-value storage that forwards every call to one CacheProxy. That proxy
 * is KVImplDefault, which stores nothing, until init installs another; KVConfig.init calls init.
 * The Safely variants catch Error, report it through SimpleTracer.throwOrTrace and return the
 * default, or skip the write. Object methods convert to and from JSON with KVConfig's JSONProxy.
 * The Async variants run the same sync code through KVConfig's thread proxy.
 */
package com.tencent.submarine.basic.kvimpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class KV {
    /**
     * Before init every read returns KVImplDefault's fixed values and ignores the given default;
     * for example, getLong("k", 5) returns 0.
     */
    private static CacheProxy sCacheProxy = new KVImplDefault();

    /**
     * A null proxy is ignored and the previous one stays. A non-null proxy is assigned first and
     * initialised afterwards.
     */
    public static void init(CacheProxy cacheProxy) {
        if (cacheProxy != null) {
            sCacheProxy = cacheProxy;
            sCacheProxy.init();
        }
    }

    public static void remove(String key) {
        sCacheProxy.remove(key);
    }

    public static boolean containsKey(String key) {
        return sCacheProxy.containsKey(key);
    }

    public static long getLong(String key, long defaultValue) {
        return sCacheProxy.getLong(key, defaultValue);
    }

    public static void put(String key, long value) {
        sCacheProxy.put(key, value);
    }

    /**
     * Only Error and its subclasses are caught; RuntimeExceptions still propagate. The message
     * includes error.getCause(), which prints "null" when the Error has no cause.
     */
    public static long getLongSafely(String key, long defaultValue) {
        // Starts as the default so that a throwing read still returns it.
        long result = defaultValue;
        try {
            result = sCacheProxy.getLong(key, defaultValue);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "getLong", "getLong failed: " + error.getCause());
        }

        return result;
    }
    
    /**
     * A failed write is only traced, and the key keeps whatever value it held before.
     */
    public static void putSafely(String key, long value) {
        try {
            sCacheProxy.put(key, value);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "putLong", "putLong failed: " + error.getCause());
        }
    }

    public static int getInteger(String key, int defaultValue) {
        return sCacheProxy.getInteger(key, defaultValue);
    }

    public static void put(String key, int value) {
        sCacheProxy.put(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return sCacheProxy.getFloat(key, defaultValue);
    }

    public static void put(String key, float value) {
        sCacheProxy.put(key, value);
    }

    /**
     * Same catch-and-trace pattern as getLongSafely: an Error returns defaultValue.
     */
    public static float getFloatSafely(String key, float defaultValue) {
        float result = defaultValue;
        try {
            result = sCacheProxy.getFloat(key, defaultValue);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "getFloat", "getFloat failed: " + error.getCause());
        }

        return result;
    }

    public static double getDouble(String key, double defaultValue) {
        return sCacheProxy.getDouble(key, defaultValue);
    }

    public static void put(String key, double value) {
        sCacheProxy.put(key, value);
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return sCacheProxy.getBool(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        sCacheProxy.put(key, value);
    }

    /**
     * Same pattern as the other safe reads: an Error returns defaultValue after tracing.
     */
    public static boolean getBoolSafely(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = sCacheProxy.getBool(key, defaultValue);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "getBool", "getBool failed: " + error.getCause());
        }
        return result;
    }

    public static void putSafely(String key, boolean value) {
        try {
            sCacheProxy.put(key, value);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "putBool", "putBool failed: " + error.getCause());
        }
    }

    public static String getString(String key, String defaultValue) {
        return sCacheProxy.getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        sCacheProxy.put(key, value);
    }

    /**
     * Same pattern: an Error returns defaultValue after tracing.
     */
    public static String getStringSafely(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = sCacheProxy.getString(key, defaultValue);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "getString", "getString failed: " + error.getCause());
        }
        return result;
    }

    public static void putSafely(String key, String value) {
        try {
            sCacheProxy.put(key, value);
        } catch (Error error) {
            SimpleTracer.throwOrTrace("KV", "putString", "putString failed: " + error.getCause());
        }
    }

    /**
     * Unlike the typed reads, getBytes has no default and no safe variant; the result is whatever
     * the proxy returns.
     */
    public static byte[] getBytes(String key) {
        return sCacheProxy.getBytes(key);
    }

    public static void put(String key, byte[] value) {
        sCacheProxy.put(key, value);
    }

    /**
     * Exposes the current proxy, which is KVImplDefault until init installs another.
     */
    public static CacheProxy getCacheProxy() {
        return sCacheProxy;
    }

    public static <T> T getObjSync(@NonNull String key, Class<T> clazz) {
        // The default here is null, unlike CommonKV.getObject, so a missing key passes null to
        // fromJson.
        String jsonStr = sCacheProxy.getString(key, null);
        return KVConfig.getJSONProxy().fromJson(jsonStr, clazz);
    }

    public static void putObjSync(@NonNull String key, @Nullable Object object) {
        // A null object is written as a null String rather than removing the key.
        String jsonStr = null;
        if (object != null) {
            jsonStr = KVConfig.getJSONProxy().toJson(object);
        }
        sCacheProxy.put(key, jsonStr);
    }

    public static <T> void getObjAsync(@NonNull String key, Class<T> clazz, OnGetValueListener<T> listener) {
        // The listener runs on the thread the proxy chooses, not the caller's thread. With a null
        // listener the value is still read but then discarded.
        KVConfig.getThreadProxy().computation(() -> {
            T t = getObjSync(key, clazz);
            if (listener != null) {
                listener.onGetValue(t);
            }
        });
    }

    public static void putObjAsync(@NonNull String key, @Nullable Object object) {
        // The caller is not told when the write finishes, and any exception it throws happens on
        // the worker thread.
        KVConfig.getThreadProxy().computation(() -> {
            putObjSync(key, object);
        });
    }

    /**
     * Receives the object read by getObjAsync, which may be null when nothing is stored or parsing
     * fails.
     */
    public interface OnGetValueListener<T> {
        void onGetValue(T object);
    }
}
