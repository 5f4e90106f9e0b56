/*
 * Static pass-through to one key-value store that the class opens once when first loaded. Each
 * getter and setter forwards the caller's key, value or default to that store unchanged. contains
 * is the only method with logic of its own.
 */
package com.tencent.qqlive.qadsplash.cache.storage;

import com.tencent.qqlive.storage.sp.KeyValueStorage;
import com.tencent.qqlive.storage.sp.SpStorageFactory;

/**
 * Static wrapper over the splash key-value store (keys in SplashStorageKeys and in the callers).
 */
public class SplashStorage {

    /**
     * Created during class initialization and shared by every method below, so all callers read
     * and write the same named store.
     */
    private static final KeyValueStorage storage = SpStorageFactory.create("qad_splash_storage");

    public static String getString(String key, String def) {
        return storage.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return storage.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return storage.getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return storage.getBoolean(key, def);
    }

    public static void putString(String key, String value) {
        storage.putString(key, value);
    }

    public static void putInt(String key, int value) {
        storage.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        storage.putLong(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        storage.putBoolean(key, value);
    }

    /**
     * Scans the full key list instead of doing a lookup, so its cost grows with the number of
     * stored keys. A null key or a null key list gives false, as does an empty store, after no
     * iterations.
     */
    public static boolean contains(String key) {
        String[] keys = storage.getAllKeys();
        if (keys == null || key == null) {
            return false;
        }
        for (String k : keys) {
            if (key.equals(k)) {
                return true;
            }
        }
        return false;
    }
}
