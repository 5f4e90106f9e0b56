package com.tencent.qqlive.modules.vb.kv.export;

/**
 * Receives the value of an asynchronous read, or null when there is none.
 */
public interface OnGetValueListener<T> {
    void onGetValue(T value);
}
