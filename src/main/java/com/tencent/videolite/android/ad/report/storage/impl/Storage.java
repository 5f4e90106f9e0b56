/*
 * Contract for a key-value store holding strings and JSON-mapped objects, with removal and listing
 * of all keys. Instances are obtained through StorageFactory.
 */
package com.tencent.videolite.android.ad.report.storage.impl;

/**
 * 基于SharedPreferences的简单存储能力
 */
public interface Storage {

    String getString(String key, String defaultVal);

    void putString(String key, String value);

    <T> T getObject(String key, Class<T> type);

    <T> void putObject(String key, T obj);

    void remove(String key);

    String[] getAllKeys();
}
