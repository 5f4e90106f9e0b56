package com.tencent.raft.standard.task;

/**
 * Runs RAFT components' background work; the host app may hand in its own implementation.
 */
public interface IRTask {

    enum TaskType {
        SIMPLE_TASK, IO_TASK, NETWORK_TASK
    }

    interface Task {
        void run();
    }

    void startTask(TaskType taskType, Task task);
}
