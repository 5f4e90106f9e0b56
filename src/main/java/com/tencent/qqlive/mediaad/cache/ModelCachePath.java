package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

/**
 * Where the ad models keep their cached responses: the anchor responses lie in anchor/ under the
 * ad storage directory, one file per vid named after it.
 */
public class ModelCachePath {
    private static final String TAG = "ModelCachePath";
    private static final String PATH_DIV = File.separator;
    private static final String ANCHOR_DIR = "anchor";
    private static final String CACHE_SUFFIX = ".dat";

    /**
     * The anchor cache directory, created when missing; null without ad storage.
     */
    public static String getAnchorCachePath() {
        String root = AdCoreUtils.getExternalStoragePath();
        if (TextUtils.isEmpty(root)) {
            return null;
        }
        if (!root.endsWith(PATH_DIV)) {
            root = root + PATH_DIV;
        }
        String dirPath = root + ANCHOR_DIR + PATH_DIV;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return dirPath;
    }

    /**
     * The cache file of one vid, e.g. "&lt;anchor dir&gt;/v123.dat"; its name without the suffix is
     * the vid; null without ad storage.
     */
    public static String getAnchorCacheFile(String vid) {
        String dirPath = getAnchorCachePath();
        return dirPath == null ? null : dirPath + vid + CACHE_SUFFIX;
    }
}
