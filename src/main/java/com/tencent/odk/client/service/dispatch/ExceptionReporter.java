/*
 * Handles uncaught exceptions by first offering the throwable to three crash handlers, any of
 * which can swallow it. Otherwise it notifies CrashWatchDog and CrashInfoCollector and records the
 * crash. Recording stores an exception event in EventBuffer when StatConfig enables automatic
 * exception capture, then hands the throwable to the handler installed before this one. A flag
 * lets only the first crash that reaches reportUncaughtException do the storing and forwarding.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.service.event.ErrorType;
import com.tencent.odk.client.service.event.ExceptionEventBuilder;
import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.utils.Logger;
import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashInfoCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.crashmonitor.CrashWatchDog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.TimeOutExceptionHandle;
import com.tencent.qqlive.whitecrash.RDWhiteCrashManger;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private Context context;
    private AtomicBoolean handlingCrash = new AtomicBoolean(false);
    private Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionReporter(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ExceptionReporter.hookUncaughtException(this, thread, throwable);
    }

    @HookImpl(value = "uncaughtException", mayCreateSuper = true)
    @ImplementedInterface(value = "java.lang.Thread$UncaughtExceptionHandler", scope = Scope.ALL)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void hookUncaughtException(ExceptionReporter _this, Thread t, Throwable e) {
        // 处理超时异常
        if (TimeOutExceptionHandle.handle(t, e)) {
            // When any of these handlers returns true, handling ends here: StatService is not
            // marked crashed, nothing is stored and the previous handler is not called.
            return;
        }

        // 处理 add thread worker failed 异常
        if (ThreadHooker.handleAddThreadWorkerFailedException(e)) {
            return;
        }

        if (RDWhiteCrashManger.handleWhiteCrashSubThread(e)) {
            return;
        }

        CrashWatchDog.INSTANCE.uncaughtException(t, e);
        CrashInfoCollector.addExtraInfoCollector(e);
        // 捕获到异常后的处理
        _this.reportUncaughtException(t, e);
    }

    /**
     * 捕获到异常后的处理
     */
    public void reportUncaughtException(Thread thread, Throwable throwable) {
        // Set on every call, including repeated ones that the flag below turns away.
        StatService.getInstance(context).crashed = true;
        // Only the first call passes. A later crash, for example on another thread while the first
        // is being handled, stores no event and is not forwarded to defaultHandler.
        if (handlingCrash.compareAndSet(false, true)) {

            do {

                if (!StatConfig.isAutoExceptionCaught()) {

                    Logger.info("crash happened, but ODK AutoExceptionCaught is desable.");
                    // Leaves the do/while so event building is skipped, but forwarding below still
                    // runs.
                    break;
                }

                // 自定义构建string，对异常上报进行上报
                try {
                    ExceptionEventBuilder eventBuilder = new ExceptionEventBuilder(context, ErrorType.AUTO_EXCEPTION, throwable.getMessage(), throwable,
                            thread);
                    String exceptionEvent = eventBuilder.build();
                    EventBuffer.getInstance(context).storeEvent(exceptionEvent);

                } catch (Throwable e) {
                    // Errors while building or storing the event are only logged, so the throwable
                    // still reaches defaultHandler.
                    Logger.error(e.getMessage(), e);

                }
            } while (false);

            // Forwarding is skipped when there was no earlier handler or when the earlier one is
            // also an ExceptionReporter, so the call never passes into another instance of this
            // class.
            if ((defaultHandler != null) && !(defaultHandler instanceof ExceptionReporter)) {

                // 把未被捕获的异常转交给系统默认的异常处理方式,有可能是上级
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
