/*
 * Per-context cache that splits requests by nine-version flag, feed style and data type, giving
 * each combination its own style cache. One preloader made in the constructor is shared by all of
 * this page's style caches and is destroyed together with the page.
 */
package com.tencent.qqlive.qaduikit.feed.preload.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewPreloader;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 页面级缓存，按样式区分样式级缓存
 */
public class QAdFeedViewPageCache extends AbsQAdFeedViewCache<QAdFeedViewStyleCache> {
    private static int NV_BASE_NUM = 10000;
    private static int DTA_TYPE_BASE = 100000;

    private QAdFeedViewPreloader mPageScopeFeedViewPreloader;

    public QAdFeedViewPageCache(Context context, Executor executor) {
        mPageScopeFeedViewPreloader = new QAdFeedViewPreloader(context, executor);
    }

    @Override
    public void destroy(Context context) {
        for (Map.Entry<Integer, QAdFeedViewStyleCache> set : mStagingArea.entrySet()) {
            if (null != set.getValue()) {
                set.getValue().destroy(context);
            }
        }
        mPageScopeFeedViewPreloader.destroy();
    }

    @Override
    public int generateIdentifier(@NonNull Context context, PreloadParams params) {
        // Example: nine-version UI, feed style 3 and data type 2 give 10000 + 3 + 2 * 100000 =
        // 210003. The parts stay separable only while the feed style is below 10000.
        return (params.isNineVersionUI() ? NV_BASE_NUM : 0) +
                params.getFeedStyle() +
                params.getDataType() * DTA_TYPE_BASE;
    }

    @Override
    public QAdFeedViewStyleCache createCache(Context context) {
        return new QAdFeedViewStyleCache(mPageScopeFeedViewPreloader);
    }


}
