/*
 * Keeps one shared Storage, made once from the factory under a fixed name, and offers static
 * string and typed-value reads and writes that forward straight to it.
 */
package com.tencent.qqlive.qadstorage;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

public class QAdRequestInfoStorage {

    /**
     * Created when the class is initialized, so the first call to any method here builds it, and
     * every caller shares this one instance.
     */
    public static final Storage storage = QADStorageFactory.newInstance("qad_preroll_preload_storage_name");

    public static void putString(String key, String value){
        storage.putString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return storage.getString(key, defaultValue);
    }

    public static <T> T getValue(String key, Class<T> cls) {
        return storage.getValue(key, cls);
    }
}
