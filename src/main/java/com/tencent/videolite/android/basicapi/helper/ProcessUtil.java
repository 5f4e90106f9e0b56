/*
 * Finds the current process's name once and caches it in a static field. It then classifies the
 * process by comparing that name with the package name or with fixed suffixes. The name comes
 * first from ActivityManager's running-process list. If that yields nothing, it comes from the
 * kernel's /proc cmdline entry for this pid.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.videolite.android.util.AppGlobals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class ProcessUtil {
    /**
     * Cached name. It stays empty while both lookups fail, so each call retries them.
     */
    private static String processName;

    /**
     * 是否跑在远程进程
     */
    public static boolean isServicesProcess() {
        String name = ":services";
        // Matches any process name ending with the suffix, such as the package name followed by
        // ':services'.
        if (getProcessName().endsWith(name)) {
            return true;
        }
        return false;
    }

    /**
     * 是否跑在远程进程
     */
    public static boolean isNowLiveProcess() {
        String name = ":nowlive";
        if (getProcessName().endsWith(name)) {
            return true;
        }
        return false;
    }


    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameFromActivityManager();

        // An empty result means the pid was not in the list or its entry had a null name.
        if (processName.length() == 0) {
            //从文件中读取
            BufferedReader reader = null;
            try {
                File file = new File("/proc/" + Process.myPid() + "/" + "cmdline");
                reader = new BufferedReader(new FileReader(file));
                String name = reader.readLine();
                if (!TextUtils.isEmpty(name)) {
                    // cmdline holds NUL-separated arguments. trim drops trailing NUL characters,
                    // because they fall below the space character.
                    processName = name.trim();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception exception) {
                }
            }
        }

        return processName;
    }

    private static String getProcessNameFromActivityManager() {
        String processName = "";

        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) AppGlobals.getAppContext().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                // Stops at the first entry with this pid. A null name there still leaves the
                // result empty.
                if (appProcess.pid == pid) {
                    if (appProcess.processName != null) {
                        processName = appProcess.processName;
                    }
                    break;
                }
            }
        }

        return processName;
    }

    //跑在主进程
    public static boolean isMainProcess() {
        // The main process is named exactly after the package, with nothing appended.
        if (getProcessName().equals(AppGlobals.getAppContext().getApplicationContext().getPackageName())) {
            return true;
        }
        return false;
    }
}
