/*
 * Reads per-process figures from the Linux /proc filesystem: the number of open file descriptors,
 * the soft limit on open files, and numeric fields of the status file read through a reflective
 * call into android.os.Process. Each method is stateless and takes a process id. Each one catches
 * every Throwable and only logs it, so callers get 0 or a zero-filled array instead of an
 * exception and cannot tell a failure from a real zero.
 */
package com.tencent.submarine.utils;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内存相关工具类
 */
public class MemUtils {
    private static final String TAG = "MemUtils";
    /**
     * Matches the "Max open files" row of /proc/<pid>/limits, whose columns are soft limit, hard
     * limit and units; group 2 captures the soft limit, so "Max open files 32768 65536 files"
     * yields 32768.
     */
    private static final Pattern RSP_PATTERN_BATCH = Pattern.compile("(Max open files)\\s+(\\d+)\\s+(\\d+)(.*)");

    /**
     * 返回当前文件描述符数量
     */
    public static int getProcessFDCount(int processPid) {
        // Stays 0 when the directory is missing or unreadable, when it is empty, or when listing
        // it fails.
        int filesCount = 0;
        try {
            String fdDir = "/proc/" + processPid + "/fd";
            File dir = new File(fdDir);
            if (dir.exists() && dir.canRead()) {
                // Each entry under /proc/<pid>/fd is one open descriptor, so the number of entries
                // is the result.
                String[] files = dir.list();
                if (files != null && files.length != 0) {
                    filesCount = files.length;
                }
            }
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "getProcessFDCount: " + e.getMessage());
        }
        return filesCount;
    }

    /**
     * 返回指定进程内存信息
     */
    public static long[] getProcessInfo(int pid, String[] keys) {
        // Null or empty keys give an empty array without touching /proc.
        if (keys == null || keys.length == 0) {
            return new long[0];
        }
        long[] values = new long[keys.length];
        try {
            String statusFile = "/proc/" + pid + "/status";
            Method readProcLinesMethod = Class.forName("android.os.Process").getMethod("readProcLines", String.class, String[].class, long[].class);
            // The reflective call writes into this scratch array, and it is copied only after
            // invoke returns normally, so the result is either fully filled or all zeros, never
            // partly written.
            long[] valuesCallbackByApi = new long[keys.length];
            readProcLinesMethod.invoke(null, statusFile, keys, valuesCallbackByApi);
            System.arraycopy(valuesCallbackByApi, 0, values, 0, valuesCallbackByApi.length);
        } catch (Throwable throwable) {
            QQLiveLog.e(TAG, "getProcessInfo: " + throwable.getMessage());
        }

        return values;
    }

    /**
     * 获取指定进程 FD 上限
     */
    public static int getProcessMaxFDCount(int processPid) {
        int maxFileCount = 0;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            String maxFdDir = "/proc/" + processPid + "/limits";
            fr = new FileReader(maxFdDir);
            br = new BufferedReader(fr);
            String curLine = null;
            // Scans line by line and stops at the first matching row; if no row matches, the limit
            // stays 0.
            while (true) {
                curLine = br.readLine();
                Matcher matcher = RSP_PATTERN_BATCH.matcher(curLine);
                if (matcher.matches()) {
                    maxFileCount = Integer.parseInt(matcher.group(2));
                    break;
                }
                if (curLine == null) {
                    break;
                }
            }
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "getProcessMaxFDCount: " + e.getMessage());
        } finally {
            // Each reader is closed in its own try, so a failure closing one does not skip closing
            // the other.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return maxFileCount;
    }

}
