/*
 * Finds the current process name once and caches it in a static field. It tries, in turn,
 * Application.getProcessName on API 28 and later, the ActivityManager entry whose pid matches, the
 * first line of /proc/self/cmdline, and finally the package name.
 */
package com.tencent.raft.raftframework.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * Names the current process.
 */
public class ProcessUtil {

    /**
     * A null result is stored as null, so later calls run the whole search again.
     */
    private static String sProcessName;

    public static String getProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am != null ? am.getRunningAppProcesses() : null;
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
        if (name == null) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cmdline"))) {
                // cmdline ends the name with a NUL byte, which trim removes along with any other
                // character up to a space.
                String line = reader.readLine();
                if (line != null) {
                    name = line.trim();
                }
            } catch (Exception ignored) {
                // no process name from /proc
            }
        }
        if (name == null && context != null) {
            // The package name is the name of an app's default process.
            name = context.getPackageName();
        }
        sProcessName = name;
        return name;
    }
}
