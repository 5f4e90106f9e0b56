/*
 * Runs background tasks on one lazily created thread pool shared by the process. getInstance
 * creates the manager once under double-checked locking on the volatile sManager, and the
 * constructor sets the static sizing fields before building the executor. postOnThreadPool skips a
 * task that is still waiting in the queue and otherwise executes it, logging rather than throwing
 * on failure.
 */
package com.tencent.common.wormhole.utils;

import com.tencent.common.wormhole.log.WormholeLogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WormholeThreadManager {

    public static final String TAG = "WormholeThreadManager";

    // 核心线程数，默认为CPU个数
    public static int NUMBER_OF_CORES;

    // 线程数量空闲核心时长 最大线程数空闲核心时长
    public static int KEEP_ALIVE_TIME;
    // 时间单位
    public static TimeUnit KEEP_ALIVE_TIME_UNIT;

    // 线程池所使用的缓冲队列
    private BlockingQueue<Runnable> mTaskQueue;

    private ThreadPoolExecutor mExecutorService;

    public static WormholeThreadManager getInstance() {
        if (sManager == null) {
            synchronized (WormholeThreadManager.class) {
                if (sManager == null) {
                    sManager = new WormholeThreadManager();
                }
            }
        }

        return sManager;
    }

    private static volatile WormholeThreadManager sManager;

    private WormholeThreadManager() {
        NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        KEEP_ALIVE_TIME = 1;
        KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
        // Holds at most 100 waiting tasks, and threads beyond NUMBER_OF_CORES start only when it
        // is full, so 4 cores allow up to 8 threads.
        mTaskQueue = new LinkedBlockingQueue<Runnable>(100);
        mExecutorService = new ThreadPoolExecutor(
                NUMBER_OF_CORES,
                NUMBER_OF_CORES * 2,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT,
                mTaskQueue,
                new WormholeNamedThreadFactory("wormholeThreadPool"));
    }

    public void postOnThreadPool(Runnable runnable) {
        try {
            // Only waiting tasks are checked, using equals, so a task that is running or finished
            // can be posted again.
            if (mExecutorService.getQueue().contains(runnable)) {
                WormholeLogUtils.d(TAG, "task already exist, return.");
                return;
            }
            WormholeLogUtils.d(TAG, "add task to queue.");
            mExecutorService.execute(runnable);
        } catch (Exception e) {
            WormholeLogUtils.e(TAG, "postOnThreadPool,error:" + e.getMessage());
        }
    }

}
