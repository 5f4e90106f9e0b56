/*
 * Builds the paths of the splash preload cache files. The major, parcel and split files all sit in
 * a SplashPreload folder under the app's internal files directory, while the backup file sits
 * under QADFileUtil's common path. Each getter that reads the app context returns an empty string
 * when there is no context or files directory. getPreloadBackupCacheFile returns an empty string
 * when building the common path throws. backupUseSDCache compares the major and backup paths to
 * tell whether the backup lives in a different place.
 */
package com.tencent.qqlive.qadsplash.model;

import android.content.Context;

import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

class ModelConfig {

    private static final String PRELOAD_JCE_CACHE_PATH = File.separator + "SplashPreload";
    private static final String PRELOAD_JCE_CACHE_FILE_NAME = "splash_preload_response.data";
    private static final String PRELOAD_JCE_CACHE_PARCEL_FILE_NAME = "splash_preload_response_parcel.data";
    private static final String PRELOAD_JCE_CACHE_SPLIT_FILE_NAME = "splash_preload_response_split.data";

    public ModelConfig() {
    }

    /**
     * 是否使用了SDCard Cache这条路
     */
    public static boolean backupUseSDCache() {
        // True when the two built paths differ as strings.
        String preloadMajorCacheFile = getPreloadMajorCacheFile();

        String preloadBackupCacheFile = getPreloadBackupCacheFile();

        return !preloadMajorCacheFile.equals(preloadBackupCacheFile);
    }

    /**
     * 公共目录下的备份缓存文件地址
     */
    public static String getPreloadBackupCacheFile() {
        try {
            return QADFileUtil.getCommonPath(PRELOAD_JCE_CACHE_PATH)
                    + File.separator
                    + PRELOAD_JCE_CACHE_FILE_NAME;
        } catch (Throwable e) {
            // Any failure while building the common path is logged, and an empty path is returned
            // instead of the error.
            QAdLog.e("ModelConfig", "QADFileUtil.getCommonPath() error, msg=" + e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * 开屏广告数据缓存文件地址
     */
    public static String getPreloadMajorCacheFile() {
        // Without an app context or files directory no path can be built, so an empty string comes
        // back.
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return "";
        }
        File fileDir = context.getFilesDir();
        if (fileDir == null) {
            return "";
        }

        return QADFileUtil.getPath(fileDir.getAbsolutePath() + PRELOAD_JCE_CACHE_PATH, false)
                + File.separator
                + PRELOAD_JCE_CACHE_FILE_NAME;
    }

    /**
     * 开屏广告Parcel数据缓存文件地址
     */
    public static String getPreloadParcelCacheFile() {
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return "";
        }
        File fileDir = context.getFilesDir();
        if (fileDir == null) {
            return "";
        }

        // Same folder as the major file; only the file name differs.
        return QADFileUtil.getPath(fileDir.getAbsolutePath() + PRELOAD_JCE_CACHE_PATH, false)
                + File.separator
                + PRELOAD_JCE_CACHE_PARCEL_FILE_NAME;
    }

    /**
     * 分文件夹的缓存文件地址
     */
    public static String getPreloadSplitCacheFile() {
        Context context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return "";
        }
        File fileDir = context.getFilesDir();
        if (fileDir == null) {
            return "";
        }

        // This split file is the one QAdSplashOrderCache reads and writes.
        return QADFileUtil.getPath(fileDir.getAbsolutePath() + PRELOAD_JCE_CACHE_PATH, false)
                + File.separator
                + PRELOAD_JCE_CACHE_SPLIT_FILE_NAME;
    }
}
