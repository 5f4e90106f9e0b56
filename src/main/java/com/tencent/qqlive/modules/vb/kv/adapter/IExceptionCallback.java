package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Receives the exceptions that a store catches while writing, reading objects or trimming.
 */
public interface IExceptionCallback {
    void exception(Exception exception);
}
