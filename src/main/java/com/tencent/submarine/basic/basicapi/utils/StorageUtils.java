/*
 * Gives storage facts for the app: the external files directory, free and total bytes under a
 * path, whether external storage can be removed, and whether a path can be written. It also
 * formats byte counts as short text. getExternalFilesDirCompat caches the external files root in
 * ContextPathHooker when path pre-calling is active. Total size first uses the long-returning
 * StatFs getters, and after any failure it switches for good to the int getters through the
 * isStatFsAboveJBAvaiable flag, which all callers share.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StorageUtils {

    private static final String TAG = "StorageUtils";

    /**
     * Starts true and is only ever set to false, after the first failure in getStorageSize; from
     * then on every call uses the older getters.
     */
    private static boolean isStatFsAboveJBAvaiable = true;

    private StorageUtils() {

    }

    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @HookCaller(value = "getExternalFilesDir")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirCompat(Context context, String type) {
        // Outside pre-call mode the given context answers directly, and nothing is cached.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // 预取模式下缓存外部文件根目录，再按类型拼接子路径
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        // A non-null type, including "", is joined onto the cached root; null returns the root
        // itself.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    /**
     * 查询某路径下可用空间byte数
     */
    public static long getAvailableStorageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            StatFs stat = new StatFs(path);
            // Free bytes are block size times available blocks, for example 4096 × 1000 =
            // 4,096,000.
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } catch (Throwable tr) {
            QQLiveLog.d(TAG, tr.toString());
        }
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long getStorageAboveJellyBean(StatFs stat) {
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    /**
     * The int block size and block count are widened to long before multiplying, so a result above
     * 2^31 does not overflow.
     */
    private static long getStorageBelowJellyBean(StatFs stat) {
        long totalSize = 0;
        try {
            final long blockSize = stat.getBlockSize();
            final long blockCount = stat.getBlockCount();
            totalSize = blockSize * blockCount;
            SimpleTracer.trace(TAG, "", String.format("getStorageSize, totalSize = %s", totalSize));
        } catch (Throwable e) {
            QQLiveLog.d(TAG, e.toString());
        }
        return totalSize;
    }

    /**
     * 查询某路径下总空间的byte数
     */
    public static long getStorageSize(String path) {
        // Only null is rejected here; an empty or invalid path makes the StatFs constructor throw,
        // and that also returns 0.
        if (path == null) {
            return 0;
        }

        StatFs stat;
        try {
            stat = new StatFs(path);
        } catch (final Exception e) {
            return 0;
        }
        long totalSize = 0;


        try {
            // When the long getters throw, the flag is cleared and the same StatFs is measured
            // again with the int getters, so one call can still return a size.
            if (isStatFsAboveJBAvaiable()) {
                totalSize = getStorageAboveJellyBean(stat);
            } else {
                totalSize = getStorageBelowJellyBean(stat);
            }
        } catch (Throwable e) {
            SimpleTracer.trace(TAG, "", "getStorageSize error");
            setIsStatFsAboveJBAvaiable(false);
            totalSize = getStorageBelowJellyBean(stat); // 失败重试一次
        }
        return totalSize;
    }

    /**
     * 判断是否有不可移除的外部存储器
     */
    public static boolean hasUnRemovableExternalStorage() {
        try {
            // Any exception from the platform counts as not having non-removable storage.
            return !Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInnerPackageDirAvailable() {
        // The type "" is not null, so it goes through the cached-root join or straight to
        // Context.getExternalFilesDir.
        final File innerPackageDir = StorageUtils.getExternalFilesDirCompat(BasicConfig.getContext(), "");
        if (innerPackageDir == null) {
            return false;
        }
        // A free size of 0 counts as unavailable, and so does any error, since
        // getAvailableStorageSize returns 0 for both.
        return StorageUtils.getAvailableStorageSize(innerPackageDir.getPath()) != 0;
    }

    private static boolean isStatFsAboveJBAvaiable() {
        return isStatFsAboveJBAvaiable;
    }

    public static boolean isStorageDeviceWritable(String path) {
        // FileOutputStream creates the file or truncates an existing one, and one byte is then
        // written; any IOException means not writable.
        try (FileOutputStream fos = new FileOutputStream(path);){
            fos.write(0x01);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    private static void setIsStatFsAboveJBAvaiable(boolean isStatFsAboveJBAvaiable) {
        StorageUtils.isStatFsAboveJBAvaiable = isStatFsAboveJBAvaiable;
    }

    public static String storageSizeLongToString(long storageSizeLong) {
        // Negative sizes are shown as 0.0B.
        storageSizeLong = Math.max(0, storageSizeLong);
        String storageSizeStringTag = "B";
        double storageSizeDouble = storageSizeLong;
        // Units step at powers of 1024: below 1024 is B, below 1024² is K, below 1024³ is M, and
        // the rest is G.
        if (storageSizeDouble < 1024) {
            storageSizeStringTag = "B";
        } else if (storageSizeDouble < 1024 * 1024) {
            storageSizeDouble = storageSizeDouble / 1024;
            storageSizeStringTag = "K";
        } else if (storageSizeDouble < 1024 * 1024 * 1024) {
            storageSizeDouble = storageSizeDouble / (1024 * 1024);
            storageSizeStringTag = "M";
        } else {
            storageSizeDouble = storageSizeDouble / (1024 * 1024 * 1024);
            storageSizeStringTag = "G";
        }
        final String[] showFormat = Double.toString(storageSizeDouble).split("\\.");
        if (showFormat == null || showFormat.length == 0) {
            return "0.0" + storageSizeStringTag;
        } else if (1 == showFormat.length) {
            return showFormat[0] + ".0" + storageSizeStringTag;
        } else {
            // Only the first digit after the point is kept, with no rounding: 1600 bytes → 1.5625
            // → "1.5K".
            return showFormat[0] + "." + showFormat[1].charAt(0) + storageSizeStringTag;
        }
    }
}
