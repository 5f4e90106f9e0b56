/*
 * Storage helpers: free bytes on the data partition, a directory listing sorted by modification
 * time, and the total size of a directory's direct entries.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class ImageStorageUtils {

    public static long getAvailableStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getAvailableBlocks();

        // Free space is block size times available blocks, for example 4096 × 1000 = 4,096,000
        // bytes.
        return blockSize * blockCount;
    }

    /**
     * Sorts oldest first. Returns null when the directory is missing, cannot be listed, or sorting
     * throws.
     */
    public static File[] listFilesByTime(String directory) {
        File dir = new File(directory);
        File[] files = null;
        if (dir.exists()) {
            files = dir.listFiles();
            if (files != null) {
                try {
                    Arrays.sort(files, new Comparator<Object>() {
                        @Override
                        public int compare(Object obj1, Object obj2) {
                            long diff = ((File) obj1).lastModified() - ((File) obj2).lastModified();
                            // Maps the long difference to -1, 0 or 1 rather than casting it to
                            // int, so large time gaps cannot overflow the result.
                            return diff < 0 ? -1 : (diff == 0 ? 0 : 1);
                        }
                    });
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return files;
    }

    /**
     * Only direct children are summed, so a subdirectory adds its own length, not its contents. A
     * null or missing path gives 0.
     */
    public static long getDirectorySize(String mPath) {
        long size = 0;
        if(mPath == null)
        {
            return size;
        }
        File fileList = new File(mPath);
        if (fileList.exists()) {
            File[] files = fileList.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += file.length();
                }
            }
        }
        return size;
    }
}
