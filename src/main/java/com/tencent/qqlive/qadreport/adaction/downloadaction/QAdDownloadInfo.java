/*
 * Plain data holder for one download's path, route and first-add, first-install and pre-download
 * flags, with three groups of int constants for APK source, download route and scene type.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdDownloadInfo {
    public String mDownloadPath;
    public int mDownloadRoute;
    public boolean mFirstAddTask;
    public boolean mFirstInstall;
    public boolean mPreDownload;

    /**
     * SOURCE retention keeps these annotations only in source; the constants inside are plain int
     * compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApkSource {
        public static final int APP = 0;
        public static final int GUANG_PING = 1;
        public static final int SPA = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadRoute {
        public static final int DOWNLOAD_TYPE_URL = 0;
        public static final int DOWNLOAD_TYPE_YYB = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneType {
        /**
         * UNKNOWN (-1) sits beside NATIVE (0) and H5 (1) for scenes that match neither.
         */
        public static final int H5 = 1;
        public static final int NATIVE = 0;
        public static final int UNKNOWN = -1;
    }
}
