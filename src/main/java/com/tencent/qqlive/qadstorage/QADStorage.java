package com.tencent.qqlive.qadstorage;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;
import com.tencent.qqlive.qadstorage.base.StorageNames;

/**
 * The ad modules' common store (StorageNames.QAD_CORE_STORAGE_NAME).
 */
public class QADStorage {

    private static final Storage STORAGE = QADStorageFactory.newInstance(StorageNames.QAD_CORE_STORAGE_NAME);

    public static String getString(String key, String defValue) {
        return STORAGE.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        STORAGE.putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return STORAGE.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        STORAGE.putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return STORAGE.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        STORAGE.putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return STORAGE.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        STORAGE.putLong(key, value);
    }

    public static <T> void putByParadigm(String key, T value) {
        STORAGE.putValue(key, value);
    }

    public static void remove(String key) {
        STORAGE.remove(key);
    }
}
