/*
 * Creates and caches one dispatcher per pair of load type and thread strategy. Each pair maps to a
 * slot in a flat int array, packed from the two ordinals, which records whether creation was
 * attempted and whether the dispatcher was resumed. The dispatchers live in a map under the same
 * key. create() picks the dispatcher kind by load type, and resumeDispatcher() and
 * awaitFinishDispatcher() build on getDispatcher().
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import com.tencent.qqlive.module.launchtask.executor.ExecutorManager;
import com.tencent.qqlive.module.launchtask.executor.INotifiedExecutor;
import com.tencent.qqlive.module.launchtask.executor.ThreadExecutor;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 调度器管理器，负责创建，复用调度器
 * <p>
 * 调度器不是初始化完成就可以使用，它还需要注册初始化任务才能使用
 */

public class DispatcherManager {
    private static final String TAG = "DispatcherManager";

    private final ExecutorManager mExecutorManager;

    private final Map<Integer, ConditionDispatcher> mDispatchers;
    private final int[] mDispatcherState;

    private static final int DISPATCHER_STATE_NONE = 0;
    private static final int DISPATCHER_STATE_INITED = 1;
    private static final int DISPATCHER_STATE_RUNNING = 2;
    /**
     * Bits needed for the highest ThreadStrategy ordinal. For example, with 3 constants
     * values().length - 1 is 2, binary "10", giving 2 bits and 4 slots per load type.
     */
    public static final int BIT_OFFSET = Integer.toBinaryString(ThreadStrategy.values().length - 1).length();

    public DispatcherManager(ExecutorManager executorManager) {
        this.mExecutorManager = executorManager;
        this.mDispatchers = new HashMap<>();
        // One block of 2^BIT_OFFSET slots per load type, so the largest index getIndex() can
        // produce still fits.
        this.mDispatcherState = new int[(1 << BIT_OFFSET) * LoadType.values().length];
        Arrays.fill(mDispatcherState, DISPATCHER_STATE_NONE);
    }

    private int getIndex(LoadType loadType, ThreadStrategy threadStrategy) {
        // Load type goes in the high bits and strategy in the low bits. With BIT_OFFSET 2, load
        // ordinal 3 and strategy ordinal 1 give 12 + 1 = 13. The strategy ordinal is below
        // 2^BIT_OFFSET, so no two pairs share an index.
        return (loadType.ordinal() << BIT_OFFSET) + threadStrategy.ordinal();
    }

    private ConditionDispatcher create(LoadType loadType, ThreadStrategy threadStrategy) {
        INotifiedExecutor executor = mExecutorManager.getExecutor(loadType, threadStrategy);
        switch (loadType) {
            case IdleHigh:
            case IdleMiddle:
            case IdleLow: {
                // Idle groups on the main looper are driven by the main queue's idle callbacks;
                // every other strategy gets the thread-based idle dispatcher.
                if (threadStrategy == ThreadStrategy.MainLooper) {
                    return new MainLooperIdleConditionDispatcher(loadType, executor);
                } else {
                    return new ThreadIdleConditionDispatcher(loadType, executor);
                }
            }
            case AppCreate: {
                if (threadStrategy == ThreadStrategy.MainLooper) {
                    return new BlockedConditionDispatcher(loadType, threadStrategy, executor);
                } else {
                    // 用户调用awaitFinish()方法
                    // 只有AppCreate的重要任务才支持
                    if (executor instanceof ThreadExecutor) {
                        // AwaitThreadDispatcher waits on a ThreadExecutor, so any other executor
                        // for this group fails with a RuntimeException instead of yielding a
                        // dispatcher.
                        return new AwaitThreadDispatcher(loadType, threadStrategy, (ThreadExecutor) executor);
                    } else {
                        throw new RuntimeException("check ExecutorManager#getExecutor");
                    }
                }
            }
            case AttachBase:
            case AppCreated:
            case FirstActivityCreate:
            case FirstActivityResume:
            case FirstActivityPaused: {
                return new BlockedConditionDispatcher(loadType, threadStrategy, executor);
            }
            case Preload: {
                if (threadStrategy == ThreadStrategy.MainLooper) {
                    return new BlockedConditionDispatcher(loadType, threadStrategy, executor);
                } else {
                    // 暂不开放
                    return null;
                }
            }
            // Load types without a case, like Preload off the main looper, yield null, and callers
            // must handle a null dispatcher.
            default:
                LLog.w(TAG, "method create >>> unknown loadType = " + loadType);
                return null;
        }
    }

