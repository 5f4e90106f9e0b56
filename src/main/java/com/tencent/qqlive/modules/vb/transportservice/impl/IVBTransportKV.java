package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

/**
 * IVBTransportKV: the operations that its implementations in the project provide.
 */
public interface IVBTransportKV {
    void put(String key, String value, boolean keepUntilUninstall);

    void put(String key, boolean value, boolean keepUntilUninstall);

    boolean registerListener(OnValueChangeListener onValueChangeListener);
}
