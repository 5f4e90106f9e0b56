/*
 * Generic string-keyed LRU memory cache with a byte budget. Bitmap, BitmapDrawable and
 * ShapedDrawable values are sized by their bitmap bytes, and any other type is sized through the
 * overridable getCustomSize. Each instance registers with MemoryWarningManager when constructed
 * and empties itself on a warning. get and put catch and log exceptions instead of throwing them.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.collection.LruCache;

import com.tencent.qqlive.imagelib.view.ShapedDrawable;
import com.tencent.qqlive.utils.MemoryWarningManager;

/**
 * 图片缓存管理器,使用LRU算法缓存,可以直接用,不需要新建子类
 */
public class LruCacheManager<T> implements MemoryWarningManager.IMemoryWarningListener {

    private final static String TAG = "LruCacheManager";
    private LruCache<String, T> mCache;

    /**
     * @param ratio 内存的分配比例，即 maxSize = totalSize / ratio, ratio越大，maxSize越小
     */
    public LruCacheManager(int ratio) {
        // Example: a maxMemory of 268435456 with ratio 20 gives a budget of 13421772 bytes. A
        // ratio of 0 throws ArithmeticException.
        final int maxSize = (int) Runtime.getRuntime().maxMemory() / ratio;
        mCache = new LruCache<String, T>(maxSize) {
            @Override
            public int sizeOf(String key, T value) {
                // Null values weigh 0, so they never push other entries out.
                if (value == null) {
                    return 0;
                }
                return getSize(value);
            }
        };
        // Every instance stays registered, so a single memory warning clears all of them.
        MemoryWarningManager.getInstance().register(this);
    }

    /**
     * 获取Bitmap实际占用内存大小
     * @param bitmap 图片
     * @return 占用内存大小 单位：bytes
     */
    private static int getByteCount(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // Example: a 1080x1920 ARGB_8888 bitmap has 4320 row bytes, giving 4320*1920 = 8294400
        // bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    private int getSize(T value) {
        int size = getCommonSize(value);
        // Unknown types, and known types whose bitmap is null, fall back to getCustomSize; an
        // entry sized 0 costs nothing against the budget.
        if (size == 0) {
            size = getCustomSize(value);
        }
        return size;
    }

    /**
     * 子类可以重写该函数扩展自定义类型size
     */
    public int getCustomSize(T value) {
        return 0;
    }

    private int getCommonSize(T value) {
        if (value instanceof Bitmap) {
            return getByteCount((Bitmap) value);
        } else if (value instanceof BitmapDrawable) {
            return getByteCount(((BitmapDrawable) value).getBitmap());
        } else if (value instanceof ShapedDrawable) {
            return getByteCount(((ShapedDrawable) value).getBitmap());
        }
        return 0;
    }

    public T get(String key) {
        try {
            return mCache.get(key);
        }catch (Exception e) {
            Log.e(TAG, "get: ", e);
            return null;
        }
    }

    @Override
    public void onMemoryWarning() {
        mCache.evictAll();
    }

    public void put(String key, T value) {
        try {
            mCache.put(key, value);
        }catch (Exception e) {
            Log.e(TAG, "put: ", e);
        }
    }

    /**
     * Evicts least-recently-used entries until the total is at most maxSize; the cache's
     * configured maximum is unchanged.
     */
    public void trimToSize(int maxSize) {
        mCache.trimToSize(maxSize);
    }
}
