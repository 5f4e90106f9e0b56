package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

/**
 * IVBPBKV: the operations that its implementations in the project provide.
 */
public interface IVBPBKV {
    <T> T getObjSync(String key, Class<T> clazz);

    String getString(String key, String defValue);

    void put(String key, String value);

    void put(String key, byte[] bytes, boolean needCrypt);

    void registerValueChangeListener(OnValueChangeListener onValueChangeListener);
}
