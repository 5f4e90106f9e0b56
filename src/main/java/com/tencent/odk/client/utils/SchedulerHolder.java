package com.tencent.odk.client.utils;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads of the statistics engine: {@link #executor} runs the counter and report
 * tasks, {@link #scheduler} the timers; {@link #submit} and {@link #execute} hand one-off jobs
 * (such as HTTP posts) to the executor.
 */
public class SchedulerHolder {
    public static final ScheduledExecutorService executor =
            new ScheduledThreadPoolExecutor(1, new NamedFactory("odk-worker"));
    public static final ScheduledExecutorService scheduler =
            new ScheduledThreadPoolExecutor(1, new NamedFactory("odk-timer"));

    public static Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    private static class NamedFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
