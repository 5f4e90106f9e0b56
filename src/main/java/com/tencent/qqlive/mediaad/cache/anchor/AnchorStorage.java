/*
 * Static wrapper over one Storage instance named "qad_anchor_ad_sp_storage". Each method passes
 * its key, value or type straight to that instance, so every caller of this class reads and writes
 * the same store.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

/**
 * 单插入式广告 - 缓存
 */
public class AnchorStorage {

    // 存储单插入式广告相关信息
    private static final Storage STORAGE = QADStorageFactory.newInstance("qad_anchor_ad_sp_storage");

    public static boolean contains(String key) {
        return STORAGE.contains(key);
    }

    public static String getString(String key, String defaultValue) {
        return STORAGE.getString(key, defaultValue);
    }

    public static <T> T getValue(String key, Class<T> clazz) {
        return STORAGE.getValue(key, clazz);
    }

    public static void putString(String key, String value) {
        STORAGE.putString(key, value);
    }

    public static <T> void putValue(String key, T value) {
        STORAGE.putValue(key, value);
    }

    public static void remove(String key) {
        STORAGE.remove(key);
    }
}
