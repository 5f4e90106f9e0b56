package com.tencent.videolite.android.component.network.api;

/**
 * Decides for each request whether the given task should run; return false to skip it.
 */
public abstract class TaskFilter {
    public abstract boolean shouldRun(Request mRequest, BaseTask mTask);
}
