package com.tencent.qqlive.ad.util;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADFileUtil;

import java.io.File;

/**
 * Directories and files of the ad SDK's cached resources, all under the common ad root directory
 * (see QADFileUtil.getCommonRootDir). Each directory is created when it is asked for.
 */
public class ResourceUtils {

    /**
     * "/AnchorAd" and "AnchorAd" both give "<root>/AnchorAd".
     */
    public static String getCommonDir(String subDir) {
        if (!TextUtils.isEmpty(subDir) && !subDir.startsWith(File.separator)) {
            subDir = File.separator + subDir;
        }
        return QADFileUtil.getCommonPath(subDir);
    }

    public static String getResourcePath(String subDir) {
        return getCommonDir(subDir);
    }

    public static String getStoragePath(String subDir) {
        return getCommonDir(subDir);
    }

    public static String getDirPath(String subDir) {
        return getCommonDir(subDir);
    }

    /**
     * Deletes the file at the path; false for an empty path, a directory or a missing file.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return QADFileUtil.deleteFile(path);
    }
}
