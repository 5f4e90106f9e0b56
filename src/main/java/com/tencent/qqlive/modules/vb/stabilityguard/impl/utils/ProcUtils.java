package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Process state checks.
 */
public class ProcUtils {

    /**
     * True when this process is missing from the running-process list of the activity manager,
     * which is what it reports for a process it holds as not responding; false when the check
     * cannot be made.
     */
    public static boolean isANROccurred(Context context) {
        try {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return false;
                }
            }
        } catch (Throwable ignore) {
            return false;
        }
        return true;
    }
}
