/*
 * Wraps androidx LruCache with a byte budget taken as a share of the max heap. Bitmap,
 * BitmapDrawable and ShapedDrawable values are measured by their pixel bytes, and any other value
 * through the OnListener's getSize. Every entry that leaves the cache is reported to
 * OnListener.entryRemoved. A memory warning from MemoryWarningManager, which the constructor
 * registers with, empties the cache. get and put log exceptions and swallow them.
 */
package com.tencent.vigx.dynamicrender.androidimpl.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.collection.LruCache;

import com.tencent.qqlive.imagelib.view.ShapedDrawable;
import com.tencent.qqlive.utils.MemoryWarningManager;

/**
 * 图片缓存管理器
 *
 */
class LruCacheManager<T> implements MemoryWarningManager.IMemoryWarningListener {
    /**
     * 缓存的图片
     */
    //<缓存的key, 缓存的内容>
    private LruCache<String, T> mCache;

    /**
     * Raw type, so the listener's T is not checked against the cache's T. Set it before the first
     * put, because sizeOf is read when an entry is added and again when it leaves, and the two
     * readings must agree.
     */
    private OnListener mOnListener;

    public interface OnListener<T> {

        int getSize(T value);

        void entryRemoved(boolean evicted, String key, T oldValue, T newValue);

    }

    /**
     * 构造方法
     *
     * @param maxSize 缓存比例。最大缓存为最大可用内存除以该值
     */
    public LruCacheManager(int maxSize) {
        // maxSize divides the heap limit, e.g. 256 MB / 30 is about 8.9 MB; a larger value gives a
        // smaller cache.
        int maxMemory = ((int) Runtime.getRuntime().maxMemory()) / (maxSize);
        mCache = new LruCache<String, T>(maxMemory) {

            @Override
            public void entryRemoved(boolean evicted, String key, T oldValue, T newValue) {
                // LruCache calls this with evicted true for evictions, and with evicted false for
                // removals and replacements; newValue is set only on replacement.
                super.entryRemoved(evicted, key, oldValue, newValue);
                // 通知监听者缓存条目已被移除
                if (mOnListener != null) {
                    mOnListener.entryRemoved(evicted, key, oldValue, newValue);
                }
            }

            @Override
            public int sizeOf(String key, T value) {

                if (value == null) {
                    return 0;
                }

                int commonSize = getCommonSize(value);
                // Other types get 0 from getCommonSize and fall back to the listener; 0 from both
                // means the entry uses none of the budget.
                return commonSize == 0 ? getCustomSize(value) : commonSize;
            }
        };
        MemoryWarningManager.getInstance().register(this);
    }


    private static int getByteCount(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // Pixel bytes, e.g. a 100×50 ARGB_8888 bitmap has 400 row bytes, giving 20,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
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

    /**
     * 获取缓存的图片
     *
     * @param url 缓存的路径
     * @return 缓存的图片
     */
    public T get(String url) {
        try {
            return mCache.get(url);
        } catch (Exception e) {
            // Any exception, such as the NullPointerException LruCache throws for a null key, is
            // logged and treated as a miss.
            Log.e("LruCacheManager", "get: ", e);
        }
        return null;
    }

    /**
     * 描述：获取自定义类型所占用内存大小
     *
     * @param value 缓存数据
     */
    public int getCustomSize(T value) {
        if (mOnListener != null) {
            return mOnListener.getSize(value);
        }
        return 0;
    }

    @Override
    public void onMemoryWarning() {
        //内存紧张时，清空内存
        mCache.evictAll();
    }


    /**
     * 缓存图片
     *
     * @param url   缓存的路径
     * @param value 缓存的图片Value
     */
    public void put(String url, T value) {
        try {
            mCache.put(url, value);
        } catch (Exception e) {
            // LruCache rejects null keys and values; in that case the value is simply not cached.
            Log.e("LruCacheManager", "put: ", e);
        }
    }

    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    /**
     * 收缩缓存到指定大小
     *
     * @param maxSize
     */
    public void trimToSize(int maxSize) {
        mCache.trimToSize(maxSize);
    }

}
