/*
 * Finds the current process's name and caches it in static fields for the life of the process.
 * getProcessName strips the package name from the full name that getProcessCanonicalName resolves.
 * That full name comes from Application.getProcessName on API 28 and up, then reflection on
 * ActivityThread, then a scan of ActivityManager's running processes by pid, using the first
 * non-empty result. Both getters are synchronized on the class, so concurrent first calls resolve
 * the name once.
 */
package com.tencent.qqlive.module.launchtask.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 进程信息工具类
 */
public class ProcessUtil {

    private static final String TAG = "ProcessUtil";

    private static String sProcessName;

    private static String sProcessCanonicalName;

    private ProcessUtil() {
    }

    /**
     * 获取当前进程名称，首次获取后缓存。
     *
     * @param context 用于获取进程名
     * @return 进程名不包含包名  如 ":tools"，主进程为空字符串
     */
    public static synchronized String getProcessName(Context context) {
        if (sProcessName == null) {
            if (context == null) {
                // A null context gives an empty string without caching, so a later call with a
                // context still resolves the name. The empty string here looks the same as the
                // main process's name.
                return "";
            }
            sProcessName = fetchProcessNameInner(context);

            LLog.d(TAG, "Current Process = " + (sProcessName.isEmpty() ?  "Main Process" : sProcessName));

        }
        return sProcessName;
    }

    private static String fetchProcessNameInner(Context context) {
        String processName = getProcessCanonicalName(context);
        // Example: with package "com.example.app", "com.example.app:tools" becomes ":tools" and
        // the main process "com.example.app" becomes "". replace removes every occurrence of the
        // package string.
        return processName.replace(context.getPackageName(), "");
    }

    /**
     * 获取当前完整进程名称，首次获取后缓存。
     *
     * @param context context
     * @return 依次通过Application、ActivityThread、ActivityManager获取，前一种方式获取为空时使用后一种
     */
    public static synchronized String getProcessCanonicalName(Context context) {
        if (sProcessCanonicalName == null) {
            String processNameByApplication = getCurrentProcessNameByApplication();
            if (TextUtils.isEmpty(processNameByApplication)) {
                processNameByApplication = getCurrentProcessNameByActivityThread();
            }
            // TextUtils.isEmpty treats null and empty alike, so a null from the reflection step
            // falls through. Whatever the last source returns, including an empty string, is
            // cached and never retried.
            sProcessCanonicalName = TextUtils.isEmpty(processNameByApplication) ? getCurrentProcessNameByActivityManager(context) : processNameByApplication;
        }
        return sProcessCanonicalName;
    }


    /**
     * 通过applicaton的静态方法获取进程名
     *
     * @return
     */
    public static String getCurrentProcessNameByApplication() {
        // Application.getProcessName exists only from API level 28. Below that, the empty string
        // sends the caller on to the next source.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return "";
    }

    /**
     * 通过反射ActivityThread获取进程名，避免了ipc
     *
     * @return
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // 加上try-catch的目的是避免这里出现不可预知的异常导致crash；
            final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            LLog.w(TAG, "getCurrentProcessNameByActivityThread error", e);
        }
        return processName;
    }


    /**
     * 通过ActivityManager 获取进程名，需要IPC通信
     */
    public static String getCurrentProcessNameByActivityManager(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses == null) {
                return "";
            }
            // Matches this process by its own pid among the running app processes. If none
            // matches, or any step fails, the empty string is returned.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo procInfo : runningProcesses) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            LLog.w(TAG, "getCurrentProcessNameByActivityManager error ", e);
        }
        return "";
    }
}
