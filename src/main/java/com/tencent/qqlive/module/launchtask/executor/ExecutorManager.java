/*
 * Maps every LoadType and ThreadStrategy pair to one of two shared executors: a MainLooperExecutor
 * for the MainLooper strategy and a ThreadExecutor for all others. initExecutors must run before
 * getExecutor, which returns null until then.
 */
package com.tencent.qqlive.module.launchtask.executor;

import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.LoadType;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 LoadType 和 ThreadStrategy 分配 Executor：
 * MainLooper 策略使用主线程执行器（串行执行），其余策略使用后台线程池执行器。
 */
public class ExecutorManager {

    private final Map<Integer, INotifiedExecutor> mMapExecutors = new HashMap<>();

    public ExecutorManager() {

    }

    /**
     * Packs both ordinals into one key. For example, LoadType ordinal 2 with strategy ordinal 1
     * gives (2 << 1) + 1 = 5; keys stay distinct only while ThreadStrategy has at most two
     * constants.
     */
    private int getIndex(LoadType loadType, ThreadStrategy threadStrategy) {
        return (loadType.ordinal() << 1) + threadStrategy.ordinal();
    }

    public INotifiedExecutor getExecutor(LoadType loadType, ThreadStrategy threadStrategy) {
        int index = getIndex(loadType, threadStrategy);
        return mMapExecutors.get(index);
    }

    /**
     * Both instances register the same callback, so results from either executor reach one
     * listener; calling this again builds fresh instances and overwrites every key.
     */
    public void initExecutors(INotifiedExecutor.ExecutorCallBack callback) {
        INotifiedExecutor mainLooperExecutor = new MainLooperExecutor();
        mainLooperExecutor.registerListener(callback);
        INotifiedExecutor threadExecutor = new ThreadExecutor();
        threadExecutor.registerListener(callback);
        for (LoadType loadType : LoadType.values()) {
            for (ThreadStrategy threadStrategy : ThreadStrategy.values()) {
                int index = getIndex(loadType, threadStrategy);
                if (threadStrategy == ThreadStrategy.MainLooper) {
                    mMapExecutors.put(index, mainLooperExecutor);
                } else {
                    mMapExecutors.put(index, threadExecutor);
                }
            }
        }
    }
}
