package com.tencent.rmonitor.common.util;

import android.content.Context;

public class ProcessUtil {

    /**
     * The main process is the one named like the package.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = AppInfo.obtainProcessName(context);
        return processName != null && processName.equals(context.getPackageName());
    }
}
