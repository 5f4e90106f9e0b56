/*
 * Bundles the download setup (executor, concurrency limit, listener, idle callback) into one
 * object made by the nested Builder. The constructor builds a DefaultDownloadTaskDispatcher from
 * the builder's executor, maximum task count and idle callback, and also keeps the executor,
 * listener and callback as public fields. The Builder starts from defaults, and its setters skip
 * null executors, null listeners and non-positive counts, so those defaults survive bad input.
 */
package com.tencent.submarine.basic.download.v2.dl.client;

import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.download.v2.dl.task.DefaultDownloadTaskDispatcher;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadListener;

import java.util.concurrent.ExecutorService;

public class DownloadClient {

    /*负责分发下载任务的各种操作，比如开始，暂停，删除等*/
    public final DefaultDownloadTaskDispatcher mDispatcher;

    public final ExecutorService mExecutorService;

    public final DownloadListener mDownloadListener;

    public final Runnable mIdleCallback;

    /**
     * Each client gets its own dispatcher, but the dispatcher is handed the same executor and idle
     * callback objects stored in this client's fields.
     */
    public DownloadClient(Builder builder) {
        mDispatcher = new DefaultDownloadTaskDispatcher(
                builder.executorService,
                builder.maxDownloadingTask,
                builder.idleCallback
        );

        mExecutorService = builder.executorService;
        mDownloadListener = builder.taskListener;
        mIdleCallback = builder.idleCallback;
    }

    public DefaultDownloadTaskDispatcher dispatcher() {
        return mDispatcher;
    }

    public DownloadListener downloadListener() {
        return mDownloadListener;
    }

    public static class Builder {

        /**
         * Used both as the default pool size and as the default task limit, so an unconfigured
         * client has one pool thread and a limit of one.
         */
        private static final int DEFAULT_MAX_RUNNING_COUNT = 1;

        public ExecutorService executorService;

        public Runnable idleCallback;

        public int maxDownloadingTask;

        public DownloadListener taskListener;

        public Builder() {
            // A one-thread pool is created in every Builder, even if executor() later replaces it.
            executorService = SubmarineThreadManager.getInstance().
                    newFixedThreadPool(DEFAULT_MAX_RUNNING_COUNT, "Download_Task");
            maxDownloadingTask = DEFAULT_MAX_RUNNING_COUNT;
            taskListener = DownloadListener.Default;
        }

        public DownloadClient build() {
            return new DownloadClient(this);
        }

        public Builder executor(ExecutorService executorService) {
            if (executorService != null ) {
                this.executorService = executorService;
            }
            return this;
        }

        /**
         * Unlike the other setters, this one accepts null, and the field is null unless set.
         */
        public Builder idleCallback(Runnable idleCallback) {
            this.idleCallback = idleCallback;
            return this;
        }

        public Builder listener(DownloadListener listener) {
            if (listener != null) {
                this.taskListener = listener;
            }
            return this;
        }

        /**
         * Zero or negative values are ignored; for example, maxTaskNum(0) keeps 1. The count goes
         * only to the dispatcher, and the default pool keeps its single thread.
         */
        public Builder maxTaskNum(int maxTaskNum) {
            if (maxTaskNum > 0 ) {
                this.maxDownloadingTask = maxTaskNum;
            }
            return this;
        }
    }

}
