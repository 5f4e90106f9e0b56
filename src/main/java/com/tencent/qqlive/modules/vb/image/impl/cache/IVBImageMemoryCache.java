package com.tencent.qqlive.modules.vb.image.impl.cache;

import android.graphics.Bitmap;

/**
 * IVBImageMemoryCache: the operations that its implementations in the project provide.
 */
public interface IVBImageMemoryCache {
    boolean cacheBitmap(String key, Bitmap bitmap);

    void clearCache();

    Bitmap evictBitmap(String key);

    long getCacheSize();

    Bitmap getCachedBitmap(String key);

    void trimCache();
}
