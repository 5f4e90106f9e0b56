/*
 * Acts as the process-wide extra image cache: a memory LRU cache of bitmaps sized from the heap
 * limit, plus a disk file cache of network images. The IVBImageExtraCacheService methods delegate
 * to one of the two caches according to the requested level. init passes the Context to the disk
 * cache and registers the singleton for memory callbacks. Only the first init call, of either
 * variant, has any effect. Low-memory and trim callbacks then clear or trim the caches.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageCacheLevel;
import com.tencent.qqlive.modules.vb.image.impl.cache.IVBImageDiskCache;
import com.tencent.qqlive.modules.vb.image.impl.cache.IVBImageMemoryCache;
import com.tencent.qqlive.modules.vb.image.impl.cache.VBImageDiskFileCache;
import com.tencent.qqlive.modules.vb.image.impl.cache.VBImageMemoryLruCache;
import com.tencent.qqlive.modules.vb.image.service.IVBImageExtraCacheService;

import java.io.File;

public class VBImageExtraCacheManager implements IVBImageExtraCacheService, ComponentCallbacks2 {

    /**
     * 默认的缓存时的最大内存可使用大小比例
     */
    private static final int CACHE_RATIO = 15;  // 1/15
    private IVBImageMemoryCache mMemoryCache;
    private IVBImageDiskCache mDiskCache;

    /**
     * The flag is read and set only inside the synchronized init methods, so the second and later
     * calls do nothing.
     */
    private volatile boolean mIsInitialized = false;

    private VBImageExtraCacheManager() {
        //设置默认的缓存大小
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / CACHE_RATIO;
        mMemoryCache = new VBImageMemoryLruCache(memoryCacheSize);
        mDiskCache = new VBImageDiskFileCache();
    }

    public static VBImageExtraCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }

    @Override
    public boolean cacheBitmapToMemory(String key, Bitmap bitmap) {
        return mMemoryCache.cacheBitmap(key, bitmap);
    }

    @Override
    public boolean cacheNetworkImageToDiskSync(String url, boolean requestInMainThread) {
        return mDiskCache.cacheNetworkImageSync(url, requestInMainThread);
    }

    @Override
    public void clearCache(VBImageCacheLevel cacheLevel) {
        // Levels other than DISK_CACHE and MEMORY_CACHE clear nothing.
        if (cacheLevel == VBImageCacheLevel.DISK_CACHE) {
            mDiskCache.clearCache();
        } else if (cacheLevel == VBImageCacheLevel.MEMORY_CACHE) {
            mMemoryCache.clearCache();
        }
    }

    @Override
    public long getCacheSize(VBImageCacheLevel cacheLevel) {
        if (cacheLevel == VBImageCacheLevel.DISK_CACHE) {
            return mDiskCache.getCacheSize();
        } else if (cacheLevel == VBImageCacheLevel.MEMORY_CACHE) {
            return mMemoryCache.getCacheSize();
        }
        // Any other level, or null, reports a size of 0.
        return 0;
    }

    @Override
    public Bitmap getCachedBitmapInMemory(String key) {
        return mMemoryCache.getCachedBitmap(key);
    }

    @Override
    public File getCachedImageOnDisk(String url) {
        return mDiskCache.getCachedImageFile(url);
    }

    @Override
    public synchronized void init(Context context) {
        if (!mIsInitialized) {
            // The constructor is private, so InstanceHolder.sInstance is the only instance and is
            // the same object as this when reached via getInstance.
            context.registerComponentCallbacks(InstanceHolder.sInstance);
            InstanceHolder.sInstance.mDiskCache.setContext(context);
            mIsInitialized = true;
        }
    }

    @VisibleForTesting
    public synchronized void init(Context context, IVBImageMemoryCache memoryCache, IVBImageDiskCache diskCache) {
        if (!mIsInitialized) {
            context.registerComponentCallbacks(InstanceHolder.sInstance);
            InstanceHolder.sInstance.mDiskCache = diskCache;
            InstanceHolder.sInstance.mMemoryCache = memoryCache;
            mIsInitialized = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        clearCache(VBImageCacheLevel.MEMORY_CACHE);
    }

    @Override
    public void onTrimMemory(int level) {
        // COMPLETE clears the memory cache only, and every other level of at least
        // RUNNING_CRITICAL trims both caches. For example, UI_HIDDEN (20) is above
        // RUNNING_CRITICAL (15), so hiding the UI trims both caches, while RUNNING_LOW (10) does
        // nothing.
        if (level == TRIM_MEMORY_COMPLETE) {
            clearCache(VBImageCacheLevel.MEMORY_CACHE);
        } else if (level >= TRIM_MEMORY_RUNNING_CRITICAL) {
            trimCache();
        }
    }

    @Override
    public void trimCache() {
        // Memory is trimmed before disk; the two caches are trimmed independently and neither
        // depends on the other.
        mMemoryCache.trimCache();
        mDiskCache.trimCache();
    }

    public static class InstanceHolder {
        private static VBImageExtraCacheManager sInstance = new VBImageExtraCacheManager();

        private InstanceHolder() {
        }
    }
}
