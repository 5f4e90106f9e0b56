/*
 * Each call to create returns a new SharedPrefsStorage for the given biz name.
 */
package com.tencent.videolite.android.ad.report.storage.impl;

/**
 * 构建Storage简单工厂
 */
public class StorageFactory {

    public static Storage create(String biz) {
        return new SharedPrefsStorage(biz);
    }
}
