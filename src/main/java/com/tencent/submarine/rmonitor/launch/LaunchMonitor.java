/*
 * A singleton facade over launch timing. Span calls (spanStart and spanEnd, optionally with a
 * parent) and tags go to ReportExecutor, which reportAppFullLaunch then tells to report. taskStart
 * and taskEnd go to TaskTimeRecorder, whose per-task costs are printed only when Config.isDebug()
 * is true. setStrictMode can install a StrictMode thread policy and records that it did, so
 * printTaskExecuteCostTime can pass that state on to the recorder.
 */
package com.tencent.submarine.rmonitor.launch;

import android.os.StrictMode;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.rmonitor.launch.recorder.TaskTimeRecorder;
import com.tencent.submarine.rmonitor.launch.reporter.ReportExecutor;

/**
 * 启动检测
 */
public class LaunchMonitor {
    /**
     * The private constructor means getInstance, backed by this holder's create, is the only way
     * to obtain an instance.
     */
    private static final Singleton<LaunchMonitor> INSTANCE = new Singleton<LaunchMonitor>() {
        @Override
        public LaunchMonitor create(Object... params) {
            return new LaunchMonitor();
        }
    };

    // 是否开启StrictMode
    private boolean isStrictMode;

    private LaunchMonitor() {
    }

    /**
     * 功能描述: 是否允许开启StrictMode，仅在debug且打开StrictMode时才允许开启
     *
     * @return boolean 是否允许开启
     */
    private boolean allowStrictMode() {
        // Both conditions must hold: when Config.isDebug() is false, StrictMode stays off whatever
        // the setting says.
        return Config.isDebug() && ConfigHelper.getInstance().getSettingsConfig().getLaunchTaskStrictModeBool();
    }

    /**
     * 功能描述: 生成检测策略。该策略用于检测当前线程上的自定义耗时操作。
     *
     * @return android.os.StrictMode.ThreadPolicy 检测策略
     */
    private StrictMode.ThreadPolicy generateStrictModePolicy() {
        // Only custom slow calls are detected, that is code marked with StrictMode.noteSlowCall;
        // disk and network access on this thread are not flagged by this policy.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectCustomSlowCalls()   // 自定义的耗时操作
                .penaltyDialog() // 使用弹窗提示
                .penaltyLog()    // 输出日志
                .build();
        return threadPolicy;
    }

    public static LaunchMonitor getInstance() {
        return INSTANCE.get();
    }

    /**
     * 功能描述: 添加针对于整体启动链路的自定义标签
     *
     * @param tag 自定义标签
     */
    public void addTag(@NonNull String tag) {
        ReportExecutor.addTag(tag);
    }

    /**
     * 功能描述: 打印各任务的耗时信息
     */
    public void printTaskExecuteCostTime() {
        if (Config.isDebug()) {
            TaskTimeRecorder.getInstance().printCostTime(isStrictMode);
        }
    }

    /**
     * 功能描述: 上报APP整体启动链路
     */
    public void reportAppFullLaunch() {
        ReportExecutor.report();
    }

    /**
     * 功能描述: 打开当前线程的耗时操作检测
     */
    public void setStrictMode() {
        if (allowStrictMode()) {
            // StrictMode thread policies apply only to the calling thread, so this must be called
            // on the thread whose slow calls should be caught.
            StrictMode.setThreadPolicy(generateStrictModePolicy());
            // Set only after the policy is installed; it stays false if setStrictMode is never
            // called or is not allowed.
            isStrictMode = true;
        }
    }

    public void spanEnd(@NonNull @LaunchSpan String... spans) {
        // An empty array returns at once; empty names inside the array are skipped, so one bad
        // entry does not stop the others from ending.
        if (Utils.isEmpty(spans)) {
            return;
        }
        for (String span : spans) {
            if (Utils.isEmpty(span)) {
                continue;
            }
            // A single String argument is more specific than varargs, so this resolves to the
            // single-span overload rather than recursing.
            spanEnd(span);
        }

    }

    public void spanStart(@NonNull @LaunchSpan String... spans) {
        if (Utils.isEmpty(spans)) {
            return;
        }
        for (String span : spans) {
            if (Utils.isEmpty(span)) {
                continue;
            }
            // Each span started through this overload gets a null parent.
            spanStart(span);
        }
    }

    public void spanEnd(@NonNull @LaunchSpan String span) {
        ReportExecutor.endSpan(span);
    }

    public void spanStart(@NonNull @LaunchSpan String span) {
        // Passes a null parent, so top-level spans and child spans share one path into
        // ReportExecutor.beginSpan.
        spanStartWithParent(span, null);
    }

    public void spanStartWithParent(@NonNull @LaunchSpan String span, String parentSpan) {
        ReportExecutor.beginSpan(span, parentSpan);
    }

    /**
     * 功能描述: 耗时任务结束的打点
     *
     * @param task 任务名
     */
    public void taskEnd(@NonNull String task) {
        // 结束打卡统计
        TaskTimeRecorder.getInstance().endTime(task);
    }

    /**
     * 功能描述: 耗时任务开始的打点
     *
     * @param task 任务名
     */
    public void taskStart(@NonNull String task) {
        // 开启打卡统计
        TaskTimeRecorder.getInstance().beginTime(task);
    }

}
