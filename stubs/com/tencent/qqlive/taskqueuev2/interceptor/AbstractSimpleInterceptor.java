/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.interceptor;

import com.tencent.qqlive.taskqueuev2.TaskQueue;
import com.tencent.qqlive.taskqueuev2.entity.Task;

import org.json.JSONObject;

/**
 * Checks a task before it runs ({@link #isValid}) and its result after ({@link #handleResult});
 * false from either stops the other interceptors. Needs a public no-argument constructor so a
 * saved task can be reloaded; {@link #save}/{@link #restore} carry its own fields.
 */
public abstract class AbstractSimpleInterceptor {
    protected Task task;

    public void attachTask(Task task) {
        this.task = task;
    }

    public boolean isValid(TaskQueue taskQueue) {
        return true;
    }

    public boolean handleResult(TaskQueue taskQueue) {
        return true;
    }

    /**
     * Called when its task leaves the queue.
     */
    public void release() {
    }

    public void save(JSONObject json) {
    }

    public void restore(JSONObject json) {
    }
}
