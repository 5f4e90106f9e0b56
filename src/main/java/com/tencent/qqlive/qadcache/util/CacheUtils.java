/*
 * Static helpers for I/O cleanup and file ordering. Closing a stream or disconnecting an HTTP
 * connection never throws: a null argument is ignored and any failure is logged by its message.
 * The sort rearranges the caller's own array by last-modified time.
 */
package com.tencent.qqlive.qadcache.util;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.Closeable;
import java.io.File;
import java.net.HttpURLConnection;

public class CacheUtils {
    private static final String TAG = "[QAdCache]CacheUtils";

    /**
     * Catches Throwable rather than IOException, so runtime exceptions and errors from close are
     * also logged and swallowed, and cleanup code can call this freely.
     */
    public static void closeQuietly(Closeable inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable throwable) {
                QAdLog.e(TAG, throwable.getMessage());
            }
        }
    }

    /**
     * Follows the same pattern as closeQuietly: a null connection is ignored, and anything thrown
     * by disconnect is logged, not rethrown.
     */
    public static void disConnectQuietly(HttpURLConnection httpURLConnection) {
        if (httpURLConnection != null) {
            try {
                httpURLConnection.disconnect();
            } catch (Throwable throwable) {
                QAdLog.e(TAG, throwable.getMessage());
            }
        }
    }

    /**
     * Reorders the array in place, oldest first, reading lastModified once per file. A null array
     * or one with fewer than two elements is left untouched. Example: times [30, 10, 20] give the
     * index order 1, 2, 0, so the array becomes the files with times 10, 20, 30.
     */
    public static void sortFileByModifyTime(File[] files) {
        long minTime;
        if (files != null && files.length >= 2) {
            long[] modifyTimes = new long[files.length];
            int i = 0;
            for (File file : files) {
                modifyTimes[i] = file.lastModified();
                i++;
            }
            File[] sortedFiles = new File[files.length];
            boolean[] selected = new boolean[files.length];
            // selection sort: each round picks the oldest file not yet placed
            for (int position = 0; position < files.length; position++) {
                // Finds the first index not yet placed. One always exists, because exactly
                // `position` entries have been selected and position is less than the length.
                i = 0;
                for (int j = 0; j < files.length; j++) {
                    if (!selected[j]) {
                        break;
                    }
                    i++;
                }
                minTime = modifyTimes[i];
                int minIndex = i;
                for (int k = i + 1; k < files.length; k++) {
                    // The strict less-than keeps the earlier index when times are equal, so files
                    // with the same time keep their input order.
                    if (!selected[k] && modifyTimes[k] < minTime) {
                        minTime = modifyTimes[k];
                        minIndex = k;
                    }
                }
                selected[minIndex] = true;
                sortedFiles[position] = files[minIndex];
            }
            for (i = 0; i < files.length; i++) {
                files[i] = sortedFiles[i];
            }
        }
    }
}
