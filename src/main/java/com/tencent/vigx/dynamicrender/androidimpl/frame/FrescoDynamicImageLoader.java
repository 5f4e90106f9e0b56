/*
 * Loads images for the dynamic renderer through FrescoImageManager and reports them to an
 * ImageLoaderCallBack. Parsed animations are kept in a memory-bounded LRU cache keyed by request
 * url. loadImage answers from that cache when an open entry exists. Otherwise it records sourceUrl
 * to url in mUrlMap, so that cancel(sourceUrl) can later stop the request, and starts a load. That
 * load's listener parses and caches animated results and wraps them in AnimationPicture, or wraps
 * static bitmaps in Picture. Entries leaving the cache are disposed, so a cached info is reused
 * only while isClose() is false.
 */
package com.tencent.vigx.dynamicrender.androidimpl.frame;

import android.content.Context;

import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheAnimImageListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.vigx.dynamicrender.androidimpl.AnimationPicture;
import com.tencent.vigx.dynamicrender.androidimpl.Picture;
import com.tencent.vigx.dynamicrender.loader.ImageLoaderCallBack;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态图片的加载器
 */
public class FrescoDynamicImageLoader {

    public static final String TAG = "FrescoDynamicImageLoader";

    /**
     * Holder class: _instance is built when Singleton is first initialized, which happens on the
     * first getInstance call or on direct access to the field.
     */
    public static class Singleton {
        public static FrescoDynamicImageLoader _instance = new FrescoDynamicImageLoader();

        private Singleton() {
        }
    }

    public static FrescoDynamicImageLoader getInstance() {
        return Singleton._instance;
    }
    private FrescoDynamicImageParser imageParser;
    /**
     * Shared by every request through the listener's getImageDecodeOptions; it asks for decoding
     * of the preview frame and of all frames.
     */
    private ImageDecodeOptions mImageDecodeOptions;

    /**
     * Maps sourceUrl to the url actually requested; put overwrites, so cancel reaches only the
     * latest url recorded for a source.
     */
    private ConcurrentHashMap<String, String> mUrlMap;

    private LruCacheManager<AnimationImageInfo> mAnimatedImageInfoCache; //animated Cache

    private FrescoDynamicImageLoader() {
        mImageDecodeOptions = ImageDecodeOptions.newBuilder()
                .setDecodePreviewFrame(true)
                .setDecodeAllFrames(true)
                .build();
        mUrlMap = new ConcurrentHashMap<>();


        // 30 is a divisor, not a count: the byte budget is the max heap divided by 30, e.g. a 512
        // MB heap gives about 17.9 MB.
        mAnimatedImageInfoCache = new LruCacheManager<>(30);
        //设置Bitmap缓存清理的计算逻辑
        mAnimatedImageInfoCache.setOnListener(new LruCacheManager.OnListener<AnimationImageInfo>() {
            @Override
            public void entryRemoved(boolean evicted, String key, AnimationImageInfo oldValue,
                                     AnimationImageInfo newValue) {
                // LruCache calls this for evictions, explicit removals, replacements and evictAll
                // on memory warnings, so every info that leaves the cache is disposed.
                oldValue.dispose();
            }

            @Override
            public int getSize(AnimationImageInfo value) {
                // AnimationImageInfo is none of the bitmap types that LruCacheManager measures
                // itself, so this value is what counts against the budget.
                return value.getSize();
            }
        });
        imageParser = new FrescoDynamicImageParser();
    }

    public void cancel(String srcUrl) {
        // Removing first means a repeated cancel for the same source finds null and does nothing.
        String url = mUrlMap.remove(srcUrl);
        if (url != null) {
            FrescoImageManager.getInstance().cancel(url);
        }
    }

    /**
     * 加载图片
     *
     * @param context
     * @param callBack
     * @param url             图片URL
     * @param sourceUrl       原始URL
     * @param width           期望加载的图片宽
     * @param height          期望加载的图片高
     * @param placeholderLoad 是否是占位图加载
     */
    public void loadImage(Context context, ImageLoaderCallBack callBack, final String url,
                          final String sourceUrl, int width,
                          int height, final boolean placeholderLoad) {
        final AnimationImageInfo animationImageInfo = mAnimatedImageInfoCache.get(url);
        // A null callBack skips the cache hit and still starts a load, which fills the cache; a
        // closed info counts as a miss.
        if (animationImageInfo != null && !animationImageInfo.isClose() && callBack != null) {
            callBack.onImageLoadSuccess(new AnimationPicture(animationImageInfo), url, placeholderLoad);
            return;
        }
        // Recorded before the request starts, so cancel(sourceUrl) can reach it while it is in
        // flight.
        mUrlMap.put(sourceUrl, url);

        final ImageCacheAnimImageListener listener = new ImageCacheAnimImageListener() {

            @Override
            public ImageDecodeOptions getImageDecodeOptions() {
                return mImageDecodeOptions;
            }

            @Override
            public void requestAnimImageCompleted(AnimatedImageResult result, String url) {
                // This url is the one reported by the request and shadows the method parameter.
                AnimationImageInfo animationImageInfo = imageParser.parserFrame(result);
                // Cached before the callback; an open info already cached for the url is reused
                // and the newly parsed one is disposed.
                AnimationImageInfo cachedInfo = mAnimatedImageInfoCache.get(url);
                if (cachedInfo != null && !cachedInfo.isClose()) {
                    animationImageInfo.dispose();
                    animationImageInfo = cachedInfo;
                } else {
                    mAnimatedImageInfoCache.put(url, animationImageInfo);
                }
                if (callBack != null) {
                    callBack.onImageLoadSuccess(new AnimationPicture(animationImageInfo), url, placeholderLoad);
                }
            }

            @Override
            public void requestCancelled(String url) {
                if (callBack != null) {
                    // -101 marks cancellation and -100 marks failure; the second argument is null
                    // in both cases.
                    callBack.onImageLoadFailed(-101, null, url, placeholderLoad);
                }
            }

            @Override
            public void requestCompleted(RequestResult requestResult) {
                String url = requestResult.getUrl();
                if (callBack != null) {
                    // Static images are wrapped as they arrive and are not put in the animation
                    // cache.
                    callBack.onImageLoadSuccess(new Picture(requestResult.getBitmap()), url, placeholderLoad);
                }
            }

            @Override
            public void requestFailed(String url) {
                if (callBack != null) {
                    callBack.onImageLoadFailed(-100, null, url, placeholderLoad);
                }
            }
        };

        ResizeOptions resizeOptions = null;
        // Both sides must be positive; otherwise null is passed and no resize is requested.
        if (width > 0 && height > 0) {
            resizeOptions = new ResizeOptions(width, height);
        }

        FrescoImageManager.getInstance().loadImage(url, resizeOptions, listener);

    }


}
