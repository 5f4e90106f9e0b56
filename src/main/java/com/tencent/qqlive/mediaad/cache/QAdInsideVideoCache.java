/*
 * Prunes the inside-ad video cache in two independent passes: one drops max-view videos whose vid
 * is no longer wanted, the other drops offline-cache videos first by age and then by count. Both
 * passes delete through AdCoreUtils.deleteFile.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.qadcore.cache.QAdMaxViewCacheStrategy;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴片视频缓存清理: keeps the inside-ad video files of QAdVideoCache within the configured limits.
 */
public class QAdInsideVideoCache {
    private static final String TAG = "QAdInsideVideoCache";
    private static final String NAME_DIV = "_";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Deletes the max-view videos whose vid is not among the given (current) vids.
     */
    public static void updateMaxViewCacheFiles(List<String> vids) {
        ArrayList<File> files = QAdVideoCache.getCacheFiles(new QAdMaxViewCacheStrategy().getDir());
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // The vid is everything before the last underscore, so "a_b_12.mp4" gives "a_b"; a
            // name with no underscore, or only a leading one, is used whole, extension included.
            int div = name.lastIndexOf(NAME_DIV);
            String vid = div > 0 ? name.substring(0, div) : name;
            // A null vid list deletes every max-view file.
            if (vids == null || !vids.contains(vid)) {
                QAdLog.d(TAG, "updateMaxViewCacheFiles, delete " + name);
                AdCoreUtils.deleteFile(file);
            }
        }
    }

    /**
     * Deletes the cached videos older than the configured days, then the oldest ones beyond the
     * configured count.
     */
    public static void updateOfflineCacheFiles() {
        ArrayList<File> files = QAdVideoCache.getCacheFiles(QAdVideoCache.getCacheDir());
        if (files == null) {
            return;
        }
        // Goes back the configured days times 86,400,000 ms from now; with 7 days, a file last
        // modified more than 604,800,000 ms ago is deleted.
        long expireTime = System.currentTimeMillis() - QAdInsideConfigHelper.getMaxVideoCacheExpirtedTime() * DAY_MS;
        ArrayList<File> kept = new ArrayList<>();
        for (File file : files) {
            if (file.lastModified() < expireTime) {
                QAdLog.d(TAG, "updateOfflineCacheFiles, expired " + file.getName());
                AdCoreUtils.deleteFile(file);
            } else {
                kept.add(file);
            }
        }
        // A negative configured count counts as zero, which deletes every kept file; with 12 kept
        // and a limit of 10, the first 2 in the list's order are deleted.
        int overCount = kept.size() - Math.max(QAdInsideConfigHelper.getMaxVideoCacheCount(), 0);
        for (int i = 0; i < overCount; i++) {
            QAdLog.d(TAG, "updateOfflineCacheFiles, over count " + kept.get(i).getName());
            AdCoreUtils.deleteFile(kept.get(i));
        }
    }
}
