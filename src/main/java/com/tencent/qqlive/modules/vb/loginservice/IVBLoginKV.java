package com.tencent.qqlive.modules.vb.loginservice;

/**
 * VB 登录KV支持
 */
public interface IVBLoginKV {

    /**
     * 注册监听器
     *
     * @param key 键
     * @param listener 监听器
     * @return 注册是否成功
     */
    boolean registerListener(String key, IVBLoginKVListener listener);

    /**
     * 反注册监听器
     *
     * @param key 键
     * @param listener 监听器
     * @return 反注册是否成功
     */
    boolean unregisterListener(String key, IVBLoginKVListener listener);

    /**
     * 获取值
     *
     * @param key 键
     * @param clazz 类型
     * @return 值
     */
    <T>T getObject(String key, Class<T> clazz);

    /**
     * 存储值
     *
     * @param key 键
     * @param obj 值
     */
    void putObject(String key, Object obj);

    /**
     * 存储值
     *
     * @param key 键
     * @param str 值
     */
    void putString(String key, String str);

    /**
     * 获取值
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return 值
     */
    String getString(String key, String defaultValue);
}
