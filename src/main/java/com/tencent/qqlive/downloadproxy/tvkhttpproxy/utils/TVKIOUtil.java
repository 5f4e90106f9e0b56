/*
 * True only when a non-empty path names an existing regular file, not a directory.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.text.TextUtils;

import java.io.File;

public class TVKIOUtil {
    public static boolean checkFileIsExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
