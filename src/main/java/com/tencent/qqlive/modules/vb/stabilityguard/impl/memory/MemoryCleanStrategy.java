/*
 * Tries to cut virtual memory size under low memory. It records the current VSS, then shrinks the
 * Java heap, releases WebView memory and asks for a GPU cache trim. It then polls VSS every 50 ms
 * on a timer while the caller blocks for at most 600 ms on a latch. The polling task ends the loop
 * on a drop below the baseline, an invalid reading, three rises, or 500 ms of accumulated delay.
 * All state is held in static fields: launchTimerLoop resets it, the task updates it,
 * notifyTaskCompleted records the outcome and releases the latch, and release clears the timer and
 * the latch.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory;

import android.annotation.SuppressLint;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGThreadPool;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.report.MemoryCleanReport;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.utils.VmUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Description: 系统进入低内存状态时 vss 高水位强制回收逻辑
 */
public class MemoryCleanStrategy {
    private static final String TAG = "MemoryCleanStrategy";

    private static final int CLEAN_FAILED_REPEATED_TOTAL = 3;
    private static final int PERIOD_INCREMENT_DELAY_TIME = 50;
    /**
     * Each tick reports a loop result code to MemoryCleanReport: 0 for a drop, 1 for an invalid
     * reading, 2 for repeated rises, and 3 when the delay limit is reached.
     */
    private static final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            // step 1: get vss after clean.
            float vssAfterMB = VmUtils.getVmSizeAndRssMB().getFirst();

            // step 2: check vss.
            if (vssAfterMB < 0) {
                SGLogger.e(TAG, "vss less than 0");
                notifyTaskCompleted(false);
                MemoryCleanReport.reportCleanStrategyLoopResult(1, sBeforeCleanVss, vssAfterMB, sCurrentRepeatedTime);
                return;
            } else if (vssAfterMB < sBeforeCleanVss) {
                SGLogger.i(TAG, "clean success, before clean vss = " + sBeforeCleanVss + ", and after clean vss = " + vssAfterMB);
                notifyTaskCompleted(true);
                MemoryCleanReport.reportCleanStrategyLoopResult(0, sBeforeCleanVss, vssAfterMB, sCurrentRepeatedTime);
                return;
            } else {
                // Only readings above the baseline increase the repeat count. A reading equal to
                // the baseline keeps polling without counting.
                if (sCurrentRepeatedTime >= CLEAN_FAILED_REPEATED_TOTAL) {
                    // vss after more than vss before, mark clean failed
                    SGLogger.e(TAG, "clean failed or not work");
                    notifyTaskCompleted(false);
                    MemoryCleanReport.reportCleanStrategyLoopResult(2, sBeforeCleanVss, vssAfterMB, sCurrentRepeatedTime);
                    return;
                }

                // The delay grows by 50 on each tick that continues. Ticks at 0, 50, and so on up
                // to 500 ms can run, so the tick that sees 500 ends the loop inside the caller's
                // 600 ms wait.
                if (sTotalDelayTime >= 500) {
                    SGLogger.e(TAG, "delay reach 500ms limit, stop looper");
                    notifyTaskCompleted(false);
                    MemoryCleanReport.reportCleanStrategyLoopResult(3, sBeforeCleanVss, vssAfterMB, sCurrentRepeatedTime);
                    return;
                }

                // 当返回的 vss 大于之前保存的值，重新保存这个值，并进入下一次循环
                if (vssAfterMB > sBeforeCleanVss) {
                    sCurrentRepeatedTime += 1;
                    sBeforeCleanVss = vssAfterMB;
                    SGLogger.i(TAG, "clean after vss is more than before, repeat = " + sCurrentRepeatedTime);
                }
            }

            // step 3: continue detect vss result
            sTotalDelayTime += PERIOD_INCREMENT_DELAY_TIME;
            SGLogger.i(TAG, "repeat again to lookup vss, delay time is = " + sTotalDelayTime);
        }
    };
    private static int sTotalDelayTime = 0;
    private static int sCurrentRepeatedTime = 0;
    private static boolean sCleanSuccess = false;
    private static ScheduledFuture sScheduledFuture;
    private static CountDownLatch sCountDownLatch;
    private static float sBeforeCleanVss;

    private static void cancelScheduleTask() {
        ScheduledFuture future = sScheduledFuture;
        // Called from inside a tick, this stops later runs. Called from release after a timeout,
        // it may interrupt a tick that is still running.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
        }
    }

    public static boolean cleanImmediateWhenLowMemory(long needProcessSize) {
        if (!StabilityGuardConfig.enableLowMemoryImmediateClean()) {
            SGLogger.i(TAG, "clean switch is closed");
            return false;
        }

        // step1: check vss.
        sBeforeCleanVss = VmUtils.getVmSizeAndRssMB().getFirst();
        if (sBeforeCleanVss < 0) {
            SGLogger.e(TAG, "get vss less than 0, return");
            return false;
        }

        // step2: do clean start
        long startSystem = System.currentTimeMillis();
        // Polling starts only after these calls return. The GPU trim is posted to the main thread,
        // so it may land during polling.
        HeapManager.immediateShrinkHeap(needProcessSize);
        WebViewHooker.releaseWebViewMemoryInMainThread();
        GpuMemoryRelease.cleanGraphicsCache();


        // step3: poll vss periodically and wait for the result.
        sCountDownLatch = new CountDownLatch(1);
        launchTimerLoop(sRunnable);

        try {
            // The return value of await is ignored. On timeout, sCleanSuccess keeps the false set
            // by launchTimerLoop unless a tick has already completed.
            sCountDownLatch.await(600, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            SGLogger.e(TAG, e);
        }
        // This cancels a timer that is still running after a timeout and nulls the latch, so a
        // late tick's notifyCountDown does nothing.
        release();

        // step4: report if success reason.
        long endSystem = System.currentTimeMillis();
        // The VSS value reported here may be the raised baseline, not the first reading.
        MemoryCleanReport.reportCleanStrategyIfSuccess(sBeforeCleanVss, endSystem - startSystem, sCleanSuccess);
        return sCleanSuccess;
    }

    private static void launchTimerLoop(Runnable runnable) {
        // The shared counters are reset before scheduling because they keep their values from the
        // previous clean.
        sCleanSuccess = false;
        sTotalDelayTime = 0;
        sCurrentRepeatedTime = 0;
        sScheduledFuture = SGThreadPool.scheduleTimerTask(runnable,
                0, PERIOD_INCREMENT_DELAY_TIME, TimeUnit.MILLISECONDS);
    }

    private static void notifyCountDown() {
        CountDownLatch latch = sCountDownLatch;
        if (latch != null) {
            SGLogger.i(TAG, "notifyCountDown");
            latch.countDown();
        }
    }

    private static void notifyTaskCompleted(boolean cleanSuccess) {
        // The timer is cancelled first, so no further tick runs, and the flag is set before
        // countDown, so the waiting thread sees the result once await returns.
        cancelScheduleTask();
        sCleanSuccess = cleanSuccess;
        notifyCountDown();
    }

    @SuppressLint("NewApi")
    private static void release() {
        cancelScheduleTask();
        sScheduledFuture = null;
        sCountDownLatch = null;
    }
}
