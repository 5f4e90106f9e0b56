/*
 * Memory helpers that format byte counts for display, read a process's peak and current virtual
 * size from its proc status file, and test whether a size nears the address-space ceiling for the
 * process's bitness.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import java.lang.reflect.Method;

public class MemoryUtils {

    public static float DEFAULT_MEMORY_CELLING_THRESHOLD = 0.85f;

    public MemoryUtils() {

    }

    public static String getReadableSizeString(long size) {
        if (size >= 1024l * 1024 * 1024) {
            // For example, 1610612736 bytes gives 1.500 GB. The thresholds use long literals so
            // their products do not overflow int.
            return String.format("%.3f GB", (size * 1.0f / 1024 / 1024 / 1024));
        } else if (size >= 1024l * 1024) {
            return String.format("%.2f MB", (size * 1.0f / 1024 / 1024));
        } else if (size >= 1024l) {
            return String.format("%.2f KB", (size * 1.0f / 1024));
        }
        return size + " B";
    }

    // |vss| 返回值的单位，B
    public static long[] getVss(int pid) {
        long[] ret = new long[2];
        try {
            Class<?> processCla = Class.forName("android.os.Process");
            Method readProcLines = processCla.getMethod("readProcLines", String.class, String[].class, long[].class);
            String filename = "/proc/" + pid + "/status";
            String[] tokens = {"VmPeak:", "VmSize:"};
            long[] sizes = new long[2];
            if (null != readProcLines) {
                // readProcLines fills sizes in token order and in kilobytes, so index 0 is VmPeak
                // and index 1 is VmSize; both are converted to bytes below. Any reflection failure
                // leaves both values at zero.
                readProcLines.invoke(null, filename, tokens, sizes);
                for (int i = 0; i < 2; ++i) {
                    ret[i] = sizes[i] * 1024;
                }
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static boolean isVssCelling(long vss, float limit) {
        // For a 32-bit process the ceiling is just under 4 GB. With the default limit of 0.85, a
        // VSS of about 3.65e9 bytes or more counts as reaching it.
        long max = DeviceUtils.isProcess64Bit() ? Long.MAX_VALUE : ((1l << 32) - 2);
        return (max * limit) <= vss;
    }
}
