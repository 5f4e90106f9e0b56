package com.tencent.netprobersdk.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads the SDK runs its probes and settings work on.
 */
public class ProbeThreadPool {
    private static final ExecutorService MAIN_POOL = Executors.newCachedThreadPool();

    public static ExecutorService getMainPool() {
        return MAIN_POOL;
    }
}
