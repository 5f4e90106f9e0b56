/*
 * Rejects a task with an unchecked exception, so the submitting call fails instead of the task
 * being dropped silently.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * Refuses a rejected task by throwing RejectedExecutionException, like the JDK's AbortPolicy.
 */
public class AbortPolicy implements IVBRejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ExecutorService executor) {
        // The message comes from the toString of the task and the executor, so it names them only
        // as well as those methods do.
        throw new RejectedExecutionException("Task " + runnable + " rejected from " + executor);
    }
}
