/*
 * A ThreadProxy that runs nothing itself. io, ioLowPriority, computation and loop discard their
 * Runnable, and getExecutor returns the constructor's executor for every type, so only work
 * submitted through that executor runs.
 */
package com.tencent.submarine.basic.injector.proxy;

import java.util.concurrent.Executor;

public class ThreadProxyEmpty implements ThreadProxy {
    private final Executor executor;

    public ThreadProxyEmpty(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Executor getExecutor(int type) {
        return executor;
    }

    @Override
    public void ioLowPriority(Runnable runnable) {
    }

    @Override
    public void io(Runnable runnable) {
    }

    @Override
    public void computation(Runnable runnable) {
    }

    @Override
    public void loop(final Runnable r, long delayMs) {
    }
}
