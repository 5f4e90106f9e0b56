/*
 * Static helpers that read and write string, int and long values in one key-value store, created
 * once when the class loads and shared by every caller. Each getter passes the caller's default
 * straight to the store, and there is no clear method, so values here are only ever overwritten.
 */
package com.tencent.qqlive.qadsplash.cache.storage;

import com.tencent.qqlive.storage.sp.KeyValueStorage;
import com.tencent.qqlive.storage.sp.SpStorageFactory;

public class SplashSpStorage {

    private static final KeyValueStorage storage = SpStorageFactory.create("qad_splash_sp_storage");

    public static String getString(String key, String def) {
        return storage.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return storage.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return storage.getLong(key, def);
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
}
