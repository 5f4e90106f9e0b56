/*
 * Serves thumbnail bitmaps by URL through a process-wide singleton. Each request first checks the
 * VBImageExtraCacheManager memory cache, then falls back to an asynchronous VBImageLoadManager
 * load. The loaded bitmap is copied, cached in memory and reported to an ImageCacheRequestListener
 * through NotifyResult. Animated results go to ImageCacheAnimImageListener callers, who may choose
 * to handle caching themselves. A main-looper Handler holds optional timed cancels, each tagged
 * with a per-call token so a finished load removes only its own pending cancel.
 * prefetchToBitmapCache skips the listener path and sends a screen-sized Fresco request with a
 * monitoring context straight to the image pipeline.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.modules.vb.image.impl.VBImageView;
import com.tencent.qqlive.imagelib.utils.FileUtil;
import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadOption;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageResizeOption;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageType;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;
import com.tencent.qqlive.modules.vb.image.impl.VBImageExtraCacheManager;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;
import com.tencent.qqlive.modules.vb.image.impl.postprocessor.VBImageBasePostProcessor;
import com.tencent.qqlive.modules.vb.image.impl.result.VBAnimatedImageResult;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片缓存管理类
 */
public class ImageCacheManager extends BaseGetThumbnail {
    public final static String TAG = "ImageCacheManager";
    /**
     * Screen-sized bounds that getResizeOptions hands to prefetch requests; thumbnail loads use
     * only the caller's ResizeOptions.
     */
    private static ResizeOptions RESIZE_OPTIONS = new ResizeOptions(UIUtils.getScreenWidth(), UIUtils.getScreenHeight());
    /**
     * No-op listener used by overloads that take no listener, so those calls only warm the memory
     * cache and return a bitmap on a synchronous hit.
     */
    private ImageCacheRequestListener mImageCacheRequestListener = new ImageCacheRequestListener() {

        @Override
        public void requestCompleted(RequestResult result) {

        }

        @Override
        public void requestFailed(String url) {

        }

        @Override
        public void requestCancelled(String url) {

        }
    };
    /**
     * Bound to the main looper; it only carries the delayed cancel runnables posted by
     * cancelDeley, each tagged with a per-load token.
     */
    private Handler mHandler;

    /**
     * Holder idiom: sInstance is built on the first getInstance call, and JVM class-initialization
     * rules make that creation thread-safe.
     */
    public static class InstanceHolder {
        private static ImageCacheManager sInstance = new ImageCacheManager();

        private InstanceHolder() { }
    }

