/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.config;

import com.tencent.qqlive.taskqueuev2.ITaskListener;

/**
 * One queue: its name, handler, the longest retry delay and how long a task may live (ms; 0 for
 * no limit).
 */
public class TaskQueueConfig {
    public final String name;
    public final int retryPeriod;
    public final int livePeriod;
    public final ITaskListener taskListener;

    private TaskQueueConfig(Builder builder) {
        name = builder.name;
        retryPeriod = builder.retryPeriod;
        livePeriod = builder.livePeriod;
        taskListener = builder.taskListener;
    }

    public static class Builder {
        private final String name;
        private int retryPeriod;
        private int livePeriod;
        private ITaskListener taskListener;

        public Builder(String name) {
            this.name = name;
        }

        public Builder setRetryPeriod(int retryPeriod) {
            this.retryPeriod = retryPeriod;
            return this;
        }

        public Builder setLivePeriod(int livePeriod) {
            this.livePeriod = livePeriod;
            return this;
        }

        public Builder setTaskListener(ITaskListener taskListener) {
            this.taskListener = taskListener;
            return this;
        }

        public TaskQueueConfig build() {
            return new TaskQueueConfig(this);
        }
    }
}
