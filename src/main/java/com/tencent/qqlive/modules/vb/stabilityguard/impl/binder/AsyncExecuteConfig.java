package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

/**
 * Whether a binder call runs on a pool thread, and how long (milliseconds) the caller waits for
 * it.
 */
public class AsyncExecuteConfig {
    public boolean shouldAsyncExecute;
    public long timeout;
}
