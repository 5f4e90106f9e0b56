/*
 * Reads file-system capacity through StatFs, checks external-storage availability and
 * removability, tests whether a path is writable, and formats byte counts. getStorageSize prefers
 * the long-returning StatFs accessors on API 18 and above. If that path throws, it turns
 * fastStatEnabled off for the rest of the process and falls back to the int-based accessors.
 * Failures generally produce 0 or false instead of exceptions.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StorageUtils {

    /**
     * 返回指定路径的可用空间
     */
    public static long getAvailableSize(String path) {
        // A null or empty path, an unreadable path, and any StatFs failure all yield 0.
        if (TextUtils.isEmpty(path)) return 0;
        long availableSize = 0;
        try {
            StatFs statFs = new StatFs(path);
            int currentAPIVersion = Build.VERSION.SDK_INT;
            if (currentAPIVersion >= 18) {
                availableSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            } else {
                // Each int is cast to long before multiplying, so the product is computed in long
                // arithmetic.
                availableSize = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
            }
        } catch (Throwable ex) {
            ;
        }
        return availableSize;
    }

    /**
     * 判断储存是否可用
     */
    public static boolean isExternalStorageAvailable() {
        File external = BasicConfig.getContext().getExternalFilesDir("");
        if (external == null) return false;

        // Storage counts as available only when free space is non-zero, so a completely full
        // volume reads as unavailable.
        return getAvailableSize(external.getPath()) == 0 ? false : true;
    }

    /**
     * 文件大小格式化显示（保留一位小数）
     */
    public static String formatSize(long size) {
        // Negative sizes clamp to 0. One decimal is kept by cutting the string, not by rounding:
        // 1536 gives 1.5, shown as "1.5K", and 1100 gives 1.07421875, shown as "1.0K".
        double fSize = (double) Math.max(0, size);
        String units;
        if (fSize < 1024) {
            units = "B";
        } else if (fSize < 1024 * 1024) {
            fSize /= 1024;
            units = "K";
        } else if (fSize < 1024 * 1024 * 1024) {
            fSize /= 1024 * 1024;
            units = "M";
        } else {
            fSize /= 1024 * 1024 * 1024;
            units = "G";
        }
        String formatStr = Double.toString(fSize);
        String[] tmp = formatStr.split("\\.");
        if (tmp == null || tmp.length == 0) {
            formatStr = "0.0" + units;
        } else if (1 == tmp.length) {
            formatStr = tmp[0] + ".0" + units;
        } else {
            formatStr = tmp[0] + "." + tmp[1].charAt(0) + units;
        }
        return formatStr;
    }

    /**
     * Shared process-wide. Once a fast-path failure sets it false, every later getStorageSize call
     * goes straight to the legacy accessors.
     */
    private static boolean fastStatEnabled = true;

    private static void setFastStatEnabled(boolean enabled) {
        fastStatEnabled = enabled;
    }

    private static boolean isFastStatEnabled() {
        return fastStatEnabled;
    }

    /**
     * 获取对应的存储空间的大小
     */
    public static long getStorageSize(String path) {
        long totalSize = 0;
        if (path == null)
            return totalSize;
        StatFs statFs = null;
        try {
            statFs = new StatFs(path);
        } catch (Exception e) {
            return totalSize;
        }
        try {
            // The fast path needs both the flag and API 18 (JELLY_BEAN_MR2).
            totalSize = isFastStatEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? getTotalBytesFast(statFs) : getTotalBytesLegacy(statFs);
        } catch (Throwable e) {
            TraceLog.trace("StorageUtils", "", "getStorageSize error");
            setFastStatEnabled(false);
            // The legacy path catches its own errors and returns 0, so this fallback does not
            // throw.
            totalSize = getTotalBytesLegacy(statFs);
        }
        return totalSize;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long getTotalBytesFast(StatFs statFs) {
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }

    @SuppressWarnings("deprecation")
    private static long getTotalBytesLegacy(StatFs statFs) {
        long totalSize = 0;
        try {
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            // blockSize is already a long, so the multiplication is done in long arithmetic.
            totalSize = blockSize * totalBlocks;
            TraceLog.trace("StorageUtils", "", String.format("getStorageSize, totalSize = %s", totalSize));
        } catch (Throwable e) {
        }
        return totalSize;
    }

    /**
     * 是否有固定的外部存储空间
     */
    public static boolean isExternalStorageFixed() {
        // GINGERBREAD is API 9. Older releases, and any exception from the check, give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                return !Environment.isExternalStorageRemovable();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 指定的路径是否可写
     */
    public static boolean isWritable(String path) {
        OutputStream os = null;
        try {
            // Opening the stream creates or truncates the file at path and then writes one byte. A
            // true result therefore leaves a one-byte file there.
            os = new FileOutputStream(path);
            os.write(1);
            return true;
        } catch (IOException ioe) {
            return false;
        } finally {
            try {
                // Close errors are ignored because the result has already been decided.
                if (os != null)
                    os.close();
            } catch (IOException e) {
            }

        }
    }
}
