package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Log output of the KV module.
 */
public interface ILog {
    void i(String tag, String msg);
}
