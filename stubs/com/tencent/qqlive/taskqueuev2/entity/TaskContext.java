/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.entity;

/**
 * The running task as its handler sees it; {@link #finish()} ends the run.
 */
public class TaskContext extends TaskWrapper {

    public TaskContext(Task task) {
        super(task);
    }

    public AbstractTaskData getTaskData() {
        return task.getTaskData();
    }

    public void updateState(int state) {
        task.updateState(state);
    }

    public void finish() {
        task.finish();
    }
}
