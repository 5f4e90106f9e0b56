/*
 * Static helpers that derive a download's file name and full path from its record, check whether
 * that file exists, and test whether a URL is a network URL.
 */
package com.tencent.submarine.basic.downloadimpl.utils;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.basicapi.utils.MD5Utils;
import com.tencent.submarine.basic.download.DownloadModule;
import com.tencent.submarine.basic.download.meta.DownloadRecord;

import java.io.File;

public final class DownloadUtils {

    private DownloadUtils() {}

    /**
     * 判断下载的文件是否存在
     */
    public static boolean isFileExist(@NonNull DownloadRecord record) {
        // The path comes from makeFilePath, so it depends on the record's getTargetFileName
        // override.
        String fileName = makeFilePath(record);
        File file = new File(fileName);
        return file.exists();
    }

    public static boolean isUrlSupport(String url) {
        // URLUtil.isNetworkUrl accepts only http and https URLs.
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * 构造下载文件名
     */
    public static String makeFileName(@NonNull DownloadRecord record) {
        // The name is the MD5 string of the URL, so the same URL always maps to the same file
        // name.
        return MD5Utils.getMD5String(record.getDownloadUrl());
    }

    /**
     * 构造下载文件路径
     */
    public static String makeFilePath(@NonNull DownloadRecord record) {
        // The path is the configured save path, then "/", then the target name. For example,
        // "/data/dl" and "abc" give "/data/dl/abc".
        String path = DownloadModule.getDownloadConfig().getDefaultSavePath() + "/" + record.getTargetFileName();
        return path;
    }
}
