package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.imagelib.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SimpleImageCache {
    private static final String SCHEME_MEM_CACHE = "memcache://";//表示此url是内存cache格式的scheme
    private static final int CACHE_MEMORY_RATIO = 20;// 内存缓存比例，20 表示最多占用最大内存的 1/20
    private long mMemCacheKey;// 本地缓存map的用于生成Url的key，只增不减

    private LruCacheManager<Bitmap> mCache;
    /**
     * Guarded by its own monitor, which also serializes the LRU puts made in this class.
     */
    private final Map<String, WeakReference<Bitmap>> mMemoryWeakCache = new LinkedHashMap<String, WeakReference<Bitmap>>();

    public static class InstanceHolder {
        private static SimpleImageCache sInstance = new SimpleImageCache();

        private InstanceHolder() { }
    }

    private SimpleImageCache() {
        mCache = new LruCacheManager<>(CACHE_MEMORY_RATIO);
    }

    public static SimpleImageCache getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 存储Bitmap到缓存，并返回可以读取该bitmap的url
     * @param bitmap 需要存储的图片,不可以为空
     * @return 返回读取bitmap的url(其实就是一个key)
     */
    public String cacheBitmap(Bitmap bitmap) {
        // A null bitmap throws NullPointerException before any lock is taken.
        Objects.requireNonNull(bitmap, "bitmap is null");
        //这里允许图片相同,但也要避免重复的put
        String url = null;
        //同步本地缓存列表时，不允许对列表进行任何操作
        synchronized (mMemoryWeakCache) {
            //如果已经存在,直接返回key；同时清理已被回收的条目
            if (mMemoryWeakCache.size() > 0) {
                Set<Map.Entry<String, WeakReference<Bitmap>>> set = mMemoryWeakCache.entrySet();
                Iterator<Map.Entry<String, WeakReference<Bitmap>>> iterator = set.iterator();
                // A single pass prunes entries whose bitmap was collected and records the first
                // entry holding this exact instance. Matching is by identity (==), so
                // equal-looking but distinct bitmaps get separate keys.
                while (iterator.hasNext()) {
                    Map.Entry<String, WeakReference<Bitmap>> entry = iterator.next();
                    Bitmap local = entry.getValue().get();
                    if (local == null) {
                        iterator.remove();
                        continue;
                    }
                    if (local == bitmap) {
                        if (url == null) {
                            url = entry.getKey();
                        }
                    }
                }
            }

            if (url == null) {
                url = SCHEME_MEM_CACHE + (++mMemCacheKey);
                mCache.put(url, bitmap);
                mMemoryWeakCache.put(url, new WeakReference<>(bitmap));
            }
        }
        return url;
    }

    /**
     * 从本地缓存中获取bitmap
     */
    public Bitmap getBitmapFromCache(String bitmapUrl) {
        if (TextUtils.isEmpty(bitmapUrl)) {
            return null;
        }
        //内存缓存
        Bitmap bitmap = mCache.get(bitmapUrl);
        // On a miss or an invalid bitmap, the weak index entry is dropped too, so caching the same
        // bitmap later mints a fresh key.
        if (UIUtils.isValidBitmap(bitmap)) {
            return bitmap;
        }
        synchronized (mMemoryWeakCache) {
            mMemoryWeakCache.remove(bitmapUrl);
        }
        return null;
    }

    /**
     * 异步获取bitmap
     */
    public void getBitmap(final String bitmapUrl, final ImageCacheRequestListener imageCacheRequestListener) {
        // An empty key returns with no callback at all.
        if (TextUtils.isEmpty(bitmapUrl)) {
            return;
        }
        Bitmap bitmap = getBitmapFromCache(bitmapUrl);
        if (bitmap != null) {
            NotifyResult.notifyCompleted(imageCacheRequestListener, bitmap, bitmapUrl, true);
            return;
        }
        // On a miss, the key is passed on as an ordinary URL, with no delay or resize.
        ImageCacheManager.getInstance().getThumbnail(bitmapUrl, new ImageCacheRequestListener() {
            @Override
            public void requestCompleted(RequestResult result) {
                Bitmap bitmap = result.getBitmap();
                synchronized (mMemoryWeakCache) {
                    // The loaded bitmap goes into both maps under the original key, and the
                    // result's isCache flag is passed through to the caller's listener.
                    mCache.put(bitmapUrl, bitmap);
                    mMemoryWeakCache.put(bitmapUrl, new WeakReference<>(bitmap));
                }
                NotifyResult.notifyCompleted(imageCacheRequestListener, bitmap, bitmapUrl, result.isCache());
            }

            @Override
            public void requestFailed(String url) {
                NotifyResult.notifyFailed(imageCacheRequestListener, url);
            }

            @Override
            public void requestCancelled(String url) {
                NotifyResult.notifyCancel(imageCacheRequestListener, url);
            }
        });
    }
}
