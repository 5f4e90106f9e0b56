/*
 * Handles a native library load failure. Each call marks X as not loaded and stores the error
 * message. On the first failure in the process, it fills ReportManager2's shared params with the
 * app's ABI and library directory plus device build details. It then queues a ReportTask tagged
 * "x2" on TaskExecutor if ReportGate allows.
 */
package com.tencent.qimei.codez.soloaderror;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.tencent.qimei.codez.b.ReflectUtils;
import com.tencent.qimei.codez.b.ReportGate;
import com.tencent.qimei.codez.threads.TaskExecutor;
import com.tencent.qimei.codez.g.ErrorHandler;
import com.tencent.qimei.codez.report.ReportKey;
import com.tencent.qimei.codez.report.ReportManager2;
import com.tencent.qimei.codez.report.ReportSwitch;
import com.tencent.qimei.codez.report.ReportTask;
import com.tencent.qimei.codez.jni.X;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

public final class LoadResultListener implements ErrorHandler {

    public final Context context;

    public LoadResultListener(Context paramContext) {
        context = paramContext;
    }

    public void reportError(Throwable paramThrowable) {
        // These two updates run on every call, even after the report is sent, so X.loadError
        // always holds the latest message.
        X.setLoaded(false);
        // getMessage may return null; it is passed on unchanged to loadError and to the params.
        String msg = paramThrowable.getMessage();
        X.loadError = msg;
        // The so-load failure is reported only once per process
        if (!ReportSwitch.soLoadErrorReported) {
            ReportManager2 manager = ReportManager2.getInstance();
            // primaryCpuAbi is not a public field of ApplicationInfo, so it is read by reflection.
            // An empty string is used when context is null.
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_PRIMARY_CPUABI.key, context == null ? ""
                    : (String) ReflectUtils.getFieldValue(ApplicationInfo.class.getName(),
                    context.getApplicationInfo(), "primaryCpuAbi"));
            // The condition is written the other way round from the line above, but it gives the
            // same result: reflection when context exists, an empty string otherwise.
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_NATIVE_LIBRARY_DIR.key, context != null
                    ? (String) ReflectUtils.getFieldValue(ApplicationInfo.class.getName(),
                    context.getApplicationInfo(), "nativeLibraryDir") : "");
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_CPU_ABI.key, Build.CPU_ABI);
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_CPU_ABI2.key, Build.CPU_ABI2);
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_MODEL.key, DeviceInfoMonitor.getModel());
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_BRAND.key, Build.BRAND);
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_VERSION_SDK.key, Build.VERSION.SDK);
            manager.params.put(ReportKey.REPORT_SOLOAD_ERROR_ERRMSG.key, msg);
            // The params are written whether or not the gate is open, so with a closed gate they
            // stay in manager.params and no report is sent.
            if (ReportGate.isOpen(manager.appContext)) {
                ReportTask task = new ReportTask(manager, "x2");
                TaskExecutor.getInstance().execute(task);
            }
            // The flag is set even when no task was queued, so a closed gate on the first failure
            // means later failures are never reported.
            ReportSwitch.soLoadErrorReported = true;
        }
    }

}
