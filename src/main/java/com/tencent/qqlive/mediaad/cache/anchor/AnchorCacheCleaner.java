/*
 * Removes stale anchor ad cache files and asks for fresh data for old ones. trimCache first
 * deletes every file that cannot be read as an AdInsideAnchorResponse or whose expiredTime has
 * passed, and drops its AnchorStorage entry under the file's base name. If the cache is then
 * larger than 20 MB, or free space on the data partition is below 20 MB, it deletes files
 * oldest-modified first until both limits are met. reloadCache re-requests anchor info for each
 * file not modified for two hours, using the cid stored in AnchorStorage under the same base name.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ad.util.JceFileUtils;
import com.tencent.qqlive.mediaad.cache.AnchorAdCachePath;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class AnchorCacheCleaner {

    /**
     * 缓存目录
     */
    private static final String cacheDir = AnchorAdCachePath.getDirPath();

    /**
     * 最大缓存容量，20MB
     */
    private static final long MAX_CACHE_SIZE = 20971520L;

    /**
     * 根据过期时间及最大磁盘容量移除缓存角标信息
     */
    public static void trimCache() {
        File file = new File(cacheDir);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // 移除缓存过期文件
        for (File cacheFile : files) {
            if (cacheFile != null) {
                AdInsideAnchorResponse anchorResponse = new AdInsideAnchorResponse();
                // A file that fails to parse is removed the same way as an expired one, storage
                // entry included.
                if (JceFileUtils.readFromFile(anchorResponse, cacheFile.getAbsolutePath())) {
                    // expiredTime is in seconds and is scaled to milliseconds before comparing
                    // with now, e.g. 1700000000 becomes 1700000000000.
                    if (anchorResponse.expiredTime * 1000L < now) {
                        QAdLog.d("AnchorOrderManager", "file deleted: " + cacheFile.getName());
                        // The key is the file name without extension, the same key reloadCache
                        // uses to look up request params.
                        AnchorStorage.remove(AdUtil.getFileBaseName(cacheFile));
                        cacheFile.delete();
                    }
                } else {
                    QAdLog.d("AnchorOrderManager", "file deleted: " + cacheFile.getName());
                    AnchorStorage.remove(AdUtil.getFileBaseName(cacheFile));
                    cacheFile.delete();
                }
            }
        }
        // 移除超过最大磁盘容量的角标广告缓存
        long availableSize = getAvailableSize();
        long cacheSize = getCacheSize();
        QAdLog.d("AnchorOrderManager", "availableSize: " + availableSize + " cacheSize: " + cacheSize);
        // Eviction runs if either limit fails, e.g. a 25 MB cache with ample free space, or a 5 MB
        // cache with only 10 MB free.
        if (cacheSize <= MAX_CACHE_SIZE &&
                availableSize >= MAX_CACHE_SIZE) {
            return;
        }
        // The directory is listed again and sorted oldest-modified first, so the least recently
        // written files go first.
        File[] modifiedFiles = listFilesByModified();
        if (modifiedFiles == null) {
            return;
        }
        for (File cacheFile : modifiedFiles) {
            if (cacheFile == null) {
                continue;
            }
            QAdLog.d("AnchorOrderManager", "file deleted: " + cacheFile.getName());
            // The length is read before deleting, because a file that no longer exists reports 0.
            long size = cacheFile.length();
            boolean success = cacheFile.delete();
            // Totals change only when the delete succeeds; otherwise the loop moves on to the next
            // file.
            if (success) {
                availableSize += size;
                cacheSize -= size;
            }
            // Strict comparisons here, unlike the entry check, so eviction stops only once the
            // cache is below 20 MB and free space is above it.
            if (cacheSize < MAX_CACHE_SIZE &&
                    availableSize > MAX_CACHE_SIZE) {
                break;
            }
        }
    }

    /**
     * 拉取最新过期角标数据
     */
    public static void reloadCache() {
        File file = new File(cacheDir);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File cacheFile : files) {
            if (cacheFile == null) {
                continue;
            }
            // 2h没有更新
            if (now - cacheFile.lastModified() > 7200000L) {
                String vid = AdUtil.getFileBaseName(cacheFile);
                if (!TextUtils.isEmpty(vid)) {
                    // Files with no saved request params are skipped, so no request is sent for
                    // them.
                    AnchorRequestParams params = AnchorStorage.getValue(vid, AnchorRequestParams.class);
                    if (params != null) {
                        AnchorRequestMaker.requestAnchorAdInfo(vid, params.getCid());
                    }
                }
            }
        }
    }

    /**
     * 获取可使用磁盘大小
     */
    public static long getAvailableSize() {
        // Free bytes on the data partition are available blocks times block size, e.g. 1000 blocks
        // of 4096 bytes gives 4,096,000.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取缓存总大小
     */
    private static long getCacheSize() {
        // Sums the lengths of the directory's direct entries; returns 0 if the directory is
        // missing or cannot be listed.
        long size = 0;
        File file = new File(cacheDir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null) {
                        size += f.length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 按照最后修改时间正序排列缓存文件
     */
    private static File[] listFilesByModified() {
        File file = new File(cacheDir);
        if (!file.exists()) {
            // Returning null instead of an empty array makes trimCache skip eviction.
            return null;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        try {
            Arrays.sort(files, new Comparator<Object>() {
                public int compare(Object o1, Object o2) {
                    // Only the sign of the long difference is returned, since casting it to int
                    // could lose the sign.
                    long diff = ((File) o1).lastModified() - ((File) o2).lastModified();
                    if (diff < 0) {
                        return -1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            return files;
        } catch (Throwable e) {
            return null;
        }
    }
}
