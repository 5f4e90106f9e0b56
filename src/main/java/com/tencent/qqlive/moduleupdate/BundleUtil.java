package com.tencent.qqlive.moduleupdate;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Names per process, so that each process keeps its own update config.
 */
public class BundleUtil {
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    /**
     * Empty for the main process, else the process's suffix after ':'.
     */
    public static String getConfigFilePrefix(Context context) {
        if (context == null) {
            return "";
        }
        String processName = getProcessName(context);
        int index = processName.indexOf(':');
        return index < 0 ? "" : processName.substring(index + 1);
    }
}
