package com.tencent.qqlive.modules.vb.threadservice.export;

import java.util.concurrent.ExecutorService;

/**
 * Decides what happens to a task that a pool cannot take.
 */
public interface IVBRejectedExecutionHandler {
    void rejectedExecution(Runnable runnable, ExecutorService executor);
}
