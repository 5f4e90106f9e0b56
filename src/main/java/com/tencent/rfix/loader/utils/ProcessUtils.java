/*
 * Finds the current process's name once, caches it, and uses it to tell whether the code runs in
 * the app's main process. isInMainProcess goes through getProcessName, so the first call of either
 * one fills the shared cache.
 */
package com.tencent.rfix.loader.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class ProcessUtils {

    /**
     * Shared by all threads and volatile so that one thread sees a name another thread stored. A
     * null result is stored as null, which counts as not cached, so the lookup runs again on the
     * next call.
     */
    private static volatile String processName;

    /**
     * The current process's name (Application.getProcessName, else the running-process list).
     */
    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        String name = null;
        // Application.getProcessName() exists only from API 28. On older devices, or when it
        // returns null, the running-process list is scanned instead.
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        // This is not synchronized, so two first calls may both do the lookup. Both compute the
        // same name, and the last write stays.
        processName = name;
        return name;
    }

    /**
     * The main process is the one named like the package.
     */
    public static boolean isInMainProcess(Context context) {
        String name = getProcessName(context);
        // Once a name is found, the context must not be null, because its package name is read
        // here.
        return name != null && name.equals(context.getPackageName());
    }
}
