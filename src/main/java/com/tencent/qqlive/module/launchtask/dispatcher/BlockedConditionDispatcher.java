/*
 * Dispatcher whose tasks are released only when an outside lifecycle point calls resume(). The
 * calling thread then loops, handing one task at a time to the executor until the list is empty,
 * which leaves the state FINISHED. mIsBusy brackets that loop and is what isWorking() reports.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import com.tencent.qqlive.module.launchtask.executor.INotifiedExecutor;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;

/**
 * 阻塞等待执行派发器。
 * <p>
 * 当前DispatcherCondition是阻塞等待的条件派发器。派发的条件是外部触发的，例如App onCreate后，通知这个派发器派发消息。
 * 一般用来处理任务流程中有步骤需要初始化到某个时机(Application或Activity的生命周期周期)
 * {@link LoadType} 中的非Idle调度，例如LoadType.AppCreate, LoadType.AttachBase, LoadType.FirstActivityCreate等
 * 处理时机时这个类。
 */

public class BlockedConditionDispatcher extends ConditionDispatcher<INotifiedExecutor> {
    private boolean mIsBusy = false;

    public BlockedConditionDispatcher(LoadType loadType, ThreadStrategy threadStrategy, INotifiedExecutor executor) {
        super(loadType, threadStrategy, executor);
    }

    @Override
    public boolean isWorking() {
        return mIsBusy;
    }

    @Override
    public void resume() {
        LLog.i(TAG, toString() + "resume");
        // Marked STARTED before draining, so addTask() calls made meanwhile only append and are
        // picked up by this loop.
        mState = STARTED;
        work();
    }

    private void work() {
        mIsBusy = true;
        while (runAndRemoveFirstTask()) {
            // 阻塞执行直至没有任务
        }
        mIsBusy = false;
    }
}
