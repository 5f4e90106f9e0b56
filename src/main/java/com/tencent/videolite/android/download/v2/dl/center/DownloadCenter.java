/*
 * Bundles what a set of downloads shares. The Builder collects an executor, a running-task limit,
 * a TaskListener and an idle callback, and the constructor turns them into a TaskDispatcher that
 * uses the same executor. Tasks read the listener and dispatcher from here, so all tasks of one
 * center share one queue set and one concurrency limit.
 */
package com.tencent.videolite.android.download.v2.dl.center;

import com.tencent.videolite.android.download.v2.dl.scheduler.TaskDispatcher;
import com.tencent.videolite.android.download.v2.dl.scheduler.TaskListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述：下载中心，持有分发器、线程池和任务监听
 */
public class DownloadCenter {

    final TaskDispatcher dispatcher;
    final ExecutorService executor;
    final TaskListener listener;
    final Runnable callback;

    DownloadCenter(Builder builder) {

        // The dispatcher gets the same executor and callback stored below, and maxTasks as its cap
        // on tasks running at once.
        this.dispatcher = new TaskDispatcher(builder.executor, builder.maxTasks, builder.callback);
        this.executor = builder.executor;
        this.listener = builder.listener;
        this.callback = builder.callback;
    }

    public TaskDispatcher getDispatcher() {
        return dispatcher;
    }

    public TaskListener getListener() {
        return listener;
    }

    public static class Builder {
        int maxTasks = 1;
        /**
         * The default pool has no core threads, no thread cap and a SynchronousQueue. Each
         * submitted task therefore goes straight to an idle thread or a new one, and idle threads
         * exit after 60 seconds.
         */
        ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "Download_Task");
            }
        }); // 默认提供的线程池
        TaskListener listener = TaskListener.EMPTY; // 任务生命周期关键点回调
        Runnable callback; // 空闲回调

        public Builder setExecutor(ExecutorService executor) {
            if (executor != null) {
                this.executor = executor;
            }
            return this;
        }

        /**
         * Zero or negative values are ignored and the default of 1 stays, so the dispatcher always
         * lets at least one task run.
         */
        public Builder setMaxTasks(int maxTasks) {
            if (maxTasks > 0) {

                this.maxTasks = maxTasks;
            }
            return this;
        }

        public Builder setListener(TaskListener listener) {
            if (listener != null) {
                this.listener = listener;
            }
            return this;
        }

        public DownloadCenter build() {
            return new DownloadCenter(this);
        }
    }
}
