/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.entity;

import com.tencent.qqlive.taskqueuev2.TaskQueue;
import com.tencent.qqlive.taskqueuev2.interceptor.AbstractSimpleInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * One queued task: its payload, interceptors and state. States: 1 waiting, 2 running, 3 failed,
 * 4 run (its result not yet checked), 6 waiting to be retried after its interval, 7 invalid
 * (e.g. its account logged out), 8 deleted.
 */
public class Task {
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_EXECUTED = 4;
    public static final int STATE_RETRY = 6;
    public static final int STATE_INVALID = 7;
    public static final int STATE_DELETED = 8;

    private final String mTaskKey;
    private final String mQueueKey;
    private final AbstractTaskData mTaskData;
    private final List<AbstractSimpleInterceptor> mInterceptors;
    private final boolean mNeedNetwork;
    private final long mCreateTime;
    private volatile int mState;
    private int mInterval;
    private int mErrType;
    private String mErrMsg;
    private String mRestoreKey;
    private TaskQueue mQueue;

    public Task(String taskKey, String queueKey, AbstractTaskData taskData,
                List<AbstractSimpleInterceptor> interceptors, boolean needNetwork, long createTime) {
        mTaskKey = taskKey;
        mQueueKey = queueKey;
        mTaskData = taskData;
        mInterceptors = new ArrayList<>(interceptors);
        mNeedNetwork = needNetwork;
        mCreateTime = createTime;
    }

    public String getTaskKey() {
        return mTaskKey;
    }

    public String getQueueKey() {
        return mQueueKey;
    }

    public AbstractTaskData getTaskData() {
        return mTaskData;
    }

    public List<AbstractSimpleInterceptor> getInterceptors() {
        return mInterceptors;
    }

    public boolean isNeedNetwork() {
        return mNeedNetwork;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public int getTaskState() {
        return mState;
    }

    public void updateState(int state) {
        int oldState = mState;
        mState = state;
        TaskQueue queue = mQueue;
        if (queue != null && oldState != state) {
            queue.onTaskStateChange(oldState, state, this);
        }
    }

    public void setErrState(int errType, String errMsg) {
        mErrType = errType;
        mErrMsg = errMsg;
    }

    public int getErrType() {
        return mErrType;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    /**
     * Delay in ms before a task in state 6 runs again.
     */
    public void setInterval(int interval) {
        mInterval = interval;
    }

    public int getInterval() {
        return mInterval;
    }

    /**
     * Tasks sharing a restore key are saved and reloaded together.
     */
    public void setRestoreKey(String restoreKey) {
        mRestoreKey = restoreKey;
    }

    public String getRestoreKey() {
        return mRestoreKey;
    }

    public void setQueue(TaskQueue queue) {
        mQueue = queue;
    }

    void finish() {
        TaskQueue queue = mQueue;
        if (queue != null) {
            queue.finishTask(this);
        }
    }
}
