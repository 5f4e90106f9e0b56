/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2;

import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.interceptor.AbstractSimpleInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds a task for one queue; interceptors run in the order they are registered.
 */
public class TaskBuilder {
    private final String mQueueKey;
    private final List<AbstractSimpleInterceptor> mInterceptors = new ArrayList<>();
    private boolean mNeedNetwork;
    private AbstractTaskData mTaskData;

    TaskBuilder(String queueKey) {
        mQueueKey = queueKey;
    }

    public TaskBuilder needNetwork() {
        mNeedNetwork = true;
        return this;
    }

    public TaskBuilder registerInterceptor(AbstractSimpleInterceptor interceptor) {
        mInterceptors.add(interceptor);
        return this;
    }

    public TaskBuilder setTaskData(AbstractTaskData taskData) {
        mTaskData = taskData;
        return this;
    }

    public Task build() {
        Task task = new Task(UUID.randomUUID().toString(), mQueueKey, mTaskData, mInterceptors, mNeedNetwork,
                System.currentTimeMillis());
        for (AbstractSimpleInterceptor interceptor : task.getInterceptors()) {
            interceptor.attachTask(task);
        }
        return task;
    }
}
