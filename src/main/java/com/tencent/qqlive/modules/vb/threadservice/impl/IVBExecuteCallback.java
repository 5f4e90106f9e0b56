package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * Told by a VBExecuteRunnable when its task has finished.
 */
interface IVBExecuteCallback {
    void onFinnish(VBExecuteRunnable runnable);
}
