/*
 * Process-wide entry point of the cache: a single instance keyed by Context hash code, which
 * creates one page cache per context and removes it on destroy. init stores the enable flag and
 * the executor that page caches created later receive.
 */
package com.tencent.qqlive.qaduikit.feed.preload.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 缓存入口，按页面（Context）区分页面级缓存
 */
public class QADFeedViewCacheManager extends AbsQAdFeedViewCache<QAdFeedViewPageCache> {
    private QADFeedViewCacheManager() {
    }

    private static boolean mEnableCache;
    private Executor mExecutor;

    public static class QADFeedViewCacheManagerInstance {
        private static QADFeedViewCacheManager INSTANCE = new QADFeedViewCacheManager();

        private QADFeedViewCacheManagerInstance() {
        }
    }

    public static QADFeedViewCacheManager getInstance() {
        return QADFeedViewCacheManagerInstance.INSTANCE;
    }

    /**
     * The flag is only stored and reported; getView and preloadQAdFeedView do not check it.
     */
    public static boolean isUseCacheView() {
        return mEnableCache;
    }

    @Override
    public int generateIdentifier(@NonNull Context context, PreloadParams params) {
        return context.hashCode();
    }

    /**
     * Page caches capture mExecutor when they are created. One created before init gets null and
     * keeps it even after a later init.
     */
    @Override
    public QAdFeedViewPageCache createCache(Context context) {
        return new QAdFeedViewPageCache(context, mExecutor);
    }

    @Override
    public void destroy(Context context) {
        IQAdFeedViewCache iQAdFeedViewCache = mStagingArea.remove(generateIdentifier(context, null));
        if (null != iQAdFeedViewCache) {
            iQAdFeedViewCache.destroy(context);
        }
    }

    public void init(boolean enable, Executor executor) {
        mEnableCache = enable;
        mExecutor = executor;
    }

}
