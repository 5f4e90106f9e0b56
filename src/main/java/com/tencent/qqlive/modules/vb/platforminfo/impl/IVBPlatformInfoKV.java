/*
 * Key-value storage behind the platform info. init opens the named store, the typed getters read
 * with a fallback default, the put methods write with an optional flush, and listeners watch
 * single keys.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * IVBPlatformInfoKV: the operations that its implementations in the project provide.
 */
public interface IVBPlatformInfoKV {
    float getFloat(String key, float defValue);

    int getInteger(String key, int defValue);

    <T> T getObjSync(String key, Class<T> clazz);

    String getString(String key, String defValue);

    /**
     * VBPlatformInfoInitTask calls this with "vb_platformInfo" before it installs the store
     * through VBPlatformInfoKV.setKVImpl.
     */
    void init(String fileName);

    void put(String key, String value, boolean needFlush);

    void put(String key, float value, boolean needFlush);

    void put(String key, int value, boolean needFlush);

    void putObjSync(String key, Object value, boolean needFlush);

    boolean registerOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener);

    boolean unRegisterOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener);
}
