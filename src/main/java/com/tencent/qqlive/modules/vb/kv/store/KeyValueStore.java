package com.tencent.qqlive.modules.vb.kv.store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.callback.PutCallback;
import com.tencent.qqlive.modules.vb.kv.callback.ResultCallback;

import java.util.List;
import java.util.Set;

/**
 * 存储持久化数据类
 */
public class KeyValueStore extends WeakObservable<KVListener> {

    /**
     * Each store wraps one MMKV file. Listeners from putEntry are held weakly, so callers must
     * keep their own reference for as long as they want callbacks.
     */
    protected String fileName;
    protected String processName;
    protected MMKV mmkv;
    protected TaskExecutor threadImpl;
    protected ChangeNotifier notifier;

    KeyValueStore(String fileName, String processName, TaskExecutor threadImpl) {
        // The default notifier broadcasts changes to other processes.
        this(fileName, processName, threadImpl, new CrossProcessNotifier());
    }

    KeyValueStore(String fileName, String processName, TaskExecutor threadImpl, ChangeNotifier notifier) {
        // init can be overridden and runs during construction, before any subclass fields are
        // initialized.
        init(fileName, processName, threadImpl, notifier);
    }

    protected void init(String fileName, String processName, TaskExecutor threadImpl, ChangeNotifier notifier) {
        this.fileName = fileName;
        this.processName = processName;
        this.mmkv = MMKV.mmkvWithID(fileName, 2);
        this.threadImpl = threadImpl;
        this.notifier = notifier;
    }

    /**
     * 封装添加监听，检查参数逻辑
     *
     * @param kvListener 监听回调对象
     * @return 是否添加成功
     */
    public boolean putEntry(KVListener kvListener) {
        // A key is required because notification matches listeners by key equality.
        if (kvListener == null || TextUtils.isEmpty(kvListener.key)) {
            return false;
        }
        return addObserver(kvListener);
    }

