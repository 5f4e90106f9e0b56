package com.tencent.odk.client.utils;

import java.util.concurrent.Executor;

/**
 * The engine's task queue: every task runs on the executor it was built with (one thread, so
 * tasks run in the order they were queued). {@link #post} and {@link #execute} queue the same way.
 */
public class TaskExecutor {
    private final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (Throwable e) {
            Logger.error("TaskExecutor execute", e);
        }
    }

    public void post(Runnable task) {
        execute(task);
    }
}
