package com.tencent.qqlive.storage.sp;

/**
 * 通用配置存储接口
 */
public interface KeyValueStorage {

    /**
     * 根据Key获取字符串值
     *
     * @param key      key
     * @param defValue 默认值
     * @return 字符串
     */
    String getString(String key, String defValue);

    /**
     * 根据Key获取一个布尔值
     *
     * @param key      key
     * @param defValue 默认值
     * @return 布尔值
     */
    boolean getBoolean(String key, boolean defValue);

    /**
     * 根据Key获取一个整型值
     *
     * @param key      key
     * @param defValue 默认值
     * @return 整型值
     */
    int getInt(String key, int defValue);

    /**
     * 根据Key获取一个Long型值
     *
     * @param key      key
     * @param defValue 默认值
     * @return Long型值
     */
    long getLong(String key, long defValue);

    /**
     * 通过Key获取一个实体对象
     *
     * @param key    key
     * @param tClass 实体对象的类
     * @param <T>    类型
     * @return 实体对象
     */
    <T> T getObject(String key, Class<T> tClass);

    /**
     * 保存字符串值
     *
     * @param key   key
     * @param value 字符串值
     */
    void putString(String key, String value);

    /**
     * 保存布尔值
     *
     * @param key   key
     * @param value 布尔值
     */
    void putBoolean(String key, boolean value);

    /**
     * 保存整型值
     *
     * @param key   key
     * @param value 整型值
     */
    void putInt(String key, int value);

    /**
     * 保存Long型值
     *
     * @param key   key
     * @param value Long型值
     */
    void putLong(String key, long value);

    /**
     * 保存对象
     *
     * @param key       key
     * @param value     对象
     * @param <T>       对象类型
     */
    <T> void putObject(String key, T value);

    /**
     * Deletes the value for key. The shared-preferences implementation ignores a missing key.
     */
    void remove(String key);

    /**
     * Removes every key in this store.
     */
    void clear();

    /**
     * Lists the stored keys. The shared-preferences implementation returns null, not an empty
     * array, when listing fails.
     */
    String[] getAllKeys();

}