    /**
     * 封装移除监听
     *
     * @param kvListener 监听回调对象
     * @return 是否移除成功
     */
    public boolean removeEntry(KVListener kvListener) {
        return removeObserver(kvListener);
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * 确认MMKV是否包含对应的key
     *
     * @param key key
     * @return 是否包含
     */
    public boolean containsKey(String key) {
        // Other puts without isNotify pass false, so they never reach other processes.
        return mmkv.containsKey(key);
    }

    //region 存储数据(String, int, long, float, double, boolean, bytes)

    /**
     * 存储一个String映射
     *
     * @param key   key
     * @param value value
     */
    public void putString(String key, String value) {
        putString(key, value, false);
    }

    /**
     * 存储一个int映射
     *
     * @param key   key
     * @param value value
     */
    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    /**
     * 存储一个long映射
     *
     * @param key   key
     * @param value value
     */
    public void putLong(String key, long value) {
        putLong(key, value, false);
    }

    /**
     * 存储一个float映射
     *
     * @param key   key
     * @param value value
     */
    public void putFloat(String key, float value) {
        putFloat(key, value, false);
    }

    /**
     * 存储一个double映射
     *
     * @param key   key
     * @param value value
     */
    public void putDouble(String key, double value) {
        putDouble(key, value, false);
    }

    /**
     * 存储一个boolean映射
     *
     * @param key   key
     * @param value value
     */
    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * 存储一个bytes映射
     *
     * @param key   key
     * @param value value
     */
    public void putBytes(String key, byte[] value) {
        putBytes(key, value, false);
    }

    /**
     * 存储一个String映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putString(String key, String value, boolean isNotify) {
        // isChange is MMKV's write result, not a comparison with the old value, so writing the
        // same value again still notifies.
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        // A cross-process notice is sent only when asked for, and only after a successful write.
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_string");
    }

    /**
     * 存储一个int映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putInt(String key, int value, boolean isNotify) {
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_int");
    }

    /**
     * 存储一个long映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putLong(String key, long value, boolean isNotify) {
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_long");
    }

    /**
     * 存储一个float映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putFloat(String key, float value, boolean isNotify) {
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_float");
    }

    /**
     * 存储一个double映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putDouble(String key, double value, boolean isNotify) {
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_double");
    }

    /**
     * 存储一个boolean映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putBoolean(String key, boolean value, boolean isNotify) {
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_boolean");
    }

    /**
     * 存储一个bytes映射, 可添加是否发送跨进程通知的开关
     *
     * @param key      key
     * @param value    value
     * @param isNotify 是否发送跨进程通知
     */
    public void putBytes(String key, byte[] value, boolean isNotify) {
        boolean isChange = mmkv.encode(key, value);
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_bytes");
    }
    //endregion 存储数据(String, int, long, float, double, boolean, bytes)

    //region 根据Key获取对应Value(String, int, long, float, double, boolean, bytes)

    /**
     * 根据对应key值，获取命中的String类型value的值
     *
     * @param key          key
     * @param defaultVaule defaultVaule
     * @return 命中的String类型value的值
     */
    public String getString(String key, String defaultVaule) {
        return mmkv.getString(key, defaultVaule);
    }

    /**
     * 根据对应key值，获取命中的int类型value的值
     *
     * @param key          key
     * @param defaultVaule defaultVaule
     * @return 命中的int类型value的值
     */
    public int getInt(String key, int defaultVaule) {
        return mmkv.getInt(key, defaultVaule);
    }

    /**
     * 根据对应key值，获取命中的long类型value的值
     *
     * @param key          key
     * @param defaultVaule defaultVaule
     * @return 命中的long类型value的值
     */
    public long getLong(String key, long defaultVaule) {
        return mmkv.getLong(key, defaultVaule);
    }

    /**
     * 根据对应key值，获取命中的float类型value的值
     *
     * @param key          key
     * @param defaultVaule defaultVaule
     * @return 命中的float类型value的值
     */
    public float getFloat(String key, float defaultVaule) {
        return mmkv.getFloat(key, defaultVaule);
    }

    /**
     * 根据对应key值，获取命中的double类型value的值
     *
     * @param key          key
     * @param defaultVaule defaultVaule
     * @return 命中的double类型value的值
     */
    public double getDouble(String key, double defaultVaule) {
        return mmkv.decodeDouble(key, defaultVaule);
    }

    /**
     * 根据对应key值，获取命中的boolean类型value的值
     *
     * @param key          key
     * @param defaultVaule defaultVaule
     * @return 命中的boolean类型value的值
     */
    public boolean getBoolean(String key, boolean defaultVaule) {
        return mmkv.getBoolean(key, defaultVaule);
    }

    /**
     * 根据对应key值，获取命中的bytes类型value的值
     *
     * @param key          key
     * @return 命中的bytes类型value的值
     */
    public byte[] getBytes(String key) {
        return mmkv.decodeBytes(key);
    }
    //endregion 根据Key获取对应Value(String, int, long, float, double, boolean, bytes)

    //region 存储Object型(putObject)

    /**
     * 存储一个Object映射
     *
     * @param key   key
     * @param value value
     */
    public void putObject(String key, Object value) {
        putObject(key, value, false);
    }


    /**
     * 存储一个Object映射，过程发生Json序列化操作，可选择是否发送跨进程通知的开关
     *
     * @param key     key
     * @param value   value
     * @param isNotify 是否发送跨进程通知
     */
    public void putObject(String key, Object value, boolean isNotify) {
        String json = null;
        if (value != null) {
            // A new Gson is built per call, and the value is serialized by its runtime class.
            json = new Gson().toJson(value);
        }
        boolean isChange = mmkv.encode(key, json);
        // Listeners receive the original object, not its JSON.
        notifyObservers(key, value, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        // A null value sends no class name, so receivers notify their listeners with null.
        if (value == null) {
            notifier.notifyObjectChange(fileName, key, null);
        } else {
            // The runtime class goes with the change so that receivers can parse the JSON back.
            notifier.notifyObjectChange(fileName, key, value.getClass());
        }
    }
    //endregion 存储Object型(putObject)

    //region 获取Object型(getObject)

    /**
     * 根据key值, 获取对应Object型，包括查找和逆Json反序列化过程
     *
     * @param key   key
     * @param clazz 对应Object的Class
     * @return 命中的Value对象
     */
    public <T> T getObject(String key, Class<T> clazz) {
        // A missing key gives null JSON, which Gson turns into a null result.
        String json = mmkv.getString(key, null);
        return new Gson().fromJson(json, clazz);
    }

    //endregion 获取Object型(getObject)

    //region 存储Object型异步(putObjectAsync)

    /**
     * 依赖于外部提供的{@link TaskExecutor}线程池去存储一个Object映射，可（附带回调方法{@link PutCallback#onComplete(String, Object)}）
     *
     * @param key      key
     * @param value    value
     * @param callback 回调{@link com.tencent.qqlive.modules.vb.kv.callback.PutCallback#onComplete(String, Object)}方法
     */
    public void putObjectAsync(final String key, final Object value, final PutCallback callback) {
        putObjectAsync(key, value, callback, false);
    }

    /**
     * 依赖于外部提供的{@link TaskExecutor}线程池去存储一个Object映射，可（附带回调方法{@link PutCallback#onComplete(String, Object)}），并且可以选择是否发送跨进程通知方法
     *
     * @param key      key
     * @param value    value
     * @param callback 回调{@link com.tencent.qqlive.modules.vb.kv.callback.PutCallback#onComplete(String, Object)}方法
     * @param isNotify 是否发送跨进程通知
     */
    public void putObjectAsync(final String key, final Object value, final PutCallback callback, final boolean isNotify) {
        // The write and the callback both run on the executor. The callback gets the value passed
        // in, whether or not the write succeeded.
        threadImpl.execute(new Runnable() {
            @Override
            public void run() {
                putObject(key, value, isNotify);
                if (callback != null) {
                    callback.onComplete(key, value);
                }
            }
        });
    }
    //endregion 存储Object型异步(putObjectAsync)

    //region 获取Object型异步(getObjectAsync)

    /**
     * 依赖于外部提供的{@link TaskExecutor}线程池去根据Key获取一个Object映射，并附带回调方法{@link ResultCallback#onResult(Object)}
     *
     * @param key      key
     * @param clazz    对应Object的Class
     * @param callback 回调{@link com.tencent.qqlive.modules.vb.kv.callback.ResultCallback}方法
     */
    public <T> void getObjectAsync(final String key, final Class<T> clazz, final ResultCallback<T> callback) {
        // The callback runs on the executor thread and gets null when the key is missing.
        threadImpl.execute(new Runnable() {
            @Override
            public void run() {
                T value = getObject(key, clazz);
                if (callback != null) {
                    callback.onResult(value);
                }
            }
        });
    }
    //endregion 获取Object型异步(getObjectAsync)

    //region 存储/获取StringSet型(putStringSet,getStringSet)

    /**
     * 存储一个stringSet映射
     *
     * @param key  key
     * @param strs stringSet
     */
    public void putStringSet(String key, Set<String> strs) {
        putStringSet(key, strs, false);
    }

    /**
     * 存储一个stringSet映射，可选择是否发送跨进程通知
     *
     * @param key      key
     * @param strs     stringSet
     * @param isNotify 是否发送跨进程通知
     */
    public void putStringSet(String key, Set<String> strs, boolean isNotify) {
        // A null set is not written. Listeners get onRemoved with a null value, and nothing is
        // broadcast.
        if (strs == null) {
            notifyObservers(key, null, processName, false);
            return;
        }
        boolean isChange = mmkv.encode(key, strs);
        notifyObservers(key, strs, processName, isChange);
        if (!isChange) {
            return;
        }
        if (!isNotify) {
            return;
        }
        notifier.notifyChange(fileName, key, "value_type_string_set");
    }

    /**
     * 根据key值，获取命中的stringSet
     *
     * @param key           key
     * @param defaultValues defaultValues
     * @return 命中的stringSet
     */
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return mmkv.getStringSet(key, defaultValues);
    }

    //endregion 存储/获取StringSet型(putStringSet,getStringSet)


    /**
     * 根据key值删除命中的映射
     *
     * @param key key
     */
    public void remove(String key) {
        // remove, clear and importPreferences notify neither local listeners nor other processes.
        mmkv.remove(key);
    }

    /**
     * 提交   同步方法
     */
    public void commit() {
        mmkv.commit();
    }

    /**
     * 提交   异步存储方式
     */
    public void apply() {
        mmkv.apply();
    }


    /**
     * 获取所有的KEY   数组
     */
    public String[] allKeys() {
        return mmkv.allKeys();
    }

    /**
     * 获取所有的KEY   长度
     */
    public long count() {
        return mmkv.count();
    }

    /**
     * 把原有的SharedPreferences文件内容导入到当前MMKV文件中
     */
    public void importPreferences(SharedPreferences preferences) {
        mmkv.importFromSharedPreferences(preferences);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        mmkv.clear();
    }


    /**
     * 循环通知逻辑，是否最新数据
     *
     * @param changedKey   变化的KEY
     * @param value        变化后的值
     * @param processName  变化进程名
     * @param isAutoCommit 是否写入成功
     */
    void notifyObservers(String changedKey, Object value, String processName, boolean isAutoCommit) {
        // Works on a snapshot of live listeners, so listeners may register or unregister during
        // callbacks.
        List<KVListener> list = getObservers();
        for (KVListener kvListener : list) {
            // Listeners added through putEntry always have a non-empty key.
            if (kvListener.key.equals(changedKey)) {
                // value and label are set before the callback so it can read them; label is the
                // process that made the change.
                kvListener.value = value;
                kvListener.label = processName;
                // true, a successful write, gives onChanged. false, a failed write or a null set,
                // gives onRemoved.
                if (isAutoCommit) {
                    kvListener.onChanged();
                } else {
                    kvListener.onRemoved();
                }
            }
        }
    }
}
