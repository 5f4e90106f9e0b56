package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Runs the KV module's asynchronous reads and writes off the calling thread.
 */
public interface IThreadProxy {
    void execute(Runnable command);
}
