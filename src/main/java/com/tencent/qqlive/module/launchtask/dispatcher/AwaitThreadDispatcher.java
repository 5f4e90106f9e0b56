/*
 * Dispatcher backed by a ThreadExecutor that a caller can block on until the executor finishes;
 * DispatcherManager uses it for off-main-looper AppCreate work. Tasks are handed one at a time to
 * the executor. mIsWorking brackets each drain or wait, and the state is left FINISHED so a later
 * addTask() calls resume() again.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import com.tencent.qqlive.module.launchtask.executor.ThreadExecutor;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;

import java.util.concurrent.TimeUnit;

/**
 * 可以等待任务执行完成的调度派发器
 */

public class AwaitThreadDispatcher extends ConditionDispatcher<ThreadExecutor>
        implements IAwaitEnable {

    /**
     * Volatile, so isWorking() called from another thread sees the flag set by resume() or
     * awaitFinish().
     */
    private volatile boolean mIsWorking = false;

    public AwaitThreadDispatcher(LoadType loadType, ThreadStrategy threadStrategy, ThreadExecutor executor) {
        super(loadType, threadStrategy, executor);
    }

    @Override
    public boolean isWorking() {
        return mIsWorking;
    }

    @Override
    public void resume() {
        LLog.i(TAG, toString() + "resume");
        mState = STARTED;
        mIsWorking = true;
        while (runAndRemoveFirstTask()) {
        }
        mIsWorking = false;
    }

    @Override
    public void awaitFinish() {
        // It waits on the executor, hands over any tasks queued meanwhile and then marks FINISHED,
        // so a later addTask() triggers resume().
        mState = STARTED;
        mIsWorking = true;
        try {
            mExecutor.awaitFinish();
        } catch (InterruptedException e) {
            LLog.w(TAG, e);
            // Restores the interrupt flag cleared by the catch, so callers further up still see
            // the interruption.
            Thread.currentThread().interrupt();
        }
        while (runAndRemoveFirstTask()) {
        }
        mIsWorking = false;
        mState = FINISHED;
    }

    @Override
    public void awaitFinish(long timeout, TimeUnit timeUnit) {
        mState = STARTED;
        mIsWorking = true;
        try {
            // Unlike awaitFinish(), no drain follows the wait. Tasks added during it stay queued
            // until a later addTask() or resume() runs them.
            mExecutor.awaitFinish(timeout, timeUnit);
        } catch (InterruptedException e) {
            LLog.w(TAG, e);
        }
        mIsWorking = false;
        mState = FINISHED;
    }
}
