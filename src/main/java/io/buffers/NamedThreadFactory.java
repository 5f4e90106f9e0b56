/*
 * Wraps the platform default ThreadFactory and renames each thread it creates as prefix, dash and
 * a running number that starts at 1.
 */
package io.buffers;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以“前缀-序号”命名线程的 ThreadFactory。
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Thread creation is left to Executors.defaultThreadFactory, so daemon status, priority and
     * thread group come from it, and only the name is replaced.
     */
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String name) {
        this.namePrefix = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread result = delegate.newThread(r);
        // getAndIncrement gives each call its own number even when threads are created at the same
        // time; with prefix "io", the first two threads are "io-1" and "io-2".
        result.setName(namePrefix + "-" + threadCount.getAndIncrement());
        return result;
    }
}
