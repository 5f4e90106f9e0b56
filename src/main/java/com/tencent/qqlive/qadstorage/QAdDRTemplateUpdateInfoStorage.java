package com.tencent.qqlive.qadstorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;
import com.tencent.qqlive.qadstorage.base.StorageNames;

/**
 * Static facade over one storage named QAD_TEMPLATE_STORAGE_NAME. Each method forwards its
 * arguments unchanged, so defaults, null values and absent keys behave as Storage defines. No
 * expiry is applied here, unlike QAdExpiredStorage.
 */
public class QAdDRTemplateUpdateInfoStorage {

    /**
     * Created once when the class loads and shared by all callers. Every key lives in this one
     * store, so keys must not collide between features.
     */
    private static final Storage STORAGE = QADStorageFactory.newInstance(StorageNames.QAD_TEMPLATE_STORAGE_NAME);

    /**
     * 判断值是否存在
     *
     * @param key key
     * @return true存在
     */
    public static boolean contains(String key) {
        return STORAGE.contains(key);
    }

    /**
     * 获取String类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @return 值
     */
    @Nullable
    public static String getString(String key, @Nullable String defValue) {
        return STORAGE.getString(key, defValue);
    }

    /**
     * 获取Int类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @return 值
     */
    public static int getInt(String key, int defValue) {
        return STORAGE.getInt(key, defValue);
    }

    /**
     * 获取Long类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @return 值
     */
    public static long getLong(String key, long defValue) {
        return STORAGE.getLong(key, defValue);
    }

    /**
     * 获取float类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @return 值
     */
    public static float getFloat(String key, float defValue) {
        return STORAGE.getFloat(key, defValue);
    }

    /**
     * 获取boolean类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @return 值
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return STORAGE.getBoolean(key, defValue);
    }

    /**
     * 获取任意继承Object的类
     *
     * @param key key
     * @param clazz 继承Object
     * @return 值
     */
    @Nullable
    public static <T> T getByParadigm(@NonNull String key, @NonNull Class<T> clazz) {
        // Read back with the same key and class used in putByParadigm. What a missing entry or a
        // different class returns is decided by Storage.getValue.
        return STORAGE.getValue(key, clazz);
    }

    /**
     * 插入String值
     *
     * @param key       key
     * @param value     值
     */
    public static void putString(@NonNull String key, @Nullable String value) {
        STORAGE.putString(key, value);
    }

    /**
     * 插入int值
     *
     * @param key       key
     * @param value     值
     */
    public static void putInt(@NonNull String key, int value) {
        STORAGE.putInt(key, value);
    }

    /**
     * 插入Long值
     *
     * @param key       key
     * @param value     值
     */
    public static void putLong(@NonNull String key, long value) {
        STORAGE.putLong(key, value);
    }

    /**
     * 插入float值
     *
     * @param key       key
     * @param value     值
     */
    public static void putFloat(@NonNull String key, float value) {
        STORAGE.putFloat(key, value);
    }

    /**
     * 插入boolean值
     *
     * @param key       key
     * @param value     值
     */
    public static void putBoolean(@NonNull String key, boolean value) {
        STORAGE.putBoolean(key, value);
    }

    /**
     * 插入任意对象
     *
     * @param key       key
     * @param value     值
     */
    public static <T> void putByParadigm(@NonNull String key, @Nullable T value) {
        STORAGE.putValue(key, value);
    }

    /**
     * 移除某个值
     *
     * @param key       key
     */
    public static void remove(@NonNull String key) {
        STORAGE.remove(key);
    }

}
