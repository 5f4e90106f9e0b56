package com.tencent.qqlive.qadview.qadimageview;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Sizes and lists the ad cache folders so the cache managers can trim them.
 */
public class QAdCacheFileUtils {

    /**
     * Free bytes on the storage the ad caches live on: external storage when it is mounted, else
     * the data partition.
     */
    public static long getAvailableSize() {
        try {
            File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
            StatFs statFs = new StatFs(root.getPath());
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Total bytes of the files under dir (sub-folders included); 0 when dir is missing.
     */
    public static long getCacheSize(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return 0;
        }
        return sizeOf(new File(dir));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * The files in dir, oldest first (by last modification), so callers trimming the cache delete
     * the oldest files first; null when dir is missing or cannot be listed.
     */
    public static File[] getCacheFiles(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return files;
    }
}
