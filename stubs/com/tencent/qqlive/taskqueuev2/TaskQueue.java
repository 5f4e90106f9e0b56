/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.taskqueuev2.config.TaskQueueConfig;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.entity.TaskContext;
import com.tencent.qqlive.taskqueuev2.entity.TaskWrapper;
import com.tencent.qqlive.taskqueuev2.interceptor.AbstractSimpleInterceptor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs its tasks one at a time on the main thread, in the order they become due. A task leaves the
 * queue when every interceptor's handleResult returns true; one that returns false has sent the
 * task again. Queue states told to the listener: 1 running, 0 idle.
 */
public class TaskQueue {
    private final TaskQueueConfig mConfig;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Task> mTasks = new ArrayList<>();
    private final LinkedList<Task> mDueTasks = new LinkedList<>();
    private Task mRunningTask;

    TaskQueue(TaskQueueConfig config) {
        mConfig = config;
    }

    public String getName() {
        return mConfig.name;
    }

    List<Task> getTasks() {
        return mTasks;
    }

    void send(final Task task) {
        task.setQueue(this);
        if (!mTasks.contains(task)) {
            mTasks.add(task);
        }
        int delay = 0;
        if (task.getTaskState() == Task.STATE_RETRY) {
            delay = mConfig.retryPeriod > 0 ? Math.min(task.getInterval(), mConfig.retryPeriod) : task.getInterval();
        } else {
            task.updateState(Task.STATE_WAITING);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTasks.contains(task) && !mDueTasks.contains(task)) {
                    mDueTasks.add(task);
                    runNext();
                }
            }
        }, delay);
    }

    private void runNext() {
        if (mRunningTask != null || mDueTasks.isEmpty()) {
            return;
        }
        final Task task = mDueTasks.poll();
        if (mConfig.livePeriod > 0 && System.currentTimeMillis() - task.getCreateTime() > mConfig.livePeriod) {
            task.setErrState(5, "Task expired");
            task.updateState(Task.STATE_FAILED);
            complete(task);
            runNext();
            return;
        }
        if (task.isNeedNetwork() && !TaskQueueV2.isNetworkAvailable()) {
            retryLater(task);
            return;
        }
        for (AbstractSimpleInterceptor interceptor : task.getInterceptors()) {
            if (!interceptor.isValid(this)) {
                complete(task);
                runNext();
                return;
            }
        }
        ITaskListener listener = mConfig.taskListener;
        if (listener == null) {
            mDueTasks.addFirst(task);
            return;
        }
        mRunningTask = task;
        task.updateState(Task.STATE_RUNNING);
        listener.onTaskQueueStateChange(1, new TaskWrapper(task));
        if (!listener.onHandleTask(new TaskContext(task)) && mRunningTask == task) {
            // Not taken (its handler is busy): wait and try again.
            mRunningTask = null;
            task.updateState(Task.STATE_WAITING);
            retryLater(task);
        }
    }

    private void retryLater(final Task task) {
        mDueTasks.addFirst(task);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runNext();
            }
        }, Math.max(mConfig.retryPeriod, 1000));
    }

    /**
     * Called through TaskContext.finish when the running task's handler is done with it.
     */
    public void finishTask(Task task) {
        if (task != mRunningTask) {
            return;
        }
        mRunningTask = null;
        if (task.getTaskState() == Task.STATE_RUNNING) {
            task.updateState(Task.STATE_EXECUTED);
        }
        boolean done = true;
        for (AbstractSimpleInterceptor interceptor : task.getInterceptors()) {
            if (!interceptor.handleResult(this)) {
                done = false;
                break;
            }
        }
        if (done) {
            complete(task);
        }
        runNext();
    }

    /**
     * Takes the task out of the queue without telling its listener, as when it is saved away.
     */
    void remove(Task task) {
        mTasks.remove(task);
        mDueTasks.remove(task);
        if (mRunningTask == task) {
            mRunningTask = null;
        }
        for (AbstractSimpleInterceptor interceptor : task.getInterceptors()) {
            interceptor.release();
        }
        task.setQueue(null);
    }

    private void complete(Task task) {
        remove(task);
        ITaskListener listener = mConfig.taskListener;
        if (listener != null) {
            TaskWrapper wrapper = new TaskWrapper(task);
            listener.onTaskFinish(wrapper);
            if (mTasks.isEmpty()) {
                listener.onTaskQueueStateChange(0, wrapper);
            }
        }
    }

    public void onTaskStateChange(int oldState, int newState, Task task) {
        ITaskListener listener = mConfig.taskListener;
        if (listener != null) {
            listener.onTaskStateChange(oldState, newState, new TaskWrapper(task));
        }
    }
}
