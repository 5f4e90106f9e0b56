/*
 * Supplies where MaxView ad videos are cached and which file suffix they use. The directory is a
 * "maxview" folder under the shared video cache directory, created on demand with a no-media
 * marker. The suffix depends on the hide-video-file switch.
 */
package com.tencent.qqlive.qadcore.cache;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

/**
 * MaxView广告缓存策略
 */
public class QAdMaxViewCacheStrategy implements ICacheStrategy {

    private static final String TAG = "QAdMaxViewCacheStrategy";

    private static final String VIDEO_MAXVIEW_SUFFIX = ".mv.mp4";
    private static final String VIDEO_HIDE_MACVIEW_SUFFIX = ".mv.frag";

    /**
     * Returns null only when the shared cache directory is unavailable. A failure to create the
     * folder is just logged, and the path is still returned.
     */
    private String getMaxViewCacheDir() {
        String cacheDir = QAdVideoCache.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String dirPath = cacheDir + "maxview" + QAdVideoCache.PATH_DIV;
        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        AdCoreUtils.createNoMediaFile(dirPath);
        return dirPath;
    }

    @Override
    public String getDir() {
        return getMaxViewCacheDir();
    }

    @Override
    public String getSuffixPath() {
        String suffix;
        {
            // The switch is evaluated on every call, so the suffix follows its current value.
            if (!AdCoreUtils.isEnableAdHideVideoFile()) {
                suffix = VIDEO_MAXVIEW_SUFFIX;
            } else {
                suffix = VIDEO_HIDE_MACVIEW_SUFFIX;
            }
        }
        return suffix;
    }
}
