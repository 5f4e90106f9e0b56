/*
 * Runs idle-time launch tasks in three levels (high, middle, low) as two independent chains, one
 * on the main looper and one on a sub thread. Each level is a ConditionDispatcher looked up in the
 * shared DispatcherManager by load type and thread strategy. handleIdleDispatcher gives that
 * dispatcher a finish listener and resumes it, and the listener starts the next lower level of the
 * same chain. start() begins both chains at high, startNormalIdleTask() begins them at middle, and
 * startIdleHighTask() resumes only high without chaining.
 */
package com.tencent.qqlive.module.launchtask.idle;

import com.tencent.qqlive.module.launchtask.dispatcher.ConditionDispatcher;
import com.tencent.qqlive.module.launchtask.dispatcher.DispatcherManager;
import com.tencent.qqlive.module.launchtask.dispatcher.MainLooperIdleConditionDispatcher;
import com.tencent.qqlive.module.launchtask.dispatcher.ThreadIdleConditionDispatcher;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;

public class IdleManager {

    private static final String TAG = "IdleManager";
    private DispatcherManager mDispatcherManager;

    public IdleManager(DispatcherManager dispatcherManager) {
        mDispatcherManager = dispatcherManager;
    }

    /**
     * Resumes one level's dispatcher and arranges for listener to run when that level ends. With
     * no dispatcher for the pair, the listener is called at once, so a chain skips an empty level:
     * with no IdleHigh/SubThread dispatcher, start() moves straight on to IdleMiddle/SubThread. A
     * null listener only resumes, with nothing chained.
     */
    private void handleIdleDispatcher(LoadType loadType, ThreadStrategy threadStrategy, IdleTaskFinishListener listener) {
        if (mDispatcherManager.hasDispatcher(loadType, threadStrategy)) {
            ConditionDispatcher conditionDispatcher = mDispatcherManager.getDispatcher(loadType, threadStrategy);
            // Only these two idle dispatcher types take a finish listener. Any other dispatcher is
            // still resumed but has no listener to start the next level, so its chain goes no
            // further.
            if (conditionDispatcher instanceof MainLooperIdleConditionDispatcher) {
                ((MainLooperIdleConditionDispatcher) conditionDispatcher).setIdleTaskFinishListener(listener);
            } else if (conditionDispatcher instanceof ThreadIdleConditionDispatcher) {
                ((ThreadIdleConditionDispatcher) conditionDispatcher).setIdleTaskFinishListener(listener);
            }
            // The listener is attached before resuming, so it is in place once the dispatcher
            // starts running its tasks.
            mDispatcherManager.resumeDispatcher(loadType, threadStrategy);
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    private void startHighIdleMainTasks() {
        handleIdleDispatcher(LoadType.IdleHigh, ThreadStrategy.MainLooper, new IdleTaskFinishListener() {
            @Override
            public void onFinish() {
                LLog.i(TAG, "startHighIdleMainTasks >>> onFinish");
                // 高线程执行完成，开始中线程
                startMiddleIdleMainTasks();
            }
        });
    }

    private void startHighIdleSubTasks() {
        handleIdleDispatcher(LoadType.IdleHigh, ThreadStrategy.SubThread, new IdleTaskFinishListener() {
            @Override
            public void onFinish() {
                LLog.i(TAG, "startHighIdleSubTasks >>> onFinish");
                // 高线程执行完成，开始中线程
                startMiddleIdleSubTasks();
            }
        });
    }

    private void startLowIdleMainTasks() {
        handleIdleDispatcher(LoadType.IdleLow, ThreadStrategy.MainLooper, new IdleTaskFinishListener() {
            @Override
            public void onFinish() {
                LLog.i(TAG, "startLowIdleMainTasks >>> onFinish");
            }
        });
    }

    private void startLowIdleSubTasks() {
        handleIdleDispatcher(LoadType.IdleLow, ThreadStrategy.SubThread, new IdleTaskFinishListener() {
            @Override
            public void onFinish() {
                LLog.i(TAG, "startLowIdleSubTasks >>> onFinish");
            }
        });
    }

    private void startMiddleIdleMainTasks() {
        handleIdleDispatcher(LoadType.IdleMiddle, ThreadStrategy.MainLooper, new IdleTaskFinishListener() {
            @Override
            public void onFinish() {
                LLog.i(TAG, "startMiddleIdleMainTasks >>> onFinish");
                // 中线程执行完成，开始低线程
                startLowIdleMainTasks();
            }
        });
    }

    private void startMiddleIdleSubTasks() {
        handleIdleDispatcher(LoadType.IdleMiddle, ThreadStrategy.SubThread, new IdleTaskFinishListener() {
            @Override
            public void onFinish() {
                LLog.i(TAG, "startMiddleIdleSubTasks >>> onFinish");
                // 中线程执行完成，开始低线程
                startLowIdleSubTasks();
            }
        });
    }

    /**
     * The sub-thread chain is started first, then the main-looper chain; each chain then advances
     * on its own dispatchers only.
     */
    public void start() {
        startHighIdleSubTasks();
        startHighIdleMainTasks();
    }

    /**
     * Passes no listener, so neither the middle nor the low level is started from here.
     */
    public void startIdleHighTask() {
        handleIdleDispatcher(LoadType.IdleHigh, ThreadStrategy.SubThread, null);
        handleIdleDispatcher(LoadType.IdleHigh, ThreadStrategy.MainLooper, null);
    }

    /**
     * Skips the high level; both chains start at IdleMiddle and continue to IdleLow.
     */
    public void startNormalIdleTask() {
        startMiddleIdleSubTasks();
        startMiddleIdleMainTasks();
    }
}
