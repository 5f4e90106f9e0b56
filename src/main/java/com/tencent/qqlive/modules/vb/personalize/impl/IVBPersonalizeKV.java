package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * IVBPersonalizeKV: the operations that its implementations in the project provide.
 */
public interface IVBPersonalizeKV {
    <T> T getObjSync(String key, Class<T> cls);

    void putObjSync(String key, Object value);

    boolean registerOnChangeListener(OnPersonalizeChangeListener listener);

    boolean unRegisterOnChangeListener(OnPersonalizeChangeListener listener);
}
