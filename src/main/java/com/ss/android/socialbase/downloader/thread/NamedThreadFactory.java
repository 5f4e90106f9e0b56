/*
 * Creates threads named prefix-n, where n counts from 1 for each factory instance, for example
 * "dl-1" and "dl-2".
 */
package com.ss.android.socialbase.downloader.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 入参带有名字的threadfactory,线程名为name+id
 */
public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger();
    private final String namePrefix;
    private final boolean daemon;


    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, false);
    }

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        super();
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The atomic counter keeps numbers unique across concurrent callers.
        int count = counter.incrementAndGet();
        String name = namePrefix + "-" + count;
        Thread t = new Thread(runnable, name);
        // When daemon is false, the thread is forced to be non-daemon with normal priority,
        // overriding what it inherited from its creator. When daemon is true nothing is changed,
        // so the inherited settings stay.
        if (!this.daemon) {
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return t;
    }


}
