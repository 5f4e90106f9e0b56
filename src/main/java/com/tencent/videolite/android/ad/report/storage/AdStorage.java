/*
 * Static facade over a single Storage created once, when the class loads, under the name
 * "ad_core_sp_storage". It exposes only reading and writing strings.
 */
package com.tencent.videolite.android.ad.report.storage;

import com.tencent.videolite.android.ad.report.storage.impl.Storage;
import com.tencent.videolite.android.ad.report.storage.impl.StorageFactory;

/**
 * 基于SharedPreferences的简单存储能力
 */
public class AdStorage {

    private static final Storage storage = StorageFactory.create("ad_core_sp_storage");

    public static String getString(String key, String defaultValue) {
        return storage.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        storage.putString(key, value);
    }
}
