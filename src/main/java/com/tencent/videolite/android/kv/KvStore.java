/*
 * Static facade that the typed values and the syncer go through: each call forwards to the current
 * backend. Until setBackend installs another, that backend is a no-op one that returns defaults.
 * The Safely variants catch Errors, log them to TraceLog and, for reads, return the default.
 * Objects are stored as strings made by the KvConfig serializer.
 */
package com.tencent.videolite.android.kv;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basiccomponent.init.ServiceInitializer;
import com.tencent.videolite.android.log2.TraceLog;

public class KvStore {

    /**
     * Starting with the no-op backend means calls made before setup neither fail nor persist
     * anything, and reads get the caller's default.
     */
    private static KvBackend backend = new NoOpKvBackend();

    static {
        // The key-value set-up the older start runs once RAFT has started, when that start never
        // ran.
        if (RAApplicationContext.getInstance().getContext() != null) {
            // Runs when the class is first loaded, and only if the application context is already
            // available.
            ServiceInitializer.init(ProcessUtil.getProcessName());
        }
    }

    public static void setBackend(KvBackend backend) {
        // A null backend is ignored and the current one stays in place. A non-null one is
        // initialised at once, before any later call reaches it.
        if (backend != null) {
            KvStore.backend = backend;
            KvStore.backend.init();
        }
    }

    public static boolean contains(String key) {
        return backend.contains(key);
    }

    public static void putString(String key, String value) {
        backend.putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return backend.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        backend.putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        return backend.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        backend.putLong(key, value);
    }

    public static long getLong(String key, long defValue) {
        return backend.getLong(key, defValue);
    }

    public static void putLongSafely(String key, long value) {
        // Only Errors are caught; RuntimeExceptions from the backend still reach the caller. The
        // log records e.getCause(), which may be null.
        try {
            backend.putLong(key, value);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "putLong", "putLong failed: " + e.getCause());
        }
    }

    public static void putStringSafely(String key, String value) {
        try {
            backend.putString(key, value);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "putString", "putString failed: " + e.getCause());
        }
    }

    public static void putBoolSafely(String key, boolean value) {
        try {
            backend.putBool(key, value);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "putBool", "putBool failed: " + e.getCause());
        }
    }

    /**
     * On an Error the try block yields no value, so control falls through to return the caller's
     * default.
     */
    public static long getLongSafely(String key, long defValue) {
        try {
            return backend.getLong(key, defValue);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "getLong", "getLong failed: " + e.getCause());
        }
        return defValue;
    }

    public static String getStringSafely(String key, String defValue) {
        try {
            return backend.getString(key, defValue);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "getString", "getString failed: " + e.getCause());
        }
        return defValue;
    }

    public static boolean getBoolSafely(String key, boolean defValue) {
        try {
            return backend.getBool(key, defValue);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "getBool", "getBool failed: " + e.getCause());
        }
        return defValue;
    }

    public static void putFloat(String key, float value) {
        backend.putFloat(key, value);
    }

    public static float getFloat(String key, float defValue) {
        return backend.getFloat(key, defValue);
    }

    public static float getFloatSafely(String key, float defValue) {
        try {
            return backend.getFloat(key, defValue);
        } catch (Error e) {
            TraceLog.illegalTrace("KV", "getFloat", "getFloat failed: " + e.getCause());
        }
        return defValue;
    }

    public static double getDouble(String key, double defValue) { return backend.getDouble(key, defValue); }

    public static void putBool(String key, boolean value) {
        backend.putBool(key, value);
    }

    public static boolean getBool(String key, boolean defValue) {
        return backend.getBool(key, defValue);
    }

    public static void putObject(String key, Object object) {
        // A null object is stored as a null string instead of being serialized.
        String jsonValue = object != null ? KvConfig.getSerializer().serialize(object) : null;
        backend.putString(key, jsonValue);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        // Reads with a null default, so for a missing key getService receives null along with the
        // target class.
        String jsonValue = backend.getString(key, null);
        return KvConfig.getSerializer().getService(jsonValue, clazz);
    }

    public static void putObjectAsync(final String key, final Object object) {
        // Serialization and the write both happen later on the executor, so changes made to the
        // object before the task runs are what gets stored.
        KvConfig.getExecutor().post(new Runnable() {
            @Override
            public void run() {
                putObject(key, object);
            }
        });
    }

}
