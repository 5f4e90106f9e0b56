/*
 * Static helpers that read, write and clear int and long values in one key-value store; the store
 * is created once when the class loads and every caller shares it.
 */
package com.tencent.qqlive.qadsplash.cache.storage;

import com.tencent.qqlive.storage.sp.KeyValueStorage;
import com.tencent.qqlive.storage.sp.SpStorageFactory;

public class OrderSpStorage {

    /**
     * Created during class initialisation, so the first call to any method here opens the store.
     */
    private static final KeyValueStorage storage = SpStorageFactory.create("qad_splash_order_sp_storage");

    public static int getInt(String key, int def) {
        return storage.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return storage.getLong(key, def);
    }

    public static void putInt(String key, int value) {
        storage.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        storage.putLong(key, value);
    }

    public static void clear() {
        storage.clear();
    }
}
