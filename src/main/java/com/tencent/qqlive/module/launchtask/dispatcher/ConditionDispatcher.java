/*
 * Base for dispatchers that hold one stage's tasks, keyed by load type and thread strategy, and
 * pass them to an executor when an outside condition fires. The list is loaded lazily from
 * LaunchManager, consumed head-first and guarded by mTasksLock. mState goes from INIT to STARTED
 * when a subclass resumes, and to FINISHED once the list drains; addTask() uses it to choose
 * between appending and restarting.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.executor.INotifiedExecutor;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;

import java.util.List;

/**
 * 条件调度器。
 * <p>
 * 调度模式分为阻塞等待和Idle等待两种模式
 * 依赖外部其他条件进行派发任务的调度模式，例如App创建后，Activity创建了等各种生命周期，调度器可以添加到注册点等待生命周期通知某个调度器
 * 开始再调用其进行执行步骤中的任务
 *
 * @param <T> 实际调度器必须为 {@link INotifiedExecutor} 的实现类
 */

public abstract class ConditionDispatcher<T extends INotifiedExecutor> {
    public static final String TAG = "ConditionDispatcher";

    public static final int INIT = 100001;
    public static final int STARTED = 100002;
    public static final int FINISHED = 100003;

    /**
     * Guards lazy loading of mTasks and every add or remove on it; drain loops take it once per
     * task, not for the whole drain.
     */
    public final Object mTasksLock = new Object();

    public final LoadType mLoadType;
    public final ThreadStrategy mThreadStrategy;
    public final T mExecutor;
    /**
     * Null until initTasksIfNull() fills it; volatile so that method's unlocked first check sees a
     * list published by another thread.
     */
    public volatile List<InitTask> mTasks;

    public boolean mIsInit = false;
    public boolean mPause = false;
    public volatile int mState = INIT;

    public ConditionDispatcher(LoadType loadType, ThreadStrategy threadStrategy, T executor) {
        this.mLoadType = loadType;
        this.mThreadStrategy = threadStrategy;
        this.mExecutor = executor;
    }

    /**
     * 判断调度器是否正在进行工作，一般是否正在处理派发的任务。
     * <p>
     * 注意：这种判断是弱一致性的。因为可能这个方法调用之后，调度器开启工作，或者结束工作，整个状态都已经发生了改变
     *
     * @return true 表示调度器正在处理任务，否则不是处于工作状态。
     */
    public abstract boolean isWorking();

    /**
     * 恢复所有调度器，恢复是指已经派发的执行步骤的任务都继续执行
     */
    public abstract void resume();

    /**
     * 添加单个任务到调度队列，然后进行执行，派发等
     *
     * @param initTask 任务不能为null, 任务的执行由注册到类型调度器的{@link ThreadStrategy}执行者进行执行
     */
    public void addTask(InitTask initTask) {
        synchronized (mTasksLock) {
            // A task added before the list is loaded, or while the state is still INIT, is dropped
            // without a log.
            if (initTask != null && mTasks != null) {
                LLog.i(TAG, toString() + ">>> addTask task = " + initTask.toString());
                // While STARTED, the task is only appended for the running loop to pick up. After
                // FINISHED, resume() is called so it runs, and that call happens under mTasksLock
                // on the caller's thread.
                if (mState == STARTED) {
                    mTasks.add(initTask);
                } else if (mState == FINISHED) {
                    mTasks.add(initTask);
                    this.resume();
                }
            }
        }
    }

    /**
     * 返回调度器绑定的执行器
     *
     * @return {@link INotifiedExecutor}
     */
    public INotifiedExecutor getExecutor() {
        return mExecutor;
    }

    /**
     * 返回调度器绑定的任务流程分组策略
     *
     * @return {@link ThreadStrategy}
     */
    public ThreadStrategy getThreadStrategy() {
        return mThreadStrategy;
    }

    /**
     * 判断是否还有任务
     *
     * @return true 表示还有任务
     */
    public boolean hasTask() {
        // isEmpty() is read outside the lock, so the answer can be stale by the time it is used.
        initTasksIfNull();
        return !mTasks.isEmpty();
    }

    public List<InitTask> initTasksIfNull() {
        if (mTasks == null) {
            synchronized (mTasksLock) {
                if (mTasks == null) {
                    // Loads this group's tasks by load type and thread strategy; tasks are then
                    // removed from this list as they run.
                    mTasks = LaunchManager.getInstance().getTaskList(mLoadType, mThreadStrategy);
                    LLog.i(TAG, toString() + " >>> initTasksIfNull mTasks.size() = " + mTasks.size());
                }
            }
        }
        return mTasks;
    }

    public boolean runAndRemoveFirstTask() {
        InitTask task;
        synchronized (mTasksLock) {
            initTasksIfNull();
            if (mTasks.isEmpty()) {
                // Reaching an empty list is what moves the state to FINISHED, which makes
                // addTask() call resume() for later tasks.
                mState = FINISHED;
                return false;
            }
            task = mTasks.remove(0);
        }
        // Runs outside the lock so other threads can keep adding tasks while this one executes.
        mExecutor.execute(task);
        return true;
    }

    @Override
    public String toString() {
        return "ConditionDispatcher{" +
                "mLoadType=" + mLoadType +
                ", mThreadStrategy=" + mThreadStrategy +
                '}';
    }
}
