/*
 * Lazily creates one shared thread factory and one fixed-size thread pool, both kept in static
 * fields. getExecutor builds the pool on its first call, and the pool takes its threads from
 * getThreadFactory, so pool threads share a single naming counter.
 */
package com.tencent.raft.raftframework.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RaftExecutors {
    private static ThreadFactory factory;
    private static ExecutorService executor;
    /**
     * Read once when the class loads and used as both core and maximum pool size.
     */
    private static int poolSize = Runtime.getRuntime().availableProcessors();

    static ThreadFactory getThreadFactory(){
        if(factory == null){
            factory =  createThreadFactory();
        }
        return factory;
    }

    static ExecutorService getExecutor(){
        if(executor == null){
            executor = createExecutor();
        }
        return executor;
    }

    private static ThreadFactory createThreadFactory(){
        return new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                // The counter starts at 1 and is shared by all threads from this factory, so the
                // third thread created is named "RAFT Thread #3".
                return new Thread(r,"RAFT Thread #"+mCount.getAndIncrement());
            }
        };
    }
    private static ExecutorService createExecutor(){
        // With an unbounded queue, the pool never grows past the core size; extra work waits in
        // the queue.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize,poolSize,60, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>(),getThreadFactory());
        // Lets idle core threads die after 60 seconds, so a quiet pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
