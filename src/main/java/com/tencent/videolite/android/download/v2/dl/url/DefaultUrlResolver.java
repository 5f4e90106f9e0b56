/*
 * Derives a task key from download parameters: the download URL itself, or "none" when the
 * parameters are null or the URL is empty.
 */
package com.tencent.videolite.android.download.v2.dl.url;

import android.text.TextUtils;

import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

/**
 * 描述：url解析器
 */
public class DefaultUrlResolver implements UrlResolver {
    @Override
    public String getKey(DownloadParams downloadParams) {
        final String url;
        // All requests without a usable URL therefore share the single key "none".
        if (downloadParams == null || TextUtils.isEmpty(downloadParams.downloadUrl())) {
            url = "none";
        } else {
            url = downloadParams.downloadUrl();
        }
        return url;
    }
}
