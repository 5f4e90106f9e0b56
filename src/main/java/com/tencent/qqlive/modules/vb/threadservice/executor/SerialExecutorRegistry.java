/*
 * Keeps one SerialExecutor per key, so tasks sharing a key run in order, and drops a key's
 * executor once it goes idle. pendingSubmits counts callers that have fetched an executor but not
 * yet queued their task. The idle callback removes the executor only when the key has no such
 * count, so a task is never queued on an executor that has already left the map. lock guards both
 * maps.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import java.util.HashMap;
import java.util.Map;

class SerialExecutorRegistry {

    private final byte[] lock = new byte[0];

    private Map<String, SerialExecutor> serialExecutors;
    private final Map<String, Integer> pendingSubmits = new HashMap<>();
    private SerialExecutor.RunnableExecutor runnableExecutor;

    public SerialExecutorRegistry(SerialExecutor.RunnableExecutor runnableExecutor) {
        if (runnableExecutor == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        this.runnableExecutor = runnableExecutor;

        serialExecutors = new HashMap<>();
    }

    public void execute(String key, Runnable runnable) {
        SerialExecutor executor;

        synchronized (lock) {
            executor = serialExecutors.get(key);
            if (executor == null) {
                SerialExecutor.IdleListener idleListener = new SerialExecutor.IdleListener() {
                    @Override
                    public void onIdle(String key) {
                        synchronized (lock) {
                            if (!pendingSubmits.containsKey(key)) {
                                serialExecutors.remove(key);
                            }
                        }
                    }
                };
                executor = new SerialExecutor(key, idleListener, runnableExecutor);
                serialExecutors.put(key, executor);
            }
            Integer pending = pendingSubmits.get(key);
            pendingSubmits.put(key, pending == null ? 1 : pending + 1);
        }
        try {
            executor.execute(runnable);
        } finally {
            synchronized (lock) {
                // Example: two threads submit for "a"; the count goes 1, 2, then back to 1 and 0,
                // and only at 0 is the key removed so that a later idle callback can drop the
                // executor.
                int left = pendingSubmits.get(key) - 1;
                if (left == 0) {
                    pendingSubmits.remove(key);
                } else {
                    pendingSubmits.put(key, left);
                }
            }
        }
    }
}
