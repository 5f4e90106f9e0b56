/*
 * Reads the app's label and the current process name, and both fall back to an empty string; the
 * process name is cached once it has been found.
 */
package com.tencent.rmonitor.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class AppInfo {

    /**
     * Set only after a non-null name is found, so a failed lookup is tried again on the next call
     * and "" is never cached.
     */
    private static volatile String processName;

    /**
     * The app's label, or "" when it cannot be read.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        // Any failure in the package manager lookup yields "" instead of throwing.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The current process's name, or "" when it cannot be found.
     */
    public static String obtainProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        String name = null;
        // API 28 and above give the name directly; older releases, or a null result, fall back to
        // scanning the running processes.
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                // Matches the entry whose pid equals this process's pid; with no match, or no
                // list, the name stays null.
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (name == null) {
            return "";
        }
        processName = name;
        return name;
    }
}
