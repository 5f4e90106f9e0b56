/*
 * Maintains the anchor cache directory by expiring, size-limiting and refreshing the per-video
 * response files that AnchorCache writes. updateCacheFiles first drops files that fail to read or
 * whose expiredTime has passed. If the folder then exceeds 20 MiB or the data partition has less
 * than that free, it deletes the oldest files until both limits hold. updateAnchorAdInfo
 * re-requests ad info for files older than two hours, using the cid kept in AnchorStorage. All
 * members are static, and the only state is the directory path and the two limits.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.ModelCachePath;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class AnchorOrderManager {
    private static final String TAG = "AnchorOrderManager";
    private static final String ANCHOR_RAW_RESPONSE_PATH = ModelCachePath.getAnchorCachePath();

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes. It serves both as the ceiling for the cache folder and
     * as the minimum free space wanted on the data partition.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours. It is compared with file modification
     * time, not with the response's expiredTime.
     */
    private static final long MAX_CACHE_DURATION = 2 * 60 * 60 * 1000;

    /**
     * 获取data分区剩余空间
     */
    public static long getAvailableSize() {
        // Free bytes are block size times available blocks, multiplied as long. For example, 4096
        // * 3,000,000 = 12,288,000,000, a product that would not fit in an int.
        StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = localStatFs.getBlockSize();
        long availableBlocks = localStatFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    private static File[] getCacheFiles() {
        File theRawResponsePath = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!theRawResponsePath.exists()) {
            return null;
        }
        File[] files = theRawResponsePath.listFiles();
        if (files != null) {
            try {
                // Files are sorted oldest first by lastModified, so eviction removes the oldest
                // files first. Any exception from sorting makes the method return null, which
                // skips eviction.
                Arrays.sort(files, new Comparator() {
                    @Override
                    public int compare(Object object, Object object2) {
                        long l1 = ((File) object).lastModified();
                        long l2 = ((File) object2).lastModified();
                        if (l1 < l2) {
                            return -1;
                        }
                        return l1 == l2 ? 0 : 1;
                    }
                });
            } catch (Throwable throwable) {
                return null;
            }
        }
        return files;
    }


    /**
     * 获取存放角标缓存的文件夹大小
     */
    private static long getCacheSize() {
        // Sums the lengths of the directory's direct entries only, without descending into
        // subfolders.
        long l = 0;
        File theRawResponsePath = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (theRawResponsePath.exists()) {
            File[] files = theRawResponsePath.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        l += file.length();
                    }
                }
            }
        }
        return l;
    }

    public static void updateAnchorAdInfo() {
        File theRawResponsePath = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!theRawResponsePath.exists()) {
            return ;
        }
        File[] files = theRawResponsePath.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file == null) {
                continue;
            }
            // Example: a file last modified two hours and one minute ago qualifies. Its name
            // without suffix is the AnchorStorage key, and when no params are stored for it
            // nothing is requested.
            if (now - file.lastModified() > MAX_CACHE_DURATION) {
                String fileName = QADUtil.getFileNameNoSuffix(file);
                if (TextUtils.isEmpty(fileName)) {
                    continue;
                }
                AnchorRequestParams requestParams = AnchorStorage.getValue(fileName, AnchorRequestParams.class);
                if (requestParams != null) {
                    AnchorRequestMaker.requestAnchorAdInfo(fileName, requestParams.getCid());
                }
            }
        }
    }

    public static void updateCacheFiles() {
        // first check files
        File theRawResponsePath = new File(ANCHOR_RAW_RESPONSE_PATH);
        if (!theRawResponsePath.exists()) {
            return;
        }
        File[] files = theRawResponsePath.listFiles();
        if (files == null) {
            return;
        }

        // 清理过期文件
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file == null) {
                continue;
            }
            AdInsideAnchorResponse rawResponse = new AdInsideAnchorResponse();
            // Unreadable files are deleted too. expiredTime is in seconds, so it is multiplied by
            // 1000 as long before it is compared with now in milliseconds. The AnchorStorage entry
            // is removed before the file.
            if (!QADSyncFileUtil.readCache(rawResponse, file.getAbsolutePath()) || rawResponse
                    .expiredTime * 1000L < now) {
                QAdLog.d(TAG, "file deleted: " + file.getName() );
                AnchorStorage.remove(QADUtil.getFileNameNoSuffix(file));
                file.delete();
            }
        }
        // 计算buffer还可用空间
        long availableSize = getAvailableSize();
        // 当前cache大小
        long cacheSize = getCacheSize();
        QAdLog.d(TAG, "availableSize: " + availableSize + " cacheSize: " + cacheSize);
        // 如果空间不足则清理最老的文件, 清理策略:
        // cache容量超过阈值
        // 可用空间不足
        if (cacheSize > MAX_CACHE_SIZE || (availableSize < MAX_CACHE_SIZE)) {
            // 删除cache和缓存文件直到可用cache和可用文件达到阈值
            files = getCacheFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file == null) {
                    continue;
                }
                QAdLog.d(TAG, "file deleted: " + file.getName());
                long size = file.length();
                boolean ret = file.delete();
                if (ret) {
                    availableSize += size;
                    cacheSize -= size;
                }
                // The loop stops once the cache is under 20 MiB and free space is over 20 MiB.
                // Example: with 22 MiB cached and ample free space, deleting a 3 MiB oldest file
                // leaves 19 MiB and ends the loop. A failed delete leaves both counters unchanged.
                if ((cacheSize < MAX_CACHE_SIZE) && (availableSize > MAX_CACHE_SIZE)) {
                    break;
                }
            }
        }
    }
}
