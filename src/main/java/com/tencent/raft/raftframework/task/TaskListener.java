package com.tencent.raft.raftframework.task;

/**
 * onStart fires once, then onTaskAdded and onTaskRemoved for each task, and onFinish after the
 * last stage.
 */
public interface TaskListener {
    /**
     * invoke callback when raft start executing task
     */
    void onStart();

    /**
     * invoke callback when a task starts running
     *
     * @param task task which to be added
     */
    void onTaskAdded(Task task);

    /**
     * invoke callback when all task have been executing
     */
    void onFinish();

    /**
     * invoke callback when a task finish
     *
     * @param task task which to be removed
     */
    void onTaskRemoved(Task task);
}
