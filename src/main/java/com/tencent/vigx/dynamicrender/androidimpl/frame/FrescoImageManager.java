/*
 * Forwards image requests to ImageCacheManager.getThumbnail through a wrapper listener and keeps
 * that wrapper per url in mListenerMap while the request is open. Each terminal callback passes
 * the result to the caller's listener first and then drops the url's entry. cancel drops the entry
 * and cancels the request in ImageCacheManager.
 */
package com.tencent.vigx.dynamicrender.androidimpl.frame;

import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheAnimImageListener;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheHandleAnimImageListener;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;

import java.util.concurrent.ConcurrentHashMap;

public class FrescoImageManager {
    private static final String TAG = "FrescoImageManager";

    public static class Singleton {
        public static FrescoImageManager _instance = new FrescoImageManager();

        private Singleton() {
        }
    }

    public static FrescoImageManager getInstance() {
        return Singleton._instance;
    }

    private FrescoImageManager() {
    }

    /**
     * Holds one wrapper per url; a second load of the same url replaces the earlier entry, and the
     * first terminal callback for that url removes it.
     */
    private ConcurrentHashMap<String, ImageCacheAnimImageListener> mListenerMap = new ConcurrentHashMap<>();


    public void cancel(String url) {
        mListenerMap.remove(url);
        ImageCacheManager.getInstance().cancel(url);
    }

    public void loadImage(String url, ResizeOptions resizeOptions, final ImageCacheAnimImageListener listener) {

        //重新包装listener, 移除url的缓存
        ImageCacheHandleAnimImageListener handlerListener = new ImageCacheHandleAnimImageListener() {
            @Override
            public ImageDecodeOptions getImageDecodeOptions() {
                return listener.getImageDecodeOptions();
            }

            @Override
            public void requestAnimImageCompleted(AnimatedImageResult result, String url) {
                // The caller's listener runs before the entry is removed, so the url is still
                // tracked while the result is handled.
                listener.requestAnimImageCompleted(result, url);
                mListenerMap.remove(url);
            }

            @Override
            public void requestCancelled(String url) {
                // Cancellation is forwarded as a failure, so FrescoDynamicImageLoader reports code
                // -100 for it, not -101.
                listener.requestFailed(url);
                mListenerMap.remove(url);
            }


            @Override
            public boolean cacheAnimImageBySelf() {
                // Answers true; parsed animations are kept in FrescoDynamicImageLoader's own LRU
                // cache.
                return true;
            }

            @Override
            public void requestCompleted(RequestResult requestResult) {
                listener.requestCompleted(requestResult);
                // The entry is removed only if mUrl equals the url string that loadImage stored.
                mListenerMap.remove(requestResult.mUrl);
            }

            @Override
            public void requestFailed(String url) {
                listener.requestFailed(url);
                mListenerMap.remove(url);
            }
        };
        mListenerMap.put(url, handlerListener);

        ImageCacheManager.getInstance().getThumbnail(url, handlerListener);
    }

}
