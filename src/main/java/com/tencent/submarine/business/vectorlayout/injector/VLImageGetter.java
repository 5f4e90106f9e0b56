/*
 * Supplies bitmaps to the vector layout framework and picks a source by URL prefix. URLs that
 * start with "memcache" are read at once from SimpleImageCache, and the listener is called before
 * the method returns. Any other non-empty URL goes to ImageCacheManager as a resized thumbnail
 * request, and the listener is told the outcome through the request callbacks. An empty URL is
 * logged and returns null without calling the listener.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import android.graphics.Bitmap;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.imagelib.imagecache.SimpleImageCache;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.vectorlayout.core.image.IVLImageGetListener;
import com.tencent.vectorlayout.core.image.IVLImageGetter;

public final class VLImageGetter implements IVLImageGetter {
    private final static String TAG = "VLImageGetter";
    /**
     * Prefix that marks a URL as a key into the in-memory image cache rather than an address to
     * load.
     */
    private static final String TAG_MEM_CACHE = "memcache";

    @Override
    public Bitmap getBitmap(String url, IVLImageGetListener listener) {
        if (Utils.isEmpty(url)) {
            QQLiveLog.e(TAG, "getBitmap null");
            return null;
        }

        // 图片沙盒，本地缓存
        if (url.startsWith(TAG_MEM_CACHE)) {
            // The prefix stays in the URL, so the full string, "memcache" included, is used as the
            // cache key.
            return getBitmapFromCache(url, listener);
        }
        // 外部图片
        else {
            return getBitmapThumbnail(url, listener);
        }
    }


    /**
     * 从内存缓存中取图片，性能好
     *
     * @param url      图片地址
     * @param listener 回调函数
     * @return 如果由本地缓存，则返回bitmap
     */
    public Bitmap getBitmapFromCache(String url, IVLImageGetListener listener) {
        // A synchronous lookup: a miss returns null here without any loading.
        Bitmap bitmap = SimpleImageCache.getInstance().getBitmapFromCache(url);
        if (listener != null) {
            // A recycled bitmap counts as a failure for the listener, but the return value is
            // still the raw cache result.
            if (bitmap == null || bitmap.isRecycled()) {
                listener.onFail();
            } else {
                listener.onSucc(bitmap);
            }
        }
        return bitmap;
    }

    /**
     * 从网络或其它图片地址取图片，结果通过回调返回
     *
     * @param url      图片地址
     * @param listener 回调函数
     * @return 图片库返回的缩略图
     */
    public Bitmap getBitmapThumbnail(String url, IVLImageGetListener listener) {
        // The return value is whatever the image library hands back from this call. The listener
        // is notified through the callbacks, and cancellation and failure both map to onFail.
        return ImageCacheManager.getInstance().getResizedThumbnail(url, new ImageCacheRequestListener() {
            @Override
            public void requestCancelled(String s) {
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void requestCompleted(RequestResult requestResult) {
                if (listener != null) {
                    // The bitmap is passed on without a null or recycled check.
                    listener.onSucc(requestResult.getBitmap());
                }

            }

            @Override
            public void requestFailed(String s) {
                if (listener != null) {
                    listener.onFail();
                }
            }
        }, null);
    }

    /**
     * Cache-only lookup with no callback: the listener checks are skipped and just the cached
     * bitmap, or null, comes back.
     */
    public Bitmap getBitmapFromCache(String url) {
        return getBitmapFromCache(url, null);
    }
}
