/*
 * Fans each launch operation out to every registered LaunchReporter. The static entry points turn
 * a call into an operation code plus string args, act only in the main process, and pass the code
 * to each enum constant in declaration order, BEACON before R_MONITOR. execute then checks the
 * args and calls the matching reporter method, and match looks a constant up by its reporter's
 * simple class name.
 */
package com.tencent.submarine.rmonitor.launch.reporter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;

public enum ReportExecutor {
    /**
     * Each constant builds its reporter once, when the enum is initialized, so every caller shares
     * that reporter's state.
     */
    BEACON(BeaconLaunchReporter.class.getSimpleName(), new BeaconLaunchReporter()),
    R_MONITOR(RMonitorLaunchReporter.class.getSimpleName(), new RMonitorLaunchReporter());

    private static final String TAG = "ReportExecutor";
    
    private final String reportName;
    private final LaunchReporter reporter;

    ReportExecutor(final String reportName, final LaunchReporter reporter) {
        this.reportName = reportName;
        this.reporter = reporter;
    }

    public static void addTag(@NonNull final String tag) {
        executeByOperationType(LaunchOperationType.ADD_TAG, tag);
    }

    public static void beginSpan(@NonNull final String spanName, @Nullable String scene) {
        executeByOperationType(LaunchOperationType.BEGIN_SPAN, spanName, scene);
    }

    public static void endSpan(@NonNull final String spanName) {
        executeByOperationType(LaunchOperationType.END_SPAN, spanName);
    }

    private static void execute(ReportExecutor executor, @LaunchOperationType int operationType, String... args) {
        if (executor == null) {
            return;
        }
        LaunchReporter reporter = executor.reporter;
        if (reporter == null) {
            return;
        }
        switch (operationType) {
            case LaunchOperationType.BEGIN_SPAN:
                // Both slots must exist; the public beginSpan always passes two, and scene may be
                // null.
                if (args != null && args.length >= 2) {
                    reporter.beginSpan(args[0], args[1]);
                }
                break;
            case LaunchOperationType.END_SPAN:
                // Only args[0] is read; any further elements are ignored.
                if (!Utils.isEmpty(args)) {
                    reporter.endSpan(args[0]);
                }
                break;
            case LaunchOperationType.ADD_TAG:
                if (!Utils.isEmpty(args)) {
                    reporter.addTag(args[0]);
                }
                break;
            case LaunchOperationType.REPORT:
                // REPORT ignores args, which is why report passes a null array.
                reporter.report();
                break;
            default:
                Log.d(TAG, "operationType is not support：" + operationType);
                break;
        }
    }

    /***
     * 根据不同类型进行不同操作
     *
     * @param operationType 操作类型
     * @param args          参数：不同类型表示的意思不一样
     *                      BEGIN：args[0]: spanName, args[1]: scene
     *                      END: args[0]: spanName
     *                      ADD_TAG: args[0]: tag
     *                      REPORT: null
     */
    private static void executeByOperationType(@LaunchOperationType int operationType, String... args) {
        // Outside the main process, every operation is dropped without a log.
        if (ProcHelper.isMainProc()) {
            ReportExecutor[] reportExecutors = ReportExecutor.values();
            for (ReportExecutor reportExecutor : reportExecutors) {
                execute(reportExecutor, operationType, args);
            }
        }
    }

    @Nullable
    public static ReportExecutor match(@NonNull String name) {
        ReportExecutor[] reportExecutors = values();
        for (ReportExecutor executor : reportExecutors) {
            // Compares against the simple class name, so "BeaconLaunchReporter" returns BEACON and
            // an unknown name returns null.
            if (executor.reportName.equals(name)) {
                return executor;
            }
        }
        return null;
    }

    public static void report() {
        executeByOperationType(LaunchOperationType.REPORT, (String[]) null);
    }

    public LaunchReporter getLaunchReporter() {
        return reporter;
    }

    public String getReportName() {
        return reportName;
    }

}
