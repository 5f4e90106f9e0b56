/*
 * Turns a running-thread count from SchedulerUtils into a coarse Status, scaled to the number of
 * CPU cores. There are two independent caches, one for the whole process and one for a given set
 * of thread ids, and each samples again only when more than MIN_INTERVAL_MS has passed since its
 * last sample. Both return Unknown until init has turned isEnable on, which needs API 26+, the AB
 * switch, and a non-negative initSched result.
 */
package com.tencent.submarine.thread;

import android.os.Build;

import com.tencent.qqlive.vb.SchedulerUtils;
import com.tencent.submarine.utils.InitializerABTestKV;

/**
 * <p>
 *   用于线程池busy状态查询。
 *   不是每次都执行真正的调度程序检测，结果会有缓存。
 * </p>
 */
public class SchedulerUtilsProxy {
    /**
     * The thresholds scale with core count: with 8 cores, averageCount is 4, busyCount 8 and
     * veryBusyCount 16.
     */
    private static final int busyCount;
    private static final int averageCount;
    private static final int veryBusyCount;
    private static final int MIN_INTERVAL_MS = 5;           // 采样最小间隔

    /**
     * These are volatile and unlocked, so two callers racing past the interval check may both take
     * a sample; the last write wins.
     */
    private static volatile Status lastStatus = Status.Idle;
    private static volatile long lastTime = 0;

    private static volatile long lastPoolTime = 0;
    private static volatile Status lastPoolStatus = lastStatus;

    private static volatile boolean isEnable = false;

    static {
        busyCount = Runtime.getRuntime().availableProcessors();
        averageCount = busyCount / 2;
        veryBusyCount = busyCount * 2;
    }

    public static Status currentStatus() {
        if (!isEnable) {
            return Status.Unknown;
        }
        long nowTime = System.currentTimeMillis();
        long interval =  nowTime - lastTime;
        // For example, a call 3 ms after the last sample returns the cached lastStatus without
        // calling SchedulerUtils.
        if (interval > MIN_INTERVAL_MS) {
            lastTime = nowTime;
            int runningCount = SchedulerUtils.getRunningCount();
            if (runningCount < 0) {
                lastStatus = Status.Unknown;
            } else if (runningCount < averageCount) {
                lastStatus = Status.Idle;
            } else if (runningCount < busyCount) {
                lastStatus = Status.Average;
            } else if (runningCount < veryBusyCount) {
                lastStatus = Status.Busy;
            } else {
                lastStatus = Status.VeryBusy;
            }
        }

        return lastStatus;
    }

    public static Status currentStatusForTids(int[] pids) {
        if (!isEnable) {
            return Status.Unknown;
        }
        long nowTime = System.currentTimeMillis();
        long interval =  nowTime - lastPoolTime;
        if (interval > MIN_INTERVAL_MS) {
            lastPoolTime = nowTime;
            int runningCount = SchedulerUtils.getPoolRunningCount(pids);
            if (runningCount < 0) {
                lastPoolStatus = Status.Unknown;
            } else if (runningCount < busyCount) {
                lastPoolStatus = Status.Idle;
            } else if (runningCount < veryBusyCount) {
                lastPoolStatus = Status.Busy;
            } else {
                lastPoolStatus = Status.VeryBusy;
            }
        }
        return lastPoolStatus;
    }

    public static boolean init() {
        // Below API 26 this returns false and leaves isEnable untouched.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        if (isEnable) {
            return true;
        }
        if (InitializerABTestKV.isCPUStateDetect()) {
            // This is double-checked under the class lock, so initSched runs at most once per
            // successful enable; a negative result leaves the proxy disabled, and a later init
            // retries.
            synchronized(SchedulerUtilsProxy.class) {
                if (!isEnable) {
                    isEnable = SchedulerUtils.initSched() >= 0;
                }
            }
        } else {
            return false;
        }
        return isEnable;
    }

    public static boolean isEnable() {
        return isEnable;
    }

    public enum Status {
        Unknown,
        Idle,
        Average,
        Busy,
        VeryBusy
    }
}
