package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

/**
 * IVBPBKV: the operations that its implementations in the project provide.
 */
public interface IVBPBKV {
    <T> T getObjSync(String s, Class<T> aClass);

    String getString(String s, String s1);

    void put(String s, String s1);

    void put(String s, byte[] bytes, boolean b);

    void registerValueChangeListener(OnValueChangeListener onValueChangeListener);
}
