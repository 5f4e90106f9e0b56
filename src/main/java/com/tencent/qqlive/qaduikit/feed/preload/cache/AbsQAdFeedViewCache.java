/*
 * Base for the nested cache levels: each level keeps a map from an integer key, computed by the
 * subclass's generateIdentifier, to a child cache built on demand by createCache. Both getView and
 * preloadQAdFeedView compute the key and hand the call one level down, so a request passes through
 * the manager, page and style levels in turn.
 */
package com.tencent.qqlive.qaduikit.feed.preload.cache;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsQAdFeedViewCache<T extends IQAdFeedViewCache> implements IQAdFeedViewCache {
    public ConcurrentHashMap<Integer, T> mStagingArea = new ConcurrentHashMap<>();

    @Override
    public View getView(@NonNull Context context, PreloadParams params) {
        IQAdFeedViewCache iQAdFeedViewCache = mStagingArea.get(generateIdentifier(context, params));
        // No child exists yet for this key, so nothing was preloaded here and the result is null.
        if (null == iQAdFeedViewCache) {
            return null;
        }
        return iQAdFeedViewCache.getView(context, params);
    }

    @Override
    public void preloadQAdFeedView(@NonNull Context context, PreloadParams params) {
        int key = generateIdentifier(context, params);
        if (null == mStagingArea.get(key)) {
            mStagingArea.put(key, createCache(context));
        }
        mStagingArea.get(key).preloadQAdFeedView(context, params);
    }

    public abstract T createCache(Context context);
}
