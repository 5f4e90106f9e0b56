/*
 * Sends caught errors and out-of-memory snapshots to reporting services. reportOOMInfo reads peak
 * and current virtual size and thread count from the process status, adds file-descriptor counts
 * plus Debug heap and PSS figures, and posts them as one quality event. reportError builds a
 * stack-trace string and crash extra data on an IO task from IVBThreadService and hands them, with
 * the original thread, to CrashReport. Both reportOrThrowIfDebug variants delegate to reportError.
 */
package com.tencent.submarine.aoputil.thread;

import android.os.Debug;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.crash.SubmarineCrashHandle;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.utils.MemUtils;

import java.util.Map;

/**
 * 异常及OOM信息上报
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    /**
     * Order matters: reportOOMInfo reads index 0 as the peak, 1 as the size and 3 as the thread
     * count from the array returned for these fields.
     */
    private static final String[] MEM_INFO_FIELDS = {"VmPeak:", "VmSize:", "VmRSS:", "Threads:"};
    /**
     * One map is shared and refilled by every call; reportOOMInfo is synchronized so two threads
     * never fill it at once, and each call overwrites the same keys.
     */
    private static final Map<String, String> sEventParams = new ArrayMap<>(10);

    public static synchronized void reportOOMInfo(String oomMessage) {
        long[] processInfo = MemUtils.getProcessInfo(android.os.Process.myPid(), MEM_INFO_FIELDS);
        // Fewer values than fields would make the index reads below go out of bounds, so the event
        // is skipped instead.
        if (processInfo.length < MEM_INFO_FIELDS.length) {
            QQLiveLog.i(TAG, "reportOOMInfo processInfo empty");
            return;
        }
        sEventParams.put("oom_catch", oomMessage);
        sEventParams.put("fd", Integer.toString(MemUtils.getProcessFDCount(android.os.Process.myPid())));
        sEventParams.put("fd_max", Integer.toString(MemUtils.getProcessMaxFDCount(android.os.Process.myPid())));
        sEventParams.put("threads", Long.toString(processInfo[3]));
        sEventParams.put("vss_size", Long.toString(processInfo[1]));
        sEventParams.put("vss_peak", Long.toString(processInfo[0]));
        sEventParams.put("pss", Long.toString(Debug.getPss()));
        sEventParams.put("native_heap", Long.toString(Debug.getNativeHeapSize()));
        sEventParams.put("native_allocate", Long.toString(Debug.getNativeHeapAllocatedSize()));
        sEventParams.put("native_free", Long.toString(Debug.getNativeHeapFreeSize()));
        QualityReport.reportQualityEvent("business_error_report", sEventParams);
    }

    public static void reportError(Throwable t) {
        // t.getMessage() may be null, and that null is passed on as the message.
        reportError(t, t.getMessage());
    }

    public static void reportOrThrowIfDebug(Throwable t) {
        reportOrThrowIfDebug(t, t.getMessage());
    }

    public static void reportError(Throwable t, String msg) {
        // The calling thread is captured here because the report is built on an IO worker; passing
        // it on ties the report to the thread where the error happened.
        Thread thread = Thread.currentThread();
        RAFT.get(IVBThreadService.class).execIOTask(new Runnable() {
            @Override
            public void run() {
                String stackTrace = TextUtils.join("\n", t.getStackTrace());
                String errorId = t.getClass().getName();
                // Extra crash data uses the error class name as its id and the newline-joined
                // stack trace, then becomes bytes in the platform default charset.
                byte[] extraMessage = new SubmarineCrashHandle()
                        .getCrashExtraMessage(false,
                                errorId, "", stackTrace, 0,
                                System.currentTimeMillis()).getBytes();
                CrashReport.handleCatchException(thread, t, msg, extraMessage);
            }
        });
    }

    public static void reportOrThrowIfDebug(Throwable t, String msg) {
        reportError(t, msg);
    }
}
