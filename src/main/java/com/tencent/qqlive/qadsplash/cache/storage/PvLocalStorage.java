/*
 * Static wrapper around one named key-value Storage built by QADStorageFactory. Every method
 * forwards its key, default or value unchanged to that single shared instance, so all callers read
 * and write the same store. Nothing here adds checks, caching or threading of its own.
 */
package com.tencent.qqlive.qadsplash.cache.storage;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

public class PvLocalStorage {

    /**
     * Built once when the class loads. The store name alone picks which Storage every method below
     * works on, so changing it points all reads and writes at a different store.
     */
    private static final Storage STORAGE = QADStorageFactory.newInstance("qad_splash_order_sp_storage");

    public static void clear() {
        // Drops every key in this store, not only keys written through one caller.
        STORAGE.clear();
    }

    public static boolean contains(final String key) {
        return STORAGE.contains(key);
    }

    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return STORAGE.getBoolean(key, defaultValue);
    }

    public static float getFloat(final String key, final float defaultValue) {
        return STORAGE.getFloat(key, defaultValue);
    }

    public static int getInt(final String key, final int defaultValue) {
        return STORAGE.getInt(key, defaultValue);
    }

    public static long getLong(final String key, final long defaultValue) {
        return STORAGE.getLong(key, defaultValue);
    }

    public static String getString(final String key, final String defaultValue) {
        return STORAGE.getString(key, defaultValue);
    }

    public static void putBoolean(final String key, final boolean value) {
        STORAGE.putBoolean(key, value);
    }

    public static void putFloat(final String key, final float value) {
        STORAGE.putFloat(key, value);
    }

    public static void putInt(final String key, final int value) {
        STORAGE.putInt(key, value);
    }

    public static void putLong(final String key, final long value) {
        STORAGE.putLong(key, value);
    }

    public static void putString(final String key, final String value) {
        STORAGE.putString(key, value);
    }

    public static void remove(final String key) {
        STORAGE.remove(key);
    }

}
