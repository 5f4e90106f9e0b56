package com.tencent.qqlive.modules.vb.kv.export;

/**
 * Called after an asynchronous put has run, with the key and the object that was put.
 */
public interface OnPutValueListener {
    void onPutValue(String key, Object value);
}
