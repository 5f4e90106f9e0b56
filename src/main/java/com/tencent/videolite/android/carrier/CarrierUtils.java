/*
 * Process and carrier-result helpers used by KcHelper. getProcessName asks ActivityManager for the
 * entry whose pid matches this process and falls back to reading /proc/<pid>/cmdline.
 * isMainProcess compares that name with the package name, and the two OrderCheckResult checks each
 * test a single field.
 */
package com.tencent.videolite.android.carrier;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import dualsim.common.OrderCheckResult;

import com.tencent.videolite.android.util.AppGlobals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class CarrierUtils {

    public static String getProcessName() {
        String procName = findProcessName();
        // An empty name means the ActivityManager lookup found nothing, so the kernel's command
        // line file is tried instead.
        if (procName.length() == 0) {
            BufferedReader cmdlineReader = null;
            try {
                File cmdlineFile = new File("/proc/" + android.os.Process.myPid()
                        + "/cmdline");
                cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
                String line = cmdlineReader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    // trim also drops trailing NUL characters from the cmdline contents, since
                    // String.trim strips characters up to U+0020 from both ends.
                    procName = line.trim();
                }
            } catch (Throwable e) {
                // Any failure leaves procName empty, so isMainProcess then returns false.
                e.printStackTrace();
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return procName;
    }

    private static String findProcessName() {
        Context context = AppGlobals.getAppContext();
        String currentProcName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfoList =
                manager.getRunningAppProcesses();
        if (procInfoList == null) {
            return currentProcName;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : procInfoList) {
            // Entries with a null name are skipped; no match, or a null process list, yields an
            // empty string.
            if (processInfo.pid == pid && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return currentProcName;
    }

    public static boolean isMainProcess() {
        return getProcessName().equals(AppGlobals.getAppContext()
                .getPackageName());
    }


    static boolean isJalmeRex(OrderCheckResult h1) {
        return h1.jalmerex == 1;
    }

    public static boolean isUnicomOrUnknown(OrderCheckResult h1) {
        return (h1.operator == 1 || h1.operator == -2);
    }
}
