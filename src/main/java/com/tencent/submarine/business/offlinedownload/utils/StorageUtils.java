/*
 * Static filesystem helpers. One probes write access by creating and deleting a temporary file,
 * two read free and total bytes through StatFs using getters chosen by API level, and one checks
 * for non-removable external storage. DIR_PACKAGE is computed when the class loads, from the
 * injected Config context, so the class must not be loaded before that context is available.
 */
package com.tencent.submarine.business.offlinedownload.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.submarine.basic.injector.Config;

import java.io.File;
import java.io.IOException;

/**
 * # 本地存储管理类
 * ## 主要功能
 * - 判断路径是否有写权限
 * - 返回路径应用合法可使用存储空间
 * - 返回路径的磁盘可使用空间
 * - 注意：这里不会涉及SD卡的URI转换,以免引起不必要的复杂度
 * - StorageUtils主要用来承载一些文件目录操作的工具类方法，一些通用层面的工作，与业务无关。
 */
public class StorageUtils {

    /**
     * StorageUtils的TAG
     */
    private static final String TAG = "StorageUtils";
    /**
     * 包根目录
     */
    public static final String DIR_PACKAGE = File.separator + "Android" + File.separator
            + "data" + File.separator + Config.getContext().getApplicationContext().getPackageName();
    /**
     * 子目录files
     */
    public static final String DIR_FILES = "files";
    /**
     * 子目录videos
     */
    public static final String DIR_VIDEOS = "videos";

    /**
     * Starts true and is set to false the first time the long-based StatFs getters throw in
     * getStorageSize. After that, every getStorageSize call in the process uses the int getters.
     * getAvailableStorageSize does not read this flag.
     */
    private static boolean isStatFsAboveJBAvaiable = true;

    /**
     * 检查文件夹的写权限
     *
     * @param path
     * @return true:可写，false:不可写
     */
    public static boolean checkWritePermission(final String path) {
        // Returns false for an empty path or a directory that reports it cannot be written. The
        // return values of createNewFile and delete are not checked; only an IOException makes the
        // probe fail.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (!dir.canWrite()) {
            return false;
        }
        // 试着创建一个文件，看是否会报错
        try {
            File file = new File(path, "text.txt");
            file.createNewFile();
            file.delete();
            return true;
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 获取指定目录下的可用空间大小
     *
     * @param absolutePath
     * @return
     */
    public static long getAvailableStorageSize(String absolutePath) {
        long availableSize = 0;
        // Returns 0 for an empty path or for any Throwable from StatFs. The result is block size
        // times available blocks, for example 4096 * 1,000,000 = 4,096,000,000 bytes.
        if (TextUtils.isEmpty(absolutePath)) {
            return 0;
        }

        try {
            StatFs statFs = new StatFs(absolutePath);
            long availableBlocks;
            long blockSize;
            // JELLY_BEAN_MR2 (API 18) added the long getters. On older versions the int getters
            // are widened to long before multiplying, so the product itself does not overflow.
            if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
            availableSize = blockSize * availableBlocks;
        } catch (Throwable e) {
            Log.e(TAG, "", e);
        }

        return availableSize;
    }

    /**
     * 获取指定目录所在磁盘的总空间大小
     *
     * @param absolutePath
     * @return
     */
    public static long getStorageSize(String absolutePath) {
        // Returns 0 for a null path or when StatFs cannot be constructed. The new-API path is
        // tried only while the flag holds and the API level allows it; on any Throwable the flag
        // is cleared and the total is recomputed with the int getters.
        if (absolutePath == null) {
            return 0;
        }
        long totalSize = 0;
        StatFs statfs;
        try {
            statfs = new StatFs(absolutePath);
        } catch (Exception e) {
            return 0;
        }

        try {
            // StatFs新接口可用，且系统版本在JELLY_BEAN_MR2及以上
            if (isStatFsAboveJBAvaiable() && Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT) {
                totalSize = getStorageAboveJellyBean(statfs);
            } else {
                totalSize = getStorageBelowJellyBean(statfs);
            }

        } catch (Throwable e) {
            Log.e(TAG, "getStorageSize error");
            setIsStatFsAboveJBAvaiable(false);
            totalSize = getStorageBelowJellyBean(statfs);
        }
        return totalSize;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long getStorageAboveJellyBean(StatFs statfs) {
        // Total bytes are block size times block count, for example 4096 * 2,000,000 =
        // 8,192,000,000.
        return statfs.getBlockSizeLong() * statfs.getBlockCountLong();
    }

    private static long getStorageBelowJellyBean(StatFs statfs) {
        // Catches its own errors and returns 0, so the fallback in getStorageSize cannot throw.
        long totalSize = 0;
        try {
            long blockSize = statfs.getBlockSize();
            long blockCount = statfs.getBlockCount();
            totalSize = blockSize * blockCount;
            Log.i(TAG, String.format("getStorageSize, totalSize = %s", totalSize));
        } catch (Throwable e) {
            Log.e(TAG, "", e);
        }
        return totalSize;
    }

    /**
     * 判断是否有不可移除的存储器
     * <p>
     * 判断技巧，如果isExternalStorageRemovable()为true则表示无不可移除存储器
     *
     * @return
     */
    public static boolean hasUnRemovableExternalStorage() {
        // Environment.isExternalStorageRemovable exists only from GINGERBREAD (API 9). Older
        // versions, and any exception, report false; a removable primary storage also gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        try {
            return !Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isStatFsAboveJBAvaiable() {
        return isStatFsAboveJBAvaiable;
    }

    private static void setIsStatFsAboveJBAvaiable(boolean isStatFsAboveJBAvaiable) {
        StorageUtils.isStatFsAboveJBAvaiable = isStatFsAboveJBAvaiable;
    }
}
