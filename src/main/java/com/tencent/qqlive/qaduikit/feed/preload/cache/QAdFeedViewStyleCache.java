/*
 * Lowest cache level: holds a queue of ready views for each component type under the current
 * nine-version flag. Preloading asks the page's shared preloader for every component type and
 * queues each view it reports. getView takes the oldest queued view for the requested type.
 */
package com.tencent.qqlive.qaduikit.feed.preload.cache;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewComponentType;
import com.tencent.qqlive.qaduikit.feed.preload.QAdFeedViewPreloader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 样式级缓存，按组件类型缓存预创建的View
 */
public class QAdFeedViewStyleCache implements IQAdFeedViewCache {
    public QAdFeedViewPreloader mPageScopeFeedViewPreloader;

    public QAdFeedViewStyleCache(QAdFeedViewPreloader pageScopeFeedViewPreloader) {
        mPageScopeFeedViewPreloader = pageScopeFeedViewPreloader;
    }

    public ConcurrentHashMap<Integer, ConcurrentLinkedQueue<View>> mStagingArea = new ConcurrentHashMap<>();

    private static int NV_BASE_NUM = 10000;

    @Override
    public View getView(@NonNull Context context, PreloadParams params) {
        ConcurrentLinkedQueue<View> viewPages = mStagingArea.get(generateIdentifier(context, params));
        if (null != viewPages && !viewPages.isEmpty()) {
            // poll removes the view, so each preloaded view is handed out at most once.
            return viewPages.poll();
        }
        return null;
    }

    @Override
    public void preloadQAdFeedView(@NonNull Context context, PreloadParams params) {
        QAdFeedViewComponentType[] values = QAdFeedViewComponentType.values();
        for (QAdFeedViewComponentType componentType : values) {
            // Each type gets its own copy of params, because both the key and the preloader read
            // the component type from it.
            PreloadParams newParam = params.cloneWithNewComponentType(componentType);
            final int identifier = generateIdentifier(context, newParam);
            if (null == mStagingArea.get(identifier)) {
                mStagingArea.put(identifier, new ConcurrentLinkedQueue<>());
            }
            if (params.getPreloadCount() > 0) {
                mPageScopeFeedViewPreloader.preload(context, newParam, new QAdFeedViewPreloader.PreloadListener() {
                    @Override
                    public void onCreateFinished(View view, int layoutId, QAdFeedViewComponentType componentType) {
                        // Views reported after destroy has cleared the map find no queue and are
                        // dropped.
                        if (null != view && mStagingArea.get(identifier) != null) {
                            mStagingArea.get(identifier).offer(view);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int generateIdentifier(@NonNull Context context, PreloadParams params) {
        // Example: ordinal 2 in nine-version UI gives key 10002. mComponentType must be set, and
        // params from forPreload leave it null.
        return (params.isNineVersionUI() ? NV_BASE_NUM : 0) + params.mComponentType.ordinal();
    }

    @Override
    public void destroy(Context context) {
        mStagingArea.clear();
    }

}
