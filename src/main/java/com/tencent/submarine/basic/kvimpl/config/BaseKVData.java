/*
 * Base for typed KV entries that bind one key to a default value. Subclasses supply put and
 * getValue against the KV facade. get wraps getValue, so a thrown exception or a null result falls
 * back to the default, except that debug builds rethrow the exception.
 */
package com.tencent.submarine.basic.kvimpl.config;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.kvimpl.KV;

/**
 * KV配置的基类
 * <p>
 */
public abstract class BaseKVData<T> {

    /**
     * Both fields are public and mutable, so reassigning key redirects every later read and write.
     */
    public String key;
    public T defValue;

    public BaseKVData(String key, T defValue) {
        this.key = key;
        this.defValue = defValue;
    }

    /**
     * 保存数据
     *
     * @param value 要保存的数据
     */
    public abstract void put(T value);

    /**
     * 从底层获取目标数据
     *
     * @return 底层返回的数据
     */
    public abstract T getValue();

    /**
     * 判断KV底层数据源是否包含Key
     *
     * @return true:包含 false:不包含
     */
    public boolean contains() {
        return KV.containsKey(key);
    }

    /**
     * 获取Key对应的值，带有异常捕获
     *
     * @return 默认值或者对应key的真实值
     */
    public T get() {
        T data = null;
        try {
            data = getValue();
        } catch (Exception e) {
            if (Config.isDebug()) {
                // Rethrowing e compiles because getValue declares no checked exceptions, so only
                // runtime exceptions can reach here.
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        // A null from getValue and a swallowed exception both end up here and return defValue,
        // which may itself be null.
        if (data == null) {
            data = defValue;
        }
        return data;
    }

    /**
     * 获取Key对应的值的默认值
     */
    public T getDefaultValue() {
        return defValue;
    }

    /**
     * 对外公开的获取Key的方法
     */
    public String getKey() {
        return key;
    }

}
