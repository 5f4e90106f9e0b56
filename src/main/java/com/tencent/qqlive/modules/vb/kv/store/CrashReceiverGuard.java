/*
 * Wraps the process-wide default uncaught-exception handler. On a crash, the given receiver is
 * first unregistered from the context, and then the previously installed handler runs with the
 * same thread and exception. A failed unregister is only logged and does not stop the hand-off.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.content.BroadcastReceiver;
import android.content.Context;

class CrashReceiverGuard {

    public static void install(final Context context, final BroadcastReceiver receiver) {
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {


            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    // 崩溃时先解除广播接收者的注册，再交给原来的处理器
                    context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    KvLog.log("RemoteServiceExceptionFix", "unregisterReceiver ex" + e);
                }
                crashHandler.uncaughtException(thread, ex);
            }
        });
    }

}
