/*
 * Controls the lifecycle of the periodic memory check. The first trim callback or check listener
 * to register starts it: thresholds are computed, system low-memory callbacks and an app status
 * listener are registered, and a repeating task runs every sInterval ms while the app is in the
 * foreground. Each run builds a fresh MemoryInfo from the Java heap, PSS and, for 32-bit
 * processes, VSS monitors and hands it to the check listeners. Removing the last callback stops
 * everything, and sIsStarted is also the lock that guards start, stop and the
 * foreground/background switches.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IMemoryCheckListener;
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IRDMemoryTrimCallback;
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.MemoryInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.ActivityRecordManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.IAppStatusChangedListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGThreadPool;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RDMemoryMonitor {
    private static final String TAG = "MemoryTrimMonitor";

    /**
     * Serves both as the started flag and as the object that start, stop and the status listener
     * synchronize on.
     */
    private static final AtomicBoolean sIsStarted = new AtomicBoolean();
    // 设置loop间隔为5s
    private static int sInterval = 5000;
    // 智能降级相关初始化
    // 可用Java Heap Rate < 20%，轻度告警
    public static int sMemoryTrimSlightRate = 20;
    // 可用Java Heap Rate < 15%，一般告警
    public static int sMemoryTrimGeneralRate = 15;
    // 可用Java Heap Rate < 10%，严重告警
    public static int sMemoryTrimSevereRate = 10;
    // 可用Java Heap Rate < 5%，危急告警
    public static int sMemoryTrimEmergencyRate = 5;
    // 可用Java Heap Rate < 1%，立即告警
    public static int sMemoryTrimImmediateRate = 1;

    /**
     * 小于等于1MB的时候开始告急，可以按需提高
     */
    public static int sVssMemoryMinimumThresholdMB = 1;
    /**
     * 大于3.5G的时候开始告急，可以按需降低
     */
    public static float sVssMemoryMaximumThresholdMB = 3.5f * 1024;
    /**
     * Absolute floor in KB below which JavaHeapMemoryMonitor reports the top level whatever the
     * immediate rate is. The rates and VSS limits above are read only by the monitors'
     * initMemoryData, so changes to them take effect at the next start.
     */
    public static int sHeapMemoryMinimumThresholdKB = 50;
    /**
     * Cached at start; when true, the VSS check is skipped on every tick.
     */
    private static boolean sIsProcess64Bit;

    /**
     * Non-null while a repeating task is scheduled; startTimerTaskLoopIfNeeded relies on this so
     * that it never schedules a second task.
     */
    private static ScheduledFuture<?> sFuture;

    /**
     * Pauses the timer when the app goes to the background and resumes it in the foreground, but
     * only while the monitor is started. The lock makes these calls wait for any start or stop in
     * progress.
     */
    private static final IAppStatusChangedListener sAppStatusListener = new IAppStatusChangedListener() {
        @Override
        public void onForeground() {
            synchronized (sIsStarted) {
                if (sIsStarted.get()) {
                    SGLogger.i(TAG, "app switch to foreground, try restart timer loop");
                    startTimerTaskLoopIfNeeded();
                }
            }
        }

        @Override
        public void onBackground() {
            synchronized (sIsStarted) {
                if (sIsStarted.get()) {
                    SGLogger.i(TAG, "app switch to background, try stop timer loop");
                    stopTimerTaskLoop();
                }
            }
        }
    };

    /**
     * Must run before the first tick, because the heap and VSS thresholds are derived here from
     * the current rate fields.
     */
    private static void initMemoryData(){
        JavaHeapMemoryMonitor.initMemoryData();
        VssMemoryMonitor.initMemoryData();
        sIsProcess64Bit = DeviceUtils.isProcess64Bit();
    }

    /**
     * 内存检查相关回调，一般针对Native Heap进行检查，因为Native Heap溢出系统不会回调低内存内调
     *
     * @param listener 内存检测回调
     */
    public static synchronized void registerMemoryCheckListener(IMemoryCheckListener listener) {
        if (listener == null) {
            return;
        }
        RDMemoryMonitorManager.registerMemoryCheckListener(listener);
        // Does nothing if monitoring is already running; otherwise this registration starts it.
        startMonitorIfNeeded();
    }

    /**
     * 注册trim内存回调
     *
     * @param memoryTrimCallback 回调
     */
    public static synchronized void registerMemoryTrimCallback(IRDMemoryTrimCallback memoryTrimCallback) {
        if (memoryTrimCallback == null) {
            return;
        }
        RDMemoryMonitorManager.registerTrimCallback(memoryTrimCallback);
        startMonitorIfNeeded();
    }

    private static void startMonitorIfNeeded() {
        synchronized (sIsStarted) {
            // Starts only once, and only when something is registered to receive the results.
            if (!sIsStarted.get() && RDMemoryMonitorManager.hasCallback()) {

                SGLogger.i(TAG, "memory monitor start!");
                // 初始化必要的内存数据
                initMemoryData();

                //注册低内存回调（针对Java Heap）
                RDMemoryMonitorManager.registerLowMemory();

                //监听App前后台记录
                ActivityRecordManager.getInstance().registerAppStatusListener(sAppStatusListener);

                // 进行一次初始化应用
                if (ActivityRecordManager.getInstance().isAppInForeground()) {
                    // 如果监测到当前APP已经在前台，则触发一次定时任务
                    startTimerTaskLoopIfNeeded();
                }

                // Set last and still under the lock, so status callbacks waiting on the lock see a
                // fully set-up monitor.
                sIsStarted.set(true);
            }
        }
    }

    private static void startTimerTaskLoopIfNeeded() {
        // An initial delay of 0 runs the first check at once. sInterval is read only here, so a
        // new value applies only after the task is rescheduled.
        if (sFuture == null) {
            SGLogger.i(TAG, "memory monitor start: " + sInterval);
            sFuture = SGThreadPool.scheduleTimerTask(sMemoryMonitorRunnable,
                    0, sInterval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Removes the timer and the system callbacks and marks the monitor stopped. The status
     * listener is removed even if the monitor was never started.
     */
    private static void stopMonitor() {
        synchronized (sIsStarted) {
            if (sIsStarted.get()) {
                stopTimerTaskLoop();
                //取消低内存注册
                RDMemoryMonitorManager.unregisterLowMemory();
                sIsStarted.set(false);
            }
        }
        // Outside the lock: a status dispatch holds the listener list while the listener waits
        // for sIsStarted.
        ActivityRecordManager.getInstance().unRegisterAppStatusListener(sAppStatusListener);
    }

    private static void stopTimerTaskLoop() {
        if (sFuture != null && !sFuture.isCancelled()) {
            // Passing true interrupts a check that is running; clearing the field lets the next
            // start schedule a new task.
            sFuture.cancel(true);
            sFuture = null;
        }
    }

    /**
     * 反注册内存检测回调
     *
     * @param listener 回调
     */
    public static synchronized void unregisterMemoryCheckListener(IMemoryCheckListener listener) {
        if (listener == null) {
            return;
        }
        RDMemoryMonitorManager.unregisterMemoryCheckListener(listener);
        // Monitoring stops only when neither check listeners nor trim callbacks remain.
        if (!RDMemoryMonitorManager.hasCallback()) {
            stopMonitor();
        }

    }

    /**
     * 取消注册trim内存回调
     *
     * @param memoryTrimCallback 回调
     */
    public static synchronized void unregisterTrimCallback(@NonNull IRDMemoryTrimCallback memoryTrimCallback) {
        // Uses the same stop rule as the check-listener path: monitoring ends once no callback of
        // either kind is left.
        RDMemoryMonitorManager.unregisterCallback(memoryTrimCallback);
        if (!RDMemoryMonitorManager.hasCallback()) {
            stopMonitor();
        }
    }

    /**
     * 更新相关配置
     */
    public static synchronized void updateConfig(JSONObject configFromServer) {
        if (configFromServer == null) {
            return;
        }

        // A missing key resets its field to the default rather than keeping the current value, and
        // each default equals the field's initial value. vss_max_mb defaults to 3584, the same 3.5
        // × 1024 MB the field starts with.
        sInterval = configFromServer.optInt("looper_interval", 5000);

        sMemoryTrimSlightRate = configFromServer.optInt("slight", 20);
        sMemoryTrimGeneralRate = configFromServer.optInt("general", 15);
        sMemoryTrimSevereRate = configFromServer.optInt("severe", 10);
        sMemoryTrimEmergencyRate = configFromServer.optInt("emergency", 5);
        sMemoryTrimImmediateRate = configFromServer.optInt("immediate", 1);

        sVssMemoryMinimumThresholdMB = configFromServer.optInt("vss_min_mb", 1);
        sVssMemoryMaximumThresholdMB = configFromServer.optInt("vss_max_mb", 3584);

        sHeapMemoryMinimumThresholdKB = configFromServer.optInt("heap_min_kb", 50);

        // 已启动时重新启动监控以应用新配置
        if (sIsStarted.get()) {
            // Stopping and then starting recomputes the thresholds from the new rates and
            // reschedules the task with the new interval. startMonitorIfNeeded restarts only while
            // a callback is still registered.
            stopMonitor();
            startMonitorIfNeeded();
        }
    }

    /**
     * Runs as the scheduled task of SGThreadPool. The heap step fills the max and available heap
     * and may fire trim callbacks before PSS and VSS are read. Check listeners get the MemoryInfo
     * only after every step has run.
     */
    private static final Runnable sMemoryMonitorRunnable = new Runnable() {
        @Override
        public void run() {
            MemoryInfo memoryInfo = new MemoryInfo();
            // 观测当前的JavaHeap的数据
            JavaHeapMemoryMonitor.observeJavaHeapMemory(memoryInfo);
            // 观测当前的PSS内存数据
            PhysicalMemoryMonitor.observePssMemory(memoryInfo);
            // 观测当前的VSS内存数据（只有32位的进程需要这个参数，64位进程不进行这个观察）
            if (!sIsProcess64Bit) {
                VssMemoryMonitor.observeVssMemory(memoryInfo);
            }

            // 上报当前的内存信息
            RDMemoryMonitorManager.onMemoryCheck(memoryInfo);
        }
    };
}
