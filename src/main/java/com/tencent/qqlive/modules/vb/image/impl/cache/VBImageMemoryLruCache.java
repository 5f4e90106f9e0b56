/*
 * Keeps bitmaps in an android LruCache that weighs each entry by its byte size, so maxSize,
 * getCacheSize and the trim target are all in bytes. trimCache evicts the least recently used
 * bitmaps until the total is at most three quarters of it, for example from 4,000,000 down to
 * 3,000,000 bytes.
 */
package com.tencent.qqlive.modules.vb.image.impl.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.facebook.imageutils.BitmapUtil;

/**
 * 自定义内存缓存类，实现LRU策略
 *
 */
public class VBImageMemoryLruCache implements IVBImageMemoryCache {

    private static final float TRIM_RATIO = 0.75f;
    private final LruCache<String, Bitmap> mCache;

    public VBImageMemoryLruCache(int maxSize) {
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                return BitmapUtil.getSizeInBytes(value);
            }
        };
    }

    /**
     * LruCache.put throws on a null key or bitmap; that case is reported as false instead.
     */
    @Override
    public boolean cacheBitmap(String key, Bitmap bitmap) {
        try {
            mCache.put(key, bitmap);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void clearCache() {
        mCache.evictAll();
    }

    @Override
    public Bitmap evictBitmap(String key) {
        return mCache.remove(key);
    }

    @Override
    public long getCacheSize() {
        return mCache.size();
    }

    @Override
    public Bitmap getCachedBitmap(String key) {
        return mCache.get(key);
    }

    @Override
    public void trimCache() {
        mCache.trimToSize((int)(mCache.size() * TRIM_RATIO));
    }
}
