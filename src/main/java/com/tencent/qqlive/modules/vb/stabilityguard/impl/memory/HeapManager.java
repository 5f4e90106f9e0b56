/*
 * Lowers the Java heap growth limit in steps through native calls when the system reports memory
 * pressure. This happens only in 32-bit processes on Android 8.0 or later that have largeHeap set.
 * startAutoReduceHeap runs the one-time native setup and, on success, registers a MonitorCallback
 * with RDMemoryMonitor. The callback's checkAndReduce picks a new limit that lies between the
 * current limit and a per-level floor, raised as needed to stay above used memory.
 * immediateShrinkHeap forces a reduction through the same callback. Auto reduction stops for good,
 * unregistering the callback, once the limit reaches the immediate-level floor or targets keep
 * landing at or above the current limit.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IRDMemoryTrimCallback;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor.JavaHeapMemoryMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor.RDMemoryMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

public class HeapManager {

    private static final String TAG = "rdefense";

    // This should only worked on android 8.0+
    private static final int INIT_FAIL_HEAP_PTR = -1;  // failed to find heap pointer
    private static final int INIT_FAIL_ORIGIN_LIMIT = -2;  // failed to obtain origin limit
    private static final int INIT_FAIL_GET_LIMIT_PTR = -3;  // failed to get growth_limit_ pointer
    private static final int INIT_FAIL_CHECK_LIMIT = -4;    // growth_limit
    private static final int INIT_FAIL_SYM_CLAMP_FUNC = -5;
    private static final int INIT_ANDROID_8_REGION_SPACE_LOAD_FAILED = -10;
    private static final int INIT_ANDROID_8_FINAL_CHECK_FAILED = -11;
    private static final int INIT_INITIAL = 0;
    private static final int INIT_SUCCESS = 1;

    private static final int SHRINK_FAIL_LIMIT_ILLEGAL = 100;
    private static final int SHRINK_FAIL_LIMIT_NOT_CHANGE = 2;
    private static final int SHRINK_FAIL_LIMIT_UNDER_USE = 101;
    private static final int SHRINK_FAIL_TO_MINIMUM = 102;
    private static final long MB_10 = 10 * 1024 * 1024L;
    /**
     * This value is captured at class load, before any shrink, and is the reference for the step
     * size and for the reduced amounts that get reported.
     */
    private static final long ORIGIN_MAX_MEMORY = Runtime.getRuntime().maxMemory();
    private static MonitorCallback trimCallback;
    private static HeapManagerConfig heapConfig;
    private static HeapReducerStopCallback stopCallback;
    private static volatile boolean isInited = false;
    private static String stopReason;

    private static long getUsedMemory() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public static void immediateShrinkHeap(long needProcessSize) {
        // trimCallback is set only after a successful native init, in the same branch as
        // heapConfig, so heapConfig below is non-null.
        if (trimCallback == null) {
            SGLogger.w(TAG, "On immediate shrink result: trimCallback is null");
            return;
        }
        // at least 10MB
        long reduceSize = Math.max(needProcessSize, MB_10);
        // The reduction uses the immediate-level floor, but the step comes from the caller. For
        // example, a request of 4 MB is raised to 10 MB.
        String result = trimCallback.checkAndReduce(reduceSize, heapConfig.immediateLevelMinLimit);
        SGLogger.w(TAG, "On immediate shrink result: " + result);
    }

    public static void startAutoReduceHeap(@Nullable HeapManagerConfig config, @Nullable HeapReducerStopCallback stopCallback) {
        if (isInited) {
            return;
        }
        if (DeviceUtils.isProcess64Bit()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (((StabilityGuardGlobalConfig.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) == ApplicationInfo.FLAG_LARGE_HEAP) == false) {
            return;
        }

        if (!StabilityGuardJniBridge.isSoLoadSuccessful()) {
            return;
        }
        // The flag is set before the native init, so a failed init is never retried by later
        // calls.
        isInited = true;

        // Only INIT_SUCCESS registers the monitor. Every other code is turned into a message and
        // reported with sample rate 1.0.
        int initResult = StabilityGuardJniBridge.nativeHeapShrinkInit(ORIGIN_MAX_MEMORY);
        if (initResult == INIT_SUCCESS) {
            heapConfig = config != null ? config : new HeapManagerConfig();
            HeapManager.stopCallback = stopCallback;
            trimCallback = new MonitorCallback();
            RDMemoryMonitor.registerMemoryTrimCallback(trimCallback);
        } else {
            String errorMsg = "Error on startAutoReduceHeap, error msg:" + errorMsg(initResult);
            ErrorReporter.reportErrorWithSample(new HeapReduceException(errorMsg), 1.0f, true);
        }
    }

    /**
     * reducedSize is in bytes, counted from the original max memory. stopReason is assigned only
     * when a stop callback exists, and checkAndReduce returns it after stopping, so without a
     * callback that return value is null.
     */
    private static void stopAutoReduceHeap(int errorCode, int reducedSize) {
        RDMemoryMonitor.unregisterTrimCallback(trimCallback);
        if (stopCallback != null) {
            if (errorCode == SHRINK_FAIL_LIMIT_UNDER_USE) {
                stopReason = "target_less_than_used";
            } else if (errorCode == SHRINK_FAIL_TO_MINIMUM) {
                stopReason = "target_reduce_to_minimum";
            } else {
                stopReason = "Unknown";
            }
            stopCallback.onStop(stopReason, reducedSize, ORIGIN_MAX_MEMORY);
        }

    }

    /**
     * Any code without a case, such as INIT_INITIAL or a value the native side adds, maps to
     * "unknown".
     */
    private static String errorMsg(int code) {
        String msg;
        switch (code) {
            case INIT_FAIL_HEAP_PTR:
                msg = "heap pointer failed!";
                break;

            case INIT_FAIL_ORIGIN_LIMIT:
                msg = "origin limit obtain failed!";
                break;

            case INIT_FAIL_CHECK_LIMIT:
                msg = "growth_limit_ != originMaxMemory";
                break;

            case INIT_ANDROID_8_FINAL_CHECK_FAILED:
                msg = "android 8.x, final check failed!";
                break;

            case INIT_ANDROID_8_REGION_SPACE_LOAD_FAILED:
                msg = "android 8.x, region_space_ pointer failed!";
                break;

            case INIT_FAIL_GET_LIMIT_PTR:
                msg = "growth_limit_ pointer failed!";
                break;

            case INIT_FAIL_SYM_CLAMP_FUNC:
                msg = "clampGrowthLimit func symbol not found!";
                break;

            default:
                msg = "unknown";
        }
        return msg;
    }

    public interface HeapReducerStopCallback {
        void onStop(String message, int reducedSize, long originSize);
    }

    /**
     * The three limits are per-level floors in bytes (192 MB, 300 MB and 400 MB): a trim at that
     * level never sets the heap limit below its floor.
     */
    public static class HeapManagerConfig {

        public int immediateLevelMinLimit = 192 * 1024 * 1024;
        public int emergencyLevelMinLimit = 300 * 1024 * 1024;
        public int severeLevelMinLimit = 400 * 1024 * 1024;
        // times the target size may reach the current max size before auto reduce stops
        public int exceedUsedCount = 20;
    }

    public static class MonitorCallback implements IRDMemoryTrimCallback {

        private static final int MIN_HEAP_LIMIT = 192 * 1024 * 1024;
        /**
         * For example, an original max of 512 MB gives a step of (512 - 192) / 8 = 40 MB.
         */
        private static final long REDUCE_STEP = (ORIGIN_MAX_MEMORY - MIN_HEAP_LIMIT) / 8;
        /**
         * Holds the last limit passed to nativeHeapShrink and starts at the original max. It is
         * read and written only inside the synchronized checkAndReduce.
         */
        private long currentMaxSize = ORIGIN_MAX_MEMORY;
        private volatile boolean isStop = false;

        private int exceedCount = 0;

        @Override
        public void onGeneralLowMemoryTrim(int level) {

        }

        @Override
        public void onSlightLowMemoryTrim(int level) {

        }

        @Override
        public void onEmergencyLowMemoryTrim(int level) {
            if (isStop) {
                return;
            }
            // Only level 2 triggers a reduction. Emergency moves two steps down to a 300 MB floor,
            // immediate five steps to 192 MB, and severe one step to 400 MB.
            if (level == 2) {
                checkAndReduce(REDUCE_STEP * 2, heapConfig.emergencyLevelMinLimit);
            }
        }

        @Override
        public void onImmediateLowMemoryTrim(int level) {
            if (isStop) {
                return;
            }
            if (level == 2) {
                checkAndReduce(REDUCE_STEP * 5, heapConfig.immediateLevelMinLimit);
            }
        }

        @Override
        public void onSevereLowMemoryTrim(int level) {
            if (isStop) {
                return;
            }
            if (level == 2) {
                checkAndReduce(REDUCE_STEP, heapConfig.severeLevelMinLimit);
            }
        }

        @Override
        public void onTrimMemory(int level) {
        }

        @Override
        public void onLowMemory() {
        }

        /**
         * Synchronized so that monitor callbacks and immediateShrinkHeap cannot interleave their
         * updates to currentMaxSize, exceedCount and isStop.
         */
        private synchronized String checkAndReduce(long optStep, int minLimit) {
            if (isStop) {
                return stopReason;
            }
            if (currentMaxSize <= minLimit) {
                return "currentMaxSize <= levelMinLimit, current: " + currentMaxSize + ", limit: " + minLimit;
            }
            // With a 512 MB current limit, a 40 MB step and an emergency trim, the target is 512 -
            // 80 = 432 MB. A target below the floor is raised to the floor.
            int targetSize = (int) (currentMaxSize - optStep);
            targetSize = targetSize >= minLimit ? targetSize : minLimit;
            long usedSize = getUsedMemory();
            if (targetSize <= usedSize) {
                // The target is raised by whole steps until it is above used memory. With 450 MB
                // used, 432 becomes 472 and the shrink goes ahead. With 500 MB used, it climbs to
                // 512, which reaches the current limit.
                while (targetSize <= usedSize) {
                    targetSize += REDUCE_STEP;
                }
                // under use. not work.
                if (targetSize >= currentMaxSize) {
                    // exceedCount adds up across calls and is never reset. With the default of 20,
                    // the 21st such miss stops auto reduction.
                    exceedCount++;
                    if (exceedCount > heapConfig.exceedUsedCount) {
                        isStop = true;
                        stopAutoReduceHeap(SHRINK_FAIL_LIMIT_UNDER_USE, (int) (ORIGIN_MAX_MEMORY - currentMaxSize));
                    }
                    return "targetSize >= currentMaxSize, target:" + targetSize + ", current:" + currentMaxSize;
                }
            }

            StabilityGuardJniBridge.nativeHeapShrink(targetSize);
            // currentMaxSize is set to the target right after the native call, so the next step
            // starts from here.
            currentMaxSize = targetSize;
            // stop auto reduce once the limit reaches the immediate-level minimum
            if (currentMaxSize <= heapConfig.immediateLevelMinLimit) {
                isStop = true;
                stopAutoReduceHeap(SHRINK_FAIL_TO_MINIMUM, (int) (ORIGIN_MAX_MEMORY - currentMaxSize));
                // The new limit is passed in KB, so 192 MB becomes 196608. This happens only on
                // this stop path.
                JavaHeapMemoryMonitor.updateMaxJavaHeapMemory(currentMaxSize / 1024);
                return "shrink success, but stop auto reduce";
            }

            return "shrink success";
        }
    }

}
