/*
 * Clears outdated rich-media cache entries, then starts a background download of a rich-media zip
 * for the given URL. The prefetch runs only for a non-empty HTTP URL while on Wi-Fi, and any error
 * from either step is caught and printed.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

public class RichMediaCacheCleaner {

    private static final RichMediaCacheCleaner INSTANCE = new RichMediaCacheCleaner();

    private RichMediaCacheCleaner() {

    }

    public static RichMediaCacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clean(String uriJson) {
        try {
            // Old entries are removed before the prefetch, and a failure here skips the prefetch
            // because both share one try block.
            QAdRichMediaCache.removeOldOrder();

            prefetchRichMedia(uriJson);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void prefetchRichMedia(String uriJson) {
        if (TextUtils.isEmpty(uriJson) || !AdUtil.isHttpUrl(uriJson)) {
            return;
        }

        // 非WIFI，不预下载文件
        if (!AdCoreSystemUtil.isWifiConnected()){
            return;
        }

        // The URL's MD5 serves both as the fetcher's key and as the name used to build the
        // ZIP-type cache path, so the same URL always maps to the same file.
        String zipCacheMd5 = AdUtil.toMd5(uriJson);
        String zipCachePath = QAdRichMediaCache.getPath(zipCacheMd5, QAdRichMediaCache.PathType.ZIP);

        // 下载zip文件是一个耗时操作，异步下载
        QAdFileFetcher fetcher = new QAdFileFetcher();
        fetcher.fetchZipFile(uriJson, zipCacheMd5, zipCachePath);
    }

}
