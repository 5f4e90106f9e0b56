package com.tencent.videolite.android.component.network.api;

/**
 * Decides for each request whether the given task is held back; return true to skip it.
 */
public abstract class TaskFilter {
    public abstract boolean intercept(Request mRequest, BaseTask mTask);
}
