/*
 * Replaces the process-wide default uncaught-exception handler with one that wraps whatever
 * handler was installed before. A crash first goes through three stability-guard hooks; if any
 * returns true, the crash counts as handled and nothing further runs. Otherwise it is recorded
 * with the crash watchdog and info collector, the given receiver is unregistered from the context,
 * and the previous handler is called.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashInfoCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.crashmonitor.CrashWatchDog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.TimeOutExceptionHandle;
import com.tencent.qqlive.whitecrash.RDWhiteCrashManger;

class RemoteServiceExceptionFix {

    public static final String TAG = "RemoteServiceExceptionFix";

    public RemoteServiceExceptionFix() {
    }

    public static void fix(final Context context, final BroadcastReceiver receiver) {
        // Captured before replacement so the wrapper can delegate to it at the end of the chain.
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // stability guard hooks get the first chance to swallow the crash
                if (TimeOutExceptionHandle.handle(t, e)) {
                    return;
                }
                if (ThreadHooker.handleAddThreadWorkerFailedException(e)) {
                    return;
                }
                if (RDWhiteCrashManger.handleWhiteCrashSubThread(e)) {
                    return;
                }
                CrashWatchDog.INSTANCE.uncaughtException(t, e);
                CrashInfoCollector.addExtraInfoCollector(e);
                unregisterAndDispatch(t, e);
            }

            private void unregisterAndDispatch(Thread t, Throwable e) {
                try {
                    // Unregistering can throw, for example when the receiver is not registered;
                    // the failure is only logged so the previous handler is still reached.
                    context.unregisterReceiver(receiver);
                } catch (Exception ex) {
                    SimpleLog.i(TAG, "unregisterReceiver ex" + ex);
                }
                uncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
    }
}
