package com.tencent.qqlive.mediaad.cache.preroll;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;

/**
 * 前贴片广告 - 缓存 (e.g. the day the first order was shown)
 */
public class PrerollStorage {

    private static final Storage STORAGE = QADStorageFactory.newInstance("qad_preroll_ad_sp_storage");

    public static void putString(String key, String value) {
        STORAGE.putString(key, value);
    }
}
