/*
 * Reads the current process's name from /proc/self/cmdline and its start time from
 * /proc/self/stat, caching each in a static field so later calls skip file access. Time since
 * start is the cached start subtracted from SystemClock.elapsedRealtime(), both in milliseconds
 * since boot.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.io.File;

/**
 * 进程信息获取工具
 *
 */

public class ProcessUtils {
    private static String sProcName;
    private static Long sProcStartTime;
    private static final String TAG = "ProcessUtils";

    /**
     * @return 当前App的进程名，失败返回null
     */
    public static String currProcessName() {
        // A null read leaves the cache empty, so the next call reads the file again.
        if (sProcName == null) {
            sProcName = IOUtils.readProcFileAsString(
                    new File("/proc/self/cmdline"));
        }
        return sProcName != null ? sProcName.trim() : null;
    }


    public static long getNowAfterProcessStart() {
        return SystemClock.elapsedRealtime() - getProcessStartTime();
    }

    //获取进程启动时间
    public static long getProcessStartTime() {
        if (sProcStartTime == null) {
            try {
                String rawStat = IOUtils.readProcFileAsString(new File("/proc/self/stat")).trim();
                // Index 21 of the space-split line is the 22nd field; for example 4521 ticks
                // becomes 45210 ms.
                String[] segments = rawStat.split(" ");
                //22字段为自开机到进程启动的时间，linux统计的单位是时钟心跳，1000/100=10
                sProcStartTime = Long.parseLong(segments[21]) * 10L;
            } catch (Throwable e) {
                SGLogger.e(TAG, "Failed to get process start time", e);
                // -1 is cached, so a failing read is not retried and every later call returns -1.
                sProcStartTime = -1L;
            }
        }
        return sProcStartTime;
    }
}
