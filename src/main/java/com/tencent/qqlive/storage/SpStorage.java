/*
 * Static facade over one KeyValueStorage named "qad_core_sp_storage", created once at class load;
 * every getter and setter forwards unchanged.
 */
package com.tencent.qqlive.storage;

import com.tencent.qqlive.storage.sp.KeyValueStorage;
import com.tencent.qqlive.storage.sp.SpStorageFactory;

public class SpStorage {
    /**
     * The factory returns SharedPrefsStorage, so failed reads return the default and drop the key,
     * and writes reach memory at once and disk later through apply.
     */
    private static final KeyValueStorage storage = SpStorageFactory.create("qad_core_sp_storage");

    /**
     * Returns defValue when the key is absent or the read fails.
     */
    public static String getString(String key, String defValue) {
        return storage.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return storage.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return storage.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return storage.getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        storage.putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        storage.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        storage.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        storage.putLong(key, value);
    }

    public static void remove(String key) {
        storage.remove(key);
    }
}