    /**
     * VBImageView is initialized only when a current Application is available; if there is none,
     * the view layer is left uninitialized here.
     */
    private ImageCacheManager() {
        Application application = AndroidUtils.getCurrentApplication();
        if (application != null) {
            VBImageView.init(application);
        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static ImageCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Writes to the same memory cache that getResizedThumbnail checks first, so a bitmap stored
     * under a URL here is returned without loading.
     */
    public void cacheBitmap(String resUrl, Bitmap bitmap) {
        VBImageExtraCacheManager.getInstance().cacheBitmapToMemory(resUrl, bitmap);
    }

    public Bitmap getCacheBitmap(String resUrl) {
        return VBImageExtraCacheManager.getInstance().getCachedBitmapInMemory(resUrl);
    }

    @Deprecated
    public Bitmap getThumbnail(String remoteUrl) {
        return getThumbnail(remoteUrl, mImageCacheRequestListener);
    }

    /**
     * 获取缩略图，优先从缓存中获取
     *
     * @param url                  图片的远端地址
     * @param imageCacheRequestListener 图片获取监听
     * @return null 如果缓存不存在、或者图片异步获取
     */
    @Override
    @Deprecated
    public Bitmap getThumbnail(String url, ImageCacheRequestListener imageCacheRequestListener) {
        // Delay 0 means no timed cancel is scheduled.
        return getThumbnail(url, imageCacheRequestListener, 0);
    }

    /**
     * 获取缩略图，优先从缓存中获取
     *
     * @param url                  图片的远端地址
     * @param imageCacheRequestListener 图片获取监听
     * @param delay                  超过该时长后取消加载，单位为ms，小于等于0时不取消
     * @return null 如果缓存不存在、或者图片异步获取
     */
    @Deprecated
    public Bitmap getThumbnail(String url, final ImageCacheRequestListener imageCacheRequestListener, int delay) {
        // A null resize means the load runs with no VBImageLoadOption at all.
        return getResizedThumbnail(url, imageCacheRequestListener, delay, null);
    }

    /**
     * 获取缩略图，优先从缓存中获取
     *
     * @param url                  图片的远端地址
     * @param imageCacheRequestListener 图片获取监听
     * @return null 如果缓存不存在、或者图片异步获取
     */
    public Bitmap getResizedThumbnail(String url, final ImageCacheRequestListener imageCacheRequestListener, ResizeOptions resizeOptions) {
        return getResizedThumbnail(url, imageCacheRequestListener, 0, resizeOptions);
    }

    /**
     * 获取缩略图，优先从缓存中获取
     *
     * @param url                  图片的远端地址
     * @param imageCacheRequestListener 图片获取监听request
     * @param delay 超过该时长后取消加载，单位为ms，小于等于0时不取消
     * @return null 如果缓存不存在、或者图片异步获取
     */
    public Bitmap getResizedThumbnail(String url, final ImageCacheRequestListener imageCacheRequestListener, int delay, ResizeOptions resizeOptions) {
        // A bitmap is returned only on a synchronous memory hit for a non-animation listener;
        // every other path returns null and reports through the listener. An empty URL returns
        // null with no callback at all.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap;
        Uri imageUri = Uri.parse(url);
        //只支持特定URI
        if (!FileUtil.isValidUri(imageUri)) {
            // Failure is posted through NotifyResult, so the listener hears about it after this
            // method has already returned null.
            NotifyResult.notifyFailed(imageCacheRequestListener, url);
            return null;
        }

        // An animation listener needs the decoded animation, so a memory hit on the first frame is
        // reported with isCache true, but the load still proceeds and the listener later gets the
        // load's own callbacks.
        boolean isAnimListener = imageCacheRequestListener instanceof ImageCacheAnimImageListener;

        //优先从内存中取图片
        bitmap = VBImageExtraCacheManager.getInstance().getCachedBitmapInMemory(url);
        if (UIUtils.isValidBitmap(bitmap)) {
            NotifyResult.notifyCompleted(imageCacheRequestListener, bitmap, url, true);
            if (!isAnimListener) {
                return bitmap;
            }
        }

        // All four ResizeOptions fields are copied into a VBImageResizeOption; with no resize the
        // option stays null.
        VBImageLoadOption VBImageLoadOption = null;
        if (resizeOptions != null) {
            VBImageResizeOption resizeOption = new VBImageResizeOption(resizeOptions.width, resizeOptions.height, resizeOptions.maxBitmapSize, resizeOptions.roundUpFraction);
            VBImageLoadOption  = new VBImageLoadOption();
            VBImageLoadOption.setResizeOption(resizeOption);
        }
        // Scheduled before the load starts; delay <= 0 schedules nothing. The posted cancel is
        // removed once this load completes, fails or is cancelled.
        final Object cancelToken = new Object();
        // Example: with delay 3000, cancel(url) is posted for uptime+3000 ms; if the load finishes
        // after 1200 ms, its callback removes the post by cancelToken before it fires.
        cancelDeley(url, delay, cancelToken);
        VBImageLoadManager.getInstance().loadImageWithURLAsync(url, VBImageLoadOption, new IVBImageRequestListener() {
            @Override
            public void onComplete(IVBImageResult vbImageResult, String url, Map<String, Object> extraInfo) {
                mHandler.removeCallbacksAndMessages(cancelToken);
                extractBitmap(vbImageResult, imageCacheRequestListener, url);
            }

            @Override
            public void onFailed(String url, Map<String, Object> extraInfo, Throwable here) {
                mHandler.removeCallbacksAndMessages(cancelToken);
                // Failure and cancel call the listener directly instead of through NotifyResult,
                // so they run on whatever thread the loader delivers its callback on.
                if (imageCacheRequestListener != null) {
                    imageCacheRequestListener.requestFailed(url);
                }
            }

            @Override
            public void onCancelled(String url) {
                mHandler.removeCallbacksAndMessages(cancelToken);
                if (imageCacheRequestListener != null) {
                    imageCacheRequestListener.requestCancelled(url);
                }
            }

            @Override
            public void onProgress(String url, float progress) {

            }
        });
        return null;
    }

    /**
     * Dispatches on result type. STATIC copies the preview and completes. ANIMATED hands the
     * AnimatedImageResult to animation listeners and treats the first frame as a still for other
     * listeners. Any other type fails. A null result returns with no callback at all. The result
     * is closed in the finally block, which is why onCompleted keeps a copy rather than the
     * preview itself.
     */
    private void extractBitmap(IVBImageResult vbImageResult, ImageCacheRequestListener imageCacheRequestListener, String url) {
        if (vbImageResult == null) {
            return;
        }
        Bitmap bitmap;
        try {
            if (vbImageResult.getType() == VBImageType.STATIC) {
                bitmap = vbImageResult.getPreviewBitmap();
                if (UIUtils.isValidBitmap(bitmap)) {
                    onCompleted(bitmap, url, imageCacheRequestListener, false);
                } else {
                    NotifyResult.notifyFailed(imageCacheRequestListener, url);
                }
            } else {
                if (vbImageResult.getType() == VBImageType.ANIMATED) {
                    AnimatedImageResult animResult = ((VBAnimatedImageResult)vbImageResult).getAnimatedImageResult();
                    if (imageCacheRequestListener instanceof ImageCacheAnimImageListener) {
                        ((ImageCacheAnimImageListener) imageCacheRequestListener).requestAnimImageCompleted(animResult, url);
                        // cacheAnim is false only when the listener is an
                        // ImageCacheHandleAnimImageListener whose cacheAnimImageBySelf returns
                        // true; in that case nothing is cached here.
                        boolean cacheAnim = !(imageCacheRequestListener instanceof ImageCacheHandleAnimImageListener) || !((ImageCacheHandleAnimImageListener) imageCacheRequestListener).cacheAnimImageBySelf();
                        if (!cacheAnim) {
                            return;
                        }
                        // 如果用户自行处理图片缓存，ImageCacheManager 默认不在进行内存缓存，用户可以进行本地缓存，ImageCacheManager 默认只返回解码的首帧。
                        // 所以这里保证了判断如果没有该图片内存缓存，就进行一次图片缓存，便于下次访问快速获取到首帧。
                        if(VBImageExtraCacheManager.getInstance().getCachedBitmapInMemory(url) == null){
                            bitmap = vbImageResult.getPreviewBitmap();
                            if (UIUtils.isValidBitmap(bitmap)) {
                                // onlyCache is true because the listener already received the
                                // animation; the first frame is cached without a second
                                // requestCompleted.
                                onCompleted(bitmap, url, imageCacheRequestListener, true);
                            }
                        }
                    } else {
                        // A plain listener given an animated image receives its first frame as if
                        // it were static.
                        bitmap = vbImageResult.getPreviewBitmap();
                        if (UIUtils.isValidBitmap(bitmap)) {
                            onCompleted(bitmap, url, imageCacheRequestListener, false);
                        } else {
                            NotifyResult.notifyFailed(imageCacheRequestListener, url);
                        }
                    }

                } else {
                    NotifyResult.notifyFailed(imageCacheRequestListener, url);
                }
            }
        } finally {
            try {
                vbImageResult.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在加载结束后，拷贝一份bitmap，并缓存到内存
     */
    private void onCompleted(Bitmap source, String url, ImageCacheRequestListener imageCacheRequestListener, boolean onlyCache) {
        // The copy is what gets cached and delivered, so it outlives the closed result. A null URL
        // or a failed copy reports failure unless onlyCache is set. An OutOfMemoryError or
        // NullPointerException reports failure even when onlyCache is true.
        try {
            Bitmap newBitmap = UIUtils.copyBitmap(source);
            if (url == null || newBitmap == null) {
                //有可能newBitmap为null
                if (!onlyCache) {
                NotifyResult.notifyFailed(imageCacheRequestListener, url);
            }
                return;
            }
            VBImageExtraCacheManager.getInstance().cacheBitmapToMemory(url, newBitmap);
            if (!onlyCache) {
            NotifyResult.notifyCompleted(imageCacheRequestListener, newBitmap, url);
            }
        } catch (OutOfMemoryError e) {
            NotifyResult.notifyFailed(imageCacheRequestListener, url);
            // Signals memory pressure to MemoryWarningManager before requesting a GC.
            MemoryWarningManager.getInstance().SystemOutOfMemory();
            System.gc();
        } catch (NullPointerException e) {
            NotifyResult.notifyFailed(imageCacheRequestListener, url);
        }
    }


    /**
     * Uses the no-op listener and no delay, so the only visible effect is a bitmap on a memory hit
     * plus a background load that fills the cache.
     */
    public Bitmap getResizedThumbnail(String remoteUrl, ResizeOptions resizeOptions) {
        return getResizedThumbnail(remoteUrl, mImageCacheRequestListener, resizeOptions);
    }

    /**
     * Memory-only lookup that never starts a load; an invalid cached bitmap is reported as null.
     */
    public Bitmap getThumbnailFromCache(String thumbnailUrl) {
        if (TextUtils.isEmpty(thumbnailUrl)) {
            return null;
        }
        Bitmap bitmap = VBImageExtraCacheManager.getInstance().getCachedBitmapInMemory(thumbnailUrl);
        if (UIUtils.isValidBitmap(bitmap)) {
            return bitmap;
        }
        return null;
    }

    /**
     * Same path as getThumbnail; the animation is delivered only if the listener is an
     * ImageCacheAnimImageListener.
     */
    public Bitmap getAnimImage(String imageUrl, ImageCacheRequestListener imageCacheRequestListener) {
        return getThumbnail(imageUrl, imageCacheRequestListener);
    }

    /**
     * 带默认尺寸的预存储逻辑，图片会被预取到内存bitmap缓存
     */
    public void prefetchToBitmapCache(String url) {
        // Empty or unsupported URLs are ignored silently, since prefetch has no listener to
        // notify.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri imageUri = Uri.parse(url);
        if (!FileUtil.isValidUri(imageUri)) {
            return;
        }

        // The request is resized to the screen and carries the global post-processor when one is
        // set, so prefetched entries are built the same way as other requests made by this
        // builder.
        ImageRequest request = getImageRequestBuilder(imageUri).build();
        Fresco.getImagePipeline().prefetchToBitmapCache(request, getNetworkPipelineContext(url));
    }

    private ImageRequestBuilder getImageRequestBuilder(Uri uri) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(getResizeOptions());
        VBImageBasePostProcessor globalPostProcessor = VBImageLoadManager.getInstance().getGlobalPostProcessor();
        if (globalPostProcessor != null) {
            imageRequestBuilder.setPostprocessor(globalPostProcessor);
        }
        return imageRequestBuilder;
    }

    /**
     * 获取预存储请求的监控上下文
     */
    private NetworkPipelineContext getNetworkPipelineContext(String url) {
        // Records the start time with elapsedRealtime and marks the load type as original, so the
        // pipeline can attribute timing to this URL.
        Map<String, Object> params = new ConcurrentHashMap<>();
        params.put("time_start_load", SystemClock.elapsedRealtime());
        NetworkPipelineContext networkPipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(params);
        networkPipelineContext.setLoadType(LoadType.LOAD_IMAGE_ORIGIN);
        networkPipelineContext.setUrl(url);
        return networkPipelineContext;
    }

    /**
     * Rebuilds RESIZE_OPTIONS from the screen size when it is null, but only if both dimensions
     * are positive; otherwise it returns null.
     */
    private ResizeOptions getResizeOptions() {
        if (RESIZE_OPTIONS == null) {
            int width = UIUtils.getScreenWidth();
            int height = UIUtils.getScreenHeight();
            if (width > 0 && height > 0) {
                RESIZE_OPTIONS = new ResizeOptions(width, height);
            }
        }
        return RESIZE_OPTIONS;
    }

    /**
     * postAtTime with a token lets removeCallbacksAndMessages(token) drop just this runnable.
     * Uptime is the clock Handler schedules against. Example: delay 500 fires at
     * uptimeMillis()+500.
     */
    private void cancelDeley(final String url, long delayMillis, Object token) {
        if (delayMillis <= 0) {
            return;
        }
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                cancel(url);
            }
        }, token, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * Cancellation goes through VBImageLoadManager by URL, not by call, so the timed cancel
     * targets the URL rather than one specific request.
     */
    public void cancel(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VBImageLoadManager.getInstance().cancelImageLoadWithURL(url);
    }
}
