/*
 * Keeps the main thread running after selected exceptions by re-entering the main Looper inside a
 * catch block. start posts a runnable at the front of the main queue that calls Looper.loop() in
 * an endless loop. An exception escaping any later message lands in its catch. There
 * processExceptionInMainThread asks RDWhiteCrashManger, then a fixed chain of ExceptionProcessor
 * instances, whether the exception is handled. Handled exceptions go into a five-entry,
 * newest-first record list and the loop resumes; the rest are rethrown and end the thread as
 * usual.
 */
package com.tencent.qqlive.whitecrash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.crash.MIUIFontCrashFix;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;
import com.tencent.qqlive.whitecrash.processors.ActionModeExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.ActivityRecordMissionExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.ActivityTopStateUpdateExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.BroadcastDeliverExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.DeadSystemExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.MessageQueueBarrierExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.RemoteServiceExceptionProcessor;
import com.tencent.qqlive.whitecrash.processors.ToastBadTokenExceptionProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainThreadCrashCatcher {

    public static final String TAG = "CrashCatcher";
    public static final int MAX_IGNORE_EXCEPTION_RECORD_COUNT = 5;

    private MainThreadCrashCatcher() {
    }

    /**
     * Set once by start, so the catching loop is installed at most once per process.
     */
    private static AtomicBoolean isStarted = new AtomicBoolean();

    private static List<String> ignoreExceptionList = new ArrayList<>();
    private static List<ExceptionProcessor> exceptionProcessorList;

    public static void addIgnoreExceptionRecord(Throwable throwable) {
        String exceptionStr = TimeUtils.formatMillis(System.currentTimeMillis()) + ":\n"
                + ExceptionUtils.exceptionToString(throwable);
        // The newest record goes first. Once a sixth is added, the last (oldest) one is dropped,
        // so after records A to F the list holds F, E, D, C, B.
        ignoreExceptionList.add(0, exceptionStr);
        if (MainThreadCrashCatcher.ignoreExceptionList.size() > MAX_IGNORE_EXCEPTION_RECORD_COUNT) {
            MainThreadCrashCatcher.ignoreExceptionList.remove(ignoreExceptionList.size() - 1);
        }
    }

    public static String dumpIgnoreExceptionRecords() {
        return TextUtils.join("\n", MainThreadCrashCatcher.ignoreExceptionList);
    }

    private static List<ExceptionProcessor> generateExceptionProcessorList() {
        List<ExceptionProcessor> processorList = new ArrayList<>();
        processorList.add(new ActivityTopStateUpdateExceptionProcessor());
        processorList.add(new BroadcastDeliverExceptionProcessor());
        processorList.add(new ToastBadTokenExceptionProcessor());
        processorList.add(new ActionModeExceptionProcessor());
        processorList.add(new ActivityRecordMissionExceptionProcessor());
        processorList.add(new MessageQueueBarrierExceptionProcessor());
        processorList.add(new DeadSystemExceptionProcessor());
        processorList.add(new RemoteServiceExceptionProcessor());
        processorList.add(new MIUIFontCrashFix());
        return processorList;
    }

    public static boolean processExceptionInMainThread(Throwable throwable) {
        // Only exceptions caught on the main thread are processed, which also keeps the lazy
        // creation below on that one thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return false;
        }
        if (RDWhiteCrashManger.handleWhiteCrashException(throwable)) {
            return true;
        }
        if (exceptionProcessorList == null) {
            exceptionProcessorList = generateExceptionProcessorList();
        }
        // Order matters: the first processor whose process returns true claims the exception, and
        // the later ones are not asked.
        for (ExceptionProcessor exceptionProcessor : exceptionProcessorList) {
            if (exceptionProcessor.process(throwable)) {
                SGLogger.i(TAG, "exception processed by: " + exceptionProcessor.getClass().getName());
                return true;
            }
        }
        return false;
    }

    public static void start() {
        if (!StabilityGuardConfig.isMainThreadCatchAllowed()) {
            return;
        }
        // compareAndSet makes repeated or concurrent start calls install the loop only once.
        if (isStarted.compareAndSet(false, true)) {
            startCatchLooper();
        }
    }

    private static void startCatchLooper() {
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
            while (true) {
                try {
                    // This nested loop takes over dispatching main-thread messages. After a
                    // handled exception the while loop enters it again, so dispatching goes on.
                    Looper.loop();
                } catch (Throwable t) {
                    SGLogger.e(TAG, t, "loop crash:" + t.getMessage());
                    // The setting is read again on each crash, so turning it off later lets the
                    // next exception propagate.
                    if (!StabilityGuardConfig.isMainThreadCatchAllowed()) {
                        throw t;
                    }
                    if (processExceptionInMainThread(t)) {
                        addIgnoreExceptionRecord(t);
                    } else {
                        throw t;
                    }
                }
            }
        });
    }
}
