/*
 * Runs an idle stage's main-looper tasks one at a time, each when the main message queue goes
 * idle. resume() registers this object as an IdleHandler and creates a main-looper Handler.
 * queueIdle() posts RUN_TASK, and the Handler runs a single task per message, so other main-thread
 * messages interleave between tasks. When no tasks remain, the monitor and listener are notified.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.TaskExecuteMonitor;
import com.tencent.qqlive.module.launchtask.executor.INotifiedExecutor;
import com.tencent.qqlive.module.launchtask.idle.IdleTaskFinishListener;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;

/**
 * Idle主线程等待执行派发器。
 * <p>
 * 当前DispatcherCondition是Idle的条件派发器。派发的条件是:
 * 外部触发的，例如App onCreate后，通知这个派发器派发消息; 以及MainLooper的ideHandler回调
 * 一般用来处理任务流程中有步骤需要在空闲的时候初始化(LoadType为Idle开头的)
 * {@link LoadType} 中的Idle调度，例如LoadType.IdleHigh, LoadType.IdleMiddle, LoadType.IdleLow等
 * <p>
 * 因为MainLooper的ideHandler回调会在用户一些操作结束的时候回调，所以线程任务组策略为MainLooper时才使用该类。
 * 如果策略为SubThread，使用{@link ThreadIdleConditionDispatcher}
 */

public class MainLooperIdleConditionDispatcher extends ConditionDispatcher<INotifiedExecutor>
        implements MessageQueue.IdleHandler, IPauseEnable {
    private static final int RUN_TASK = 10000;

    private Handler mMainLooperHandler;
    private boolean mIsMainLooperBusy;
    /**
     * Set when RUN_TASK is posted and cleared when it is handled, so a second idle callback in
     * between posts no duplicate.
     */
    private boolean isTaskRunning = false;
    private IdleTaskFinishListener mIdleTaskFinishListener;

    public MainLooperIdleConditionDispatcher(LoadType loadType, INotifiedExecutor executor) {
        super(loadType, ThreadStrategy.MainLooper, executor);
    }

    @Override
    public boolean isWorking() {
        // Paused counts as not working even with tasks left; hasTask() may load the list on its
        // first call.
        return !mPause && hasTask();
    }

    @Override
    public void resume() {
        LLog.i(TAG, toString() + " >>> resume");
        mPause = false;
        if (this.mState == FINISHED) {
            // queueIdle() returning false drops this IdleHandler from the queue, so after a
            // finished run init() must register it again.
            this.mIsInit = false;
        }
        this.mState = STARTED;
        init();
        // 防止在pause的时候有runTask在等待运行，这里通知一下
        if (mMainLooperHandler != null) {
            // Also runs a task right away instead of waiting for the next idle callback.
            mMainLooperHandler.sendEmptyMessage(RUN_TASK);
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public void pause() {
        LLog.i(TAG, toString() + " >>> pause");
        // Only stops new tasks from starting: the idle handler stays registered, and queueIdle()
        // keeps returning hasTask().
        mPause = true;
    }

    public void setIdleTaskFinishListener(IdleTaskFinishListener idleTaskFinishListener) {
        this.mIdleTaskFinishListener = idleTaskFinishListener;
    }

    private void init() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;

        // 注册空闲消息接口
        Looper.getMainLooper();
        // Looper.myQueue() is the calling thread's queue, so this registers on the main queue only
        // when resume() runs on the main thread.
        Looper.myQueue().addIdleHandler(this);
        // 先进先出
        mMainLooperHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == RUN_TASK) {
                    // 任务不运行 or 比如其他调度器没执行完 or 暂停都不执行任务
                    if (!mPause && !isPreLoad()) {
                        MainLooperIdleConditionDispatcher.this.runAndRemoveFirstTask();
                        mIsMainLooperBusy = true;
                    }
                    // 主线程处理消息完，并且不驱动主线程循环处理消息能通知队列已处理。因为没有消息去驱动queueIdle()方法了
                    isTaskRunning = false;
                }
                // Checked on every message handled here, so the finish callbacks can fire more
                // than once, for example when resume() posts RUN_TASK with an empty list.
                if (!hasTask()) {
                    TaskExecuteMonitor taskExecuteMonitor = LaunchManager.getInstance().taskExecuteMonitor;
                    if (taskExecuteMonitor != null) {
                        taskExecuteMonitor.onFinishDispatcher(mLoadType, mThreadStrategy);
                    }
                    if (mIdleTaskFinishListener != null) {
                        mIdleTaskFinishListener.onFinish();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean queueIdle() {
        mIsMainLooperBusy = false;
        if (!isTaskRunning && !mPause) {
            isTaskRunning = true;
            if (mMainLooperHandler != null) {
                mMainLooperHandler.sendEmptyMessage(RUN_TASK);
            }
        }
        LLog.d("InitTask", "queueIdle" + "   , hasTask = " + hasTask());
        // False once the list is empty, which makes the MessageQueue remove this idle handler.
        return hasTask();
    }

    private boolean isMainLooperBusy() {
        return mIsMainLooperBusy;
    }

    private boolean isPreLoad() {
        // True while LaunchManager reports preloading, except for the Preload dispatcher itself,
        // so idle tasks of other types wait until preloading ends.
        return LaunchManager.getInstance().isPreLoading() && LoadType.Preload != mLoadType;
    }
}
