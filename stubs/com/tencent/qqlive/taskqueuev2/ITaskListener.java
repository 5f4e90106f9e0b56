/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2;

import com.tencent.qqlive.taskqueuev2.entity.TaskContext;
import com.tencent.qqlive.taskqueuev2.entity.TaskWrapper;

/**
 * A queue's handler: runs each task and hears of state changes. onHandleTask returns true when it
 * took the task; it ends it later through {@link TaskContext#finish()}.
 */
public interface ITaskListener {
    boolean onTaskFinish(TaskWrapper task);

    void onTaskQueueStateChange(int state, TaskWrapper task);

    void onTaskStateChange(int oldState, int newState, TaskWrapper task);

    boolean onHandleTask(TaskContext task);
}
