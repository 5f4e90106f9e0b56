package com.tencent.qimei.codez.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * A shared counter numbers threads from 1 upward, as "qm-s-thread-1", "qm-s-thread-2", and so
     * on. newThread returns null if creating the thread throws an Exception or OutOfMemoryError.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable paramRunnable) {
        try {
            return new Thread(paramRunnable, "qm-s-thread-" + threadNumber.getAndIncrement());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignored) {
        }
        return null;
    }
}
