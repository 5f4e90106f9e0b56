package com.tencent.qqlive.qadcore.videonative;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The preloaded VideoNative landing pages: the page text of each page url, as
 * {@link VNPreloadUtils#loadPageData(String)} read it from the cache or the network.
 */
public class VNPreloadManager {
    private static volatile VNPreloadManager sInstance;

    private final Map<String, String> mPageData = new ConcurrentHashMap<>();

    public static VNPreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (VNPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new VNPreloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the page text of the url; an empty url or text is not kept.
     */
    public void putPageData(String url, String content) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
            return;
        }
        mPageData.put(url, content);
    }

    public void removePageData(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mPageData.remove(url);
    }
}
