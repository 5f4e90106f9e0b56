package com.tencent.rfix.lib.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for RFix's reporting and async setup, so they never run on the caller's
 * thread.
 */
public class RFixThreadPool {

    private static volatile RFixThreadPool instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RFixThreadPool");
        thread.setDaemon(true);
        return thread;
    });

    public static RFixThreadPool getInstance() {
        if (instance == null) {
            synchronized (RFixThreadPool.class) {
                if (instance == null) {
                    instance = new RFixThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
