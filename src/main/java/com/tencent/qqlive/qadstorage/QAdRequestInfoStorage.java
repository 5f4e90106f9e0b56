package com.tencent.qqlive.qadstorage;

import kl.StorageFactory;
import kl.LottieCompositionImpl;

public class QAdRequestInfoStorage {

    /**
     * All entries share this one named store, so keys must not collide with other callers of the
     * same store name.
     */
    public static final LottieCompositionImpl storage = StorageFactory.getStorage("qad_preroll_preload_storage_name");

    public static void putString(String key, String value){
        storage.put(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return storage.get(key, defaultValue);
    }

    public static <T> T getObject(String key, Class<T> cls) {
        return storage.getObject(key, cls);
    }
}
