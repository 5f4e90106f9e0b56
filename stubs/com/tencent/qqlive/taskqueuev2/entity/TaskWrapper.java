/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.entity;

/**
 * What a listener is shown of a task.
 */
public class TaskWrapper {
    protected final Task task;

    public TaskWrapper(Task task) {
        this.task = task;
    }

    public String getTaskKey() {
        return task.getTaskKey();
    }

    public int getTaskState() {
        return task.getTaskState();
    }
}
