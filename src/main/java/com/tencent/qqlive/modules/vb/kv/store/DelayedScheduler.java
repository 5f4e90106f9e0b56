/*
 * Contract for posting a delayed flush and registering the callbacks that run when it fires.
 */
package com.tencent.qqlive.modules.vb.kv.store;

interface DelayedScheduler {

    /**
     * 调度刷新
     */
    void scheduleFlush(long delayMillis);

    /**
     * 添加刷新回调监听
     */
    void addFlushListener(Flushable flushListener);
}
