/*
 * Static holder that init fills and that the adapter's other classes read through plain getters.
 * The fields are volatile, so other threads see the values init wrote. Before init, every getter
 * returns null, and callers such as SimpleLog and the broadcast receiver check for that. A second
 * init call replaces every field and calls MMKV.initialize again, but the receiver is registered
 * only once.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Holds what the adapter's stores need: the process name, the thread proxy, the log, the report
 * and exception callbacks. init opens MMKV under mmkvRootDir and starts the cross-process change
 * receiver.
 */
public class VBKVInitTask {
    private static volatile String sProcessName;
    private static volatile IThreadProxy sThreadProxy;
    private static volatile ILog sLog;
    private static volatile IVBKVReport sReport;
    private static volatile IExceptionCallback sExceptionCallback;
    private static volatile Context sContext;

    public static synchronized void init(Context context, String mmkvRootDir, String processName,
                                         final ILibLoader libLoader, IThreadProxy threadProxy, ILog log,
                                         IVBKVReport report, IExceptionCallback exceptionCallback) {
        // Checked first, so a null proxy throws before any field is set or MMKV is touched.
        if (threadProxy == null) {
            throw new RuntimeException("threadProxy must not be null");
        }
        // Prefers the application context, so the static field does not hold on to a shorter-lived
        // context; falls back to the given context when there is none.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sProcessName = processName;
        sThreadProxy = threadProxy;
        sLog = log;
        sReport = report;
        sExceptionCallback = exceptionCallback;
        // If libLoader is null, the callback loads nothing.
        MMKV.initialize(mmkvRootDir, new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                if (libLoader != null) {
                    libLoader.loadLibrary(libName);
                }
            }
        });
        // Runs last, so the receiver's dispatch already finds the context, process name and thread
        // proxy set.
        VBKVCrossProcessBroadcastImpl.registerReceiver(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getProcessName() {
        return sProcessName;
    }

    public static IThreadProxy getThreadProxy() {
        return sThreadProxy;
    }

    public static ILog getLog() {
        return sLog;
    }

    public static IVBKVReport getReport() {
        return sReport;
    }

    public static IExceptionCallback getIExceptionCallback() {
        return sExceptionCallback;
    }
}
