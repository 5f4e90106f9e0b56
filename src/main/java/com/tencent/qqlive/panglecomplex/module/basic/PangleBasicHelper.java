/*
 * Finds the current process's name through ActivityManager and uses it to give WebView a separate
 * data directory in any process whose name contains "miniapp".
 */
package com.tencent.qqlive.panglecomplex.module.basic;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;

public class PangleBasicHelper {

    private static final String TAG = "[PangleComplex]PangleBasicHelper";

    private static final String MINI_APP_PROCESS_NAME = "miniapp";

    @NonNull
    public static String getCurrentProcessName(@NonNull Context context) {
        // Scans the running processes for this pid. It returns an empty string, never null, when
        // ActivityManager or its list is unavailable or when no entry matches.
        int pid = android.os.Process.myPid();
        String processName = "";

        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return processName;
        }

        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public static void initWebView(@NonNull Context context) {
        String processName = getCurrentProcessName(context);
        // setDataDirectorySuffix exists only from API 28. Android does not let several processes
        // share one WebView data directory, and the suffix must be set before the process first
        // uses WebView, so this must run early in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // miniapp 进程使用独立的 WebView 数据目录
            if (processName.contains(MINI_APP_PROCESS_NAME)) {
                QAdLog.i(TAG, "initWebView");
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
