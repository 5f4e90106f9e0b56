/*
 * Declares a key-value store contract keyed by String: typed puts, typed getters that take a
 * default value (all but getBytes), object puts and gets in both sync and async forms, string
 * sets, key listeners, removal, clear, commit and apply, key listing, and import from an Android
 * SharedPreferences. A second group near the end repeats async object access and listener
 * registration using the export package's listener types. That group also adds a byte-array put
 * with a flag, trim, and three locking calls. The interface fixes only signatures and return
 * types, so how each call behaves depends on the implementing class.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.SharedPreferences;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.callback.PutCallback;
import com.tencent.qqlive.modules.vb.kv.callback.ResultCallback;
import com.tencent.qqlive.modules.vb.kv.export.OnGetValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnPutValueListener;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

import java.util.Set;

public interface IVBKVService {

    /**
     * 获取存储名称
     */
    String getName();

    /**
     * 存在是否指定key
     */
    boolean containsKey(String key);

    /**
     * 设置String
     */
    void put(String key, String value);

    /**
     * 设置int
     */
    void put(String key, int value);

    /**
     * 设置long
     */
    void put(String key, long value);

    /**
     * 设置float
     */
    void put(String key, float value);

    /**
     * 设置double
     */
    void put(String key, double value);

    /**
     * 设置boolean
     */
    void put(String key, boolean value);

    /**
     * 设置byte数组
     */
    void put(String key, byte[] value);

    /**
     * Overloads of the typed puts with a trailing boolean named immediate; the interface leaves
     * the flag's effect to the implementing class.
     */
    void put(String key, String value, boolean immediate);

    void put(String key, int value, boolean immediate);

    void put(String key, long value, boolean immediate);

    void put(String key, float value, boolean immediate);

    void put(String key, double value, boolean immediate);

    void put(String key, boolean value, boolean immediate);

    /**
     * This overload takes a single byte, while the byte-array form with the same flag is declared
     * separately near the end of the interface.
     */
    void put(String key, byte value, boolean immediate);

    /**
     * 根据key获取String
     */
    String getString(String key, String defaultValue);

    /**
     * 根据key获取int
     */
    int getInteger(String key, int defaultValue);

    /**
     * 根据key获取long
     */
    long getLong(String key, long defaultValue);

    /**
     * 根据key获取float
     */
    float getFloat(String key, float defaultValue);

    /**
     * 根据key获取double
     */
    double getDouble(String key, double defaultValue);

    /**
     * 根据key获取boolean
     */
    boolean getBool(String key, boolean defaultValue);

    /**
     * 根据key获取byte数组
     */
    byte[] getBytes(String key);

    /**
     * 同步设置对象
     */
    void putObjSync(String key, Object obj);

    /**
     * 同步设置对象
     */
    void putObjSync(String key, Object obj, boolean isFastPut);

    /**
     * 同步获取对象
     */
    <T> T getObjSync(String key, Class<T> clazz);

    /**
     * 异步设置对象
     */
    void putObjAsync(String key, Object obj, PutCallback callback);

    /**
     * 异步设置对象
     */
    void putObjAsync(String key, Object obj, PutCallback callback, boolean isFastPut);

    /**
     * 异步获取对象
     */
    <T> void getObjAsync(String key, Class<T> clazz, ResultCallback<T> callback);

    /**
     * 设置StringSet
     */
    void putStringSet(String key, Set<String> value);

    /**
     * 设置StringSet
     */
    void putStringSet(String key, Set<String> value, boolean immediate);

    /**
     * 根据key获取StringSet
     */
    Set<String> getStringSet(String key, Set<String> defaultValue);

    /**
     * 注册listener
     */
    boolean registerListener(KVListener listener);

    /**
     * 反注册listener
     */
    boolean unRegisterListener(KVListener listener);

    /**
     * 根据key删除
     */
    void remove(String key);

    /**
     * 将修改提交到本地
     */
    void commit();

    /**
     * 将修改异步提交到本地
     */
    void apply();

    /**
     * 获取存储中所有key
     */
    String[] allKeys();

    /**
     * Returns a long rather than an int, so a caller that needs an int must narrow the result
     * explicitly.
     */
    long count();

    /**
     * 从SharedPreferences导入数据
     */
    void importFromSharedPreferences(SharedPreferences preferences);

    /**
     * 清空数据
     */
    void clear();

    // The same operations with the listener types of the vb modules.
    void putObjAsync(String key, Object obj, OnPutValueListener listener);

    /**
     * Same as the three-argument OnPutValueListener form plus a needBroadCast flag, whose handling
     * the implementation decides.
     */
    void putObjAsync(String key, Object obj, OnPutValueListener listener, boolean needBroadCast);

    <T> void getObjAsync(String key, Class<T> clazz, OnGetValueListener<T> listener);

    /**
     * OnValueChangeListener counterparts of the KVListener registration methods; both pairs report
     * their outcome as a boolean.
     */
    boolean registerListener(OnValueChangeListener listener);

    boolean unRegisterListener(OnValueChangeListener listener);

    /**
     * Byte-array put with the same trailing immediate flag as the other typed overloads.
     */
    void put(String key, byte[] value, boolean immediate);

    void trim();

    /**
     * lock and unlock return nothing; tryLock is the only one of the three that returns a result
     * the caller can check.
     */
    void lock();

    void unlock();

    boolean tryLock();
}
