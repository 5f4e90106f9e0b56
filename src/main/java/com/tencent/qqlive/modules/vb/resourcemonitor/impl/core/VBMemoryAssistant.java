/*
 * Collects a memory snapshot. PSS figures come from Debug or ActivityManager depending on the API
 * level, the device total from ActivityManager, and VmPeak and VmSize from /proc through
 * reflection. These are combined into a VBMemoryCollectData from its obtain method. Exceptions in
 * the device-total and /proc reads are printed and become zeros instead of propagating.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;

import java.lang.reflect.Method;

/**
 * 内存收集
 */
public class VBMemoryAssistant {

    /**
     * Converts MemoryInfo.totalMem from bytes to KB; for example, 4,294,967,296 bytes becomes
     * 4,194,304. Returns 0 when the manager is null or the query throws.
     */
    public static int getDeviceTotalMemory(ActivityManager amActivityManager) {
        if (amActivityManager == null) {
            return 0;
        }
        long totalDeviceMemory = 0;
        try {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            amActivityManager.getMemoryInfo(memInfo);
            totalDeviceMemory = memInfo.totalMem / 1024;        // KB
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) totalDeviceMemory;
    }

    @Nullable
    public static VBMemoryCollectData getMemoryData(@Nullable Debug.MemoryInfo outMemInfo,
                                                    @Nullable ActivityManager amActivityManager,
                                                    int[] processIds,
                                                    int totalDeviceMemory) {
        Debug.MemoryInfo newMemInfo = outMemInfo;
        // From Android P on, reads the current process with Debug.getMemoryInfo, filling the
        // passed object or a new one; processIds is not used on this path. Below P, asks the
        // ActivityManager for the given ids, and returns null when there are none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (newMemInfo == null) {
                newMemInfo = new Debug.MemoryInfo();
            }
            Debug.getMemoryInfo(newMemInfo);
        }
        else if (amActivityManager != null) {
            if (processIds == null || processIds.length == 0) {
                return null;
            }
            newMemInfo = getMemoryInfoFromAm(amActivityManager, processIds);
        }
        if (newMemInfo == null) {
            return null;
        }
        // VmPeak and VmSize always come from the calling process, whatever ids were passed, and
        // are 0 if the read fails.
        long[] vss = getVss(android.os.Process.myPid());
        long vmPeak = vss[0];
        long vmSize = vss[1];
        // The "other" figure adds otherPss to the total swappable PSS. A non-positive
        // totalDeviceMemory triggers a fresh device query.
        return VBMemoryCollectData.obtain(System.currentTimeMillis(),
                newMemInfo.getTotalPss(),
                newMemInfo.dalvikPss,
                newMemInfo.nativePss,
                newMemInfo.otherPss + newMemInfo.getTotalSwappablePss(),
                totalDeviceMemory > 0 ? totalDeviceMemory : getDeviceTotalMemory(amActivityManager),
                vmPeak,
                vmSize);
    }

    @Nullable
    public static VBMemoryCollectData getMemoryInfo(Context context) {
        // Uses the application context's ActivityManager when one is available and samples the own
        // process. It passes 0, so device total memory is queried on every call.
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        ActivityManager am = null;
        if (context != null) {
            Object systemService = context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (systemService instanceof ActivityManager) {
                am = (ActivityManager) systemService;
            }
        }
        return getMemoryData(memoryInfo, am, new int[]{android.os.Process.myPid()}, 0);
    }

    private static Debug.MemoryInfo getMemoryInfoFromAm(@NonNull ActivityManager amActivityManager, int[] outProcessIds) {
        // Returns the first non-null entry from the per-pid results, or null when the array is
        // null or every entry is null.
        Debug.MemoryInfo newMemInfo = null;
        Debug.MemoryInfo[] processMemoryInfos = amActivityManager.getProcessMemoryInfo(outProcessIds);
        if (processMemoryInfos == null) {
            return newMemInfo;
        }
        for (Debug.MemoryInfo tempInfo : processMemoryInfos) {
            if (tempInfo != null) {
                newMemInfo = tempInfo;
                break;
            }
        }
        return newMemInfo;
    }

    /**
     * android.os.Process java反射获取 VmPeak VmSize
     * 返回 long[2],[0] 是 VmPeak，[1] 是 VmSize
     */
    public static long[] getVss(int pid) {
        // Values are copied out only after a successful invoke, so any exception from the lookup
        // or the call leaves both entries 0.
        long[] outSizes = new long[2];
        try {
            Class<?> clazz = Class.forName("android.os.Process");
            Method readProc = clazz.getMethod("readProcLines", String.class, String[].class, long[].class);
            String file = "/proc/" + pid + "/status";
            Object[] args = new Object[3];
            String[] getProcStatKeys = {"VmPeak:", "VmSize:"};
            long[] procStatsOut = new long[2];
            args[0] = file;
            args[1] = getProcStatKeys;
            args[2] = procStatsOut;
            if (readProc != null) {
                readProc.invoke(null, args);
                System.arraycopy(procStatsOut, 0, outSizes, 0, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outSizes;
    }

}