    /**
     * 自定义加载类型和执行者分组策略，获取任务调度器
     *
     * @param loadType       细分的任务加载类型
     * @param threadStrategy 细分的任务执行策略
     * @return {@link ConditionDispatcher}
     */
    public synchronized ConditionDispatcher getDispatcher(LoadType loadType, ThreadStrategy threadStrategy) {
        int index = getIndex(loadType, threadStrategy);
        // NONE means creation was never tried; INITED and RUNNING both fall through to the map
        // lookup.
        if (mDispatcherState[index] < DISPATCHER_STATE_INITED) {
            ConditionDispatcher conditionDispatcher = this.create(loadType, threadStrategy);
            if (conditionDispatcher != null) {
                LLog.i(TAG, "method getDispatcher >>> dispatcher = " + conditionDispatcher);
                mDispatchers.put(index, conditionDispatcher);
            } else {
                LLog.w(TAG, "loadType = " + loadType.name() + ", " + "threadStrategy = "
                        + threadStrategy.name() + ", create conditionDispatcher is NULL");
            }
            // Marked INITED even when create() returned null. Later calls then return null from
            // the map without retrying, and hasDispatcher() reports true.
            mDispatcherState[index] = DISPATCHER_STATE_INITED;
            return conditionDispatcher;
        } else {
            ConditionDispatcher conditionDispatcher = mDispatchers.get(index);
            if (null == conditionDispatcher) {
                LLog.w(TAG, "loadType = " + loadType.name() + ", " + "threadStrategy = "
                        + threadStrategy.name() + ", conditionDispatcher is NULL");
            }
            return conditionDispatcher;
        }
    }

    /**
     * 自定义加载类型和执行者分组策略， 判断该类型和分组调度器是否存在
     *
     * @param loadType       细分的任务加载类型
     * @param threadStrategy 细分的任务执行策略
     * @return true 表示该调度器已创建
     */
    public boolean hasDispatcher(LoadType loadType, ThreadStrategy threadStrategy) {
        int index = getIndex(loadType, threadStrategy);
        return mDispatcherState[index] >= DISPATCHER_STATE_INITED;
    }

    /**
     * 自定义加载类型和执行者分组策略，如果任务还没派发，resume调度器后开始派发，之后才能真正地执行任务。
     * 如果任务已经派发，resume调度器后会直接真正地执行任务。
     *
     * @param loadType       细分的任务加载类型
     * @param threadStrategy 细分的任务执行策略
     */
    public void resumeDispatcher(LoadType loadType, ThreadStrategy threadStrategy) {
        // Creates the dispatcher on first use, so resuming a group that was never requested still
        // builds it.
        ConditionDispatcher conditionDispatcher = getDispatcher(loadType, threadStrategy);
        if (conditionDispatcher != null) {
            int index = getIndex(loadType, threadStrategy);
            // resume() runs on the calling thread first; for the blocked and await dispatchers
            // that is the whole drain loop. Only afterwards does the slot become RUNNING, outside
            // the manager's lock.
            conditionDispatcher.resume();
            //此时设置分发的状态为RUNNING
            mDispatcherState[index] = DISPATCHER_STATE_RUNNING;
        }
    }

    /**
     * 自定义加载类型和执行者分组策略，获取任务调度器，如果可以等待则等待其执行完成
     *
     * @param loadType       细分的任务加载类型
     * @param threadStrategy 细分的任务执行策略
     */
    public void awaitFinishDispatcher(LoadType loadType, ThreadStrategy threadStrategy) {
        ConditionDispatcher dispatcher = getDispatcher(loadType, threadStrategy);
        // Only AwaitThreadDispatcher blocks. For any other kind, or a null dispatcher, this
        // returns at once, though the dispatcher is still created if it did not exist.
        if (dispatcher instanceof AwaitThreadDispatcher) {
            ((AwaitThreadDispatcher) dispatcher).awaitFinish();
        }
    }
}
