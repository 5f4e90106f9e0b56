package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the SharedPreferences fix pools prefix1, prefix2 and so on.
 */
class SpAnrFixThreadFactory implements ThreadFactory {
    private final AtomicInteger threadIndex = new AtomicInteger();
    private final String prefix;

    SpAnrFixThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, prefix + threadIndex.incrementAndGet());
    }
}
