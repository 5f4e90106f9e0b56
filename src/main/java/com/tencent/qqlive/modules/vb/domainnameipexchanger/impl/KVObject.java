/*
 * Wraps one string slot of the VBMMKV store as a typed value. get reads the JSON string under mKey
 * and parses it with the shared Gson and the subclass's getType, falling back to mDefValue when
 * nothing parses. The put methods serialize the value and write it back under the same key. get
 * and the safety variants catch and log failures instead of throwing.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.google.gson.Gson;

import java.lang.reflect.Type;

abstract class KVObject<T> {
    private static final String TAG = "VBIPExchanger_KV";

    public String mKey;
    public T mDefValue;
    private Type mType;
    private static Gson sGson = new Gson();

    public KVObject(String key, T defValue) {
        this.mKey = key;
        this.mDefValue = defValue;
        // getType is called from here, before any subclass constructor body, so overrides must not
        // rely on subclass fields being set.
        this.mType = getType();
    }

    private T getValue() {
        // A missing key yields null, which Gson turns into a null result, so get falls back to the
        // default.
        String json = VBMMKVImpl.getVBMMKV().getString(mKey,null);
        return fromJson(json, mType);
    }

    private void put(T value) {
        put(value, false);
    }

    private String toJson(Object value) {
        return sGson.toJson(value);
    }

    /**
     * 清空所有的KV存储数据
     */
    public void clear() {
        // No key is passed, so this empties the whole store, not only mKey.
        VBMMKVImpl.getVBMMKV().clear();
    }

    public abstract Type getType();

    /**
     * json -> 存储的类型
     */
    public <T>T fromJson(String json, Type type) {
        T data = null;

        try {
            data = sGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 获取存储的值
     */
    public T get() {
        T value = null;
        try{
            value = getValue();
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "kv get value fail:", e);
        }
        return value == null ? mDefValue : value;
    }

    public String getKey() {
        return mKey;
    }

    public void putSafety(T value) {
        try{
            put(value);
        } catch (Throwable e) {
            VBExchangerLog.e(TAG, "putSafety fail:", e);
        }
    }

    public void putSafetyCrossProcess(T value, boolean crossProcess) {
        try {
            put(value, crossProcess);
        } catch (Throwable e) {
            VBExchangerLog.e(TAG,"putSafety fail:", e);
        }
    }

    private void put(T value, boolean crossProcess) {
        String json = toJson(value);
        VBMMKVImpl.getVBMMKV().put(mKey,json, crossProcess);
    }
}
