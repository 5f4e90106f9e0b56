package com.tencent.videolite.android.downloadimpl.util;

import android.webkit.URLUtil;

import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.download.DownloadConfigHolder;
import com.tencent.videolite.android.download.meta.DownloadRecord;

public final class DownloadUtils {

    /**
     * The task title is the file name under the root dir, so tasks with equal titles write to the same
     * file.
     */
    public static String buildFilePath(DownloadRecord task) {
        return DownloadConfigHolder.getConfig().getDownloadDir() + "/" + task.getTitle();
    }

    /**
     * Only the URL feeds the hash; headers or other fields make no difference.
     */
    public static String computeHash(DownloadRecord task) {
        return FileHasher.md5String(task.getUrl());
    }

    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
