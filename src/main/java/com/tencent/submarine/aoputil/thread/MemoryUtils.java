/*
 * Reads the peak and current virtual memory size of a process from /proc/<pid>/status through
 * android.os.Process.readProcLines, looked up by reflection. Any failure is logged and leaves
 * zeros, so callers get 0 rather than an exception.
 */
package com.tencent.submarine.aoputil.thread;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Method;

public class MemoryUtils {


    public static long[] getVss(int pid) {
        // Stays {0, 0} unless the reflective read succeeds; index 0 holds VmPeak and 1 holds
        // VmSize, matching the order of fields below.
        long[] result = new long[2];
        try {
            // 获取peak和vss
            Class processClz = Class.forName("android.os.Process");
            Method method = processClz.getMethod("readProcLines", new Class[]{String.class, String[].class, long[].class});
            String[] fields = new String[]{"VmPeak:", "VmSize:"};
            long[] values = new long[2];
            if (method != null) {
                // readProcLines is static, so the receiver is null; it fills values in place for
                // each listed field it finds in the status file.
                method.invoke(null, new Object[]{new String("/proc/" + pid + "/status"), fields, values});
                for (int i = 0; i < values.length; i++) {
                    result[i] = values[i];
                }
            }
        } catch (Exception ex) {
            QQLiveLog.e("MemoryUtils", "getVss error:" + ex.toString());
        }
        return result;
    }

    public static long getVssPeak() {
        long[] vss = getVss(android.os.Process.myPid());
        return vss[0];
    }

    public static long getVssSize() {
        long[] vss = getVss(android.os.Process.myPid());
        return vss[1];
    }

}
