/*
 * Loads single thumbnails as Bitmaps and keeps them in an LRU memory cache keyed by URL. A cache
 * hit is returned and reported to the listener at once. On a miss, the image is fetched and
 * decoded through Fresco and null is returned. The result is later given to a
 * StaticBaseDataSubscriber on the VLThreadManager I/O executor, which passes it to extractBitmap.
 * That method takes a still bitmap or an animated image's preview frame, stores the output of
 * UIUtils.copyBitmap in the cache, and notifies the listener. One shared instance is reached
 * through getInstance.
 */
package com.tencent.vectorlayout.imagelib.imagecache;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.imagecache.LruCacheManager;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.lang.ref.WeakReference;

public class ImageCacheManager extends BaseGetThumbnail {
    public static final String TAG = "ImageCacheManager";
    /**
     * Listener whose callbacks do nothing, used by the one-argument getThumbnail so a fetched
     * bitmap is still cached when the caller wants no callbacks.
     */
    private ImageCacheRequestListener mImageCacheRequestListener = new ImageCacheRequestListener() {

        @Override
        public void requestCancelled(String url) {

        }

        @Override
        public void requestCompleted(RequestResult result) {

        }

        @Override
        public void requestFailed(String url) {

        }
    };

    private static final int CACHE_MEMORY_RATIO = 15;
    /**
     * Maps URL strings to the bitmaps stored by onCompleted. Both lookup methods return an entry
     * only if UIUtils.isValidBitmap accepts it.
     */
    private LruCacheManager<Bitmap> mCache = new LruCacheManager<>(CACHE_MEMORY_RATIO);

    /**
     * The JVM runs the static initializer once, when getInstance first touches this class, so the
     * single instance is made on first use.
     */
    public static class InstanceHolder {
        private static ImageCacheManager sInstance = new ImageCacheManager();

        private InstanceHolder() {

        }
    }

    public static ImageCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private ImageCacheManager() {

    }

    public Bitmap getThumbnail(String url) {
        return getThumbnail(url, mImageCacheRequestListener);
    }

    @Override
    public Bitmap getThumbnail(String url, ImageCacheRequestListener listener) {
        return getThumbnail(url, listener, 0);
    }

    /**
     * Reads only the cache: it starts no fetch and calls no listener. It returns null for an empty
     * URL or a missing or invalid entry.
     */
    public Bitmap getThumbnailFromCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap value = mCache.get(url);
        if (UIUtils.isValidBitmap(value)) {
            return value;
        }
        return null;
    }

    /**
     * Warms Fresco's own bitmap cache only. Nothing is added to mCache and no listener is called.
     */
    public void prefetchToBitmapCache(String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, null);
    }

    /**
     * timeout is in milliseconds, and 0 or less means no timeout. A non-null return happens only
     * on a cache hit. Every other path returns null and reports through the listener.
     */
    public Bitmap getThumbnail(final String url, final ImageCacheRequestListener listener, int timeout) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = mCache.get(url);
        if (UIUtils.isValidBitmap(bitmap)) {
            // On a hit the listener is called on the caller's thread before the bitmap is
            // returned.
            notifyCompleted(bitmap, url, listener);
            return bitmap;
        }

        Uri uri;
        // Any exception while parsing or building a test request ends as a null uri, which is
        // reported as a failure.
        try {
            uri = Uri.parse(url);
            // Validate that the uri can be turned into a request
            ImageRequestBuilder.newBuilderWithSource(uri).build();
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null) {
            notifyFailed(listener, url);
            return null;
        }

        // Decoding the preview frame gives animated images a preview bitmap, which extractBitmap
        // uses as the thumbnail.
        ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder()
                .setDecodePreviewFrame(true)
                .build();

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setImageDecodeOptions(imageDecodeOptions)
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, url);

        // The subscriber holds the manager and listener only weakly. Its callbacks run on the I/O
        // executor, not the caller's thread.
        dataSource.subscribe(new StaticBaseDataSubscriber(this, listener, url, timeout),
                VLThreadManager.getInstance().getIoExecutor());
        return null;
    }

    /**
     * A null result notifies nobody. Whatever the image type, closeableImage is closed in the
     * finally block, so onCompleted must finish with the bitmap before this returns.
     */
    private void extractBitmap(final DataSource<CloseableReference<CloseableImage>> dataSource, final ImageCacheRequestListener listener, String url) {
        final CloseableReference<CloseableImage> closeableImage = dataSource.getResult();
        if (closeableImage != null) {
            try {
                CloseableImage image = closeableImage.get();
                if (image instanceof CloseableBitmap) {
                    Bitmap result = ((CloseableBitmap) image).getUnderlyingBitmap();
                    if (UIUtils.isValidBitmap(result)) {
                        onCompleted(result, url, listener);
                    } else {
                        notifyFailed(listener, url);
                    }
                } else if (image instanceof CloseableAnimatedImage) {
                    AnimatedImageResult animatedImageResult = ((CloseableAnimatedImage) image).getImageResult();
                    Bitmap previewBitmap = null;
                    CloseableReference<Bitmap> closeableReference = null;
                    if (null != animatedImageResult) {
                        closeableReference = animatedImageResult.getPreviewBitmap();
                        if (closeableReference != null) {
                            previewBitmap = closeableReference.get();
                        }
                    }

                    try {
                        if (UIUtils.isValidBitmap(previewBitmap)) {
                            onCompleted(previewBitmap, url, listener);
                        } else {
                            notifyFailed(listener, url);
                        }
                    } finally {
                        CloseableReference.closeSafely(closeableReference);
                    }
                } else {
                    notifyFailed(listener, url);
                }
            } finally {
                closeableImage.close();
            }
        }
    }

    /**
     * The copy, not the pipeline's bitmap, is cached and reported. A null URL caches and reports
     * nothing. OutOfMemoryError while copying becomes a failure, followed by a memory warning and
     * a GC request.
     */
    private void onCompleted(Bitmap bitmap, String url, ImageCacheRequestListener listener) {
        try {
            Bitmap copyBitmap = UIUtils.copyBitmap(bitmap);
            if (url != null) {
                mCache.put(url, copyBitmap);
                notifyCompleted(copyBitmap, url, listener);
            }
        } catch (OutOfMemoryError e) {
            notifyFailed(listener, url);
            MemoryWarningManager.getInstance().SystemOutOfMemory();
            System.gc();
        } catch (NullPointerException e) {
            notifyFailed(listener, url);
            e.printStackTrace();
        }
    }

    /**
     * Completion and failure reports are dropped when there is no listener.
     */
    private void notifyCompleted(Bitmap bitmap, String url, ImageCacheRequestListener listener) {
        if (listener == null) {
            return;
        }
        listener.requestCompleted(new RequestResult(bitmap, url, false));
    }

    private void notifyFailed(ImageCacheRequestListener listener, String url) {
        if (listener == null) {
            return;
        }
        listener.requestFailed(url);
    }

    /**
     * All four callbacks lock the same mCacheManagerReference, and each clears both weak
     * references before it reports. So only the first of timeout, result, failure or cancellation
     * reaches the listener, and any later one finds null references and returns.
     */
    public static class StaticBaseDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {


        public Handler handler;

        public WeakReference<ImageCacheManager> mCacheManagerReference;

        public WeakReference<ImageCacheRequestListener> mListenerReference;

        public String mUrl;

        /**
         * timeOut is in milliseconds and is passed on to startTimeOutCheck.
         */
        public StaticBaseDataSubscriber(ImageCacheManager cacheManager, ImageCacheRequestListener listener, String url, int timeOut) {
            mCacheManagerReference = new WeakReference<>(cacheManager);
            mListenerReference = new WeakReference<>(listener);
            mUrl = url;
            startTimeOutCheck(timeOut);
        }

        /**
         * new Handler() binds to the Looper of the constructing thread, so with a positive delay
         * getThumbnail must be called on a thread that has a Looper, and onTimeOut runs on that
         * thread.
         */
        private void startTimeOutCheck(int delay) {
            if (delay > 0) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onTimeOut();
                    }
                }, delay);
            }
        }

        /**
         * Example: with timeout 500 and a result at 800 ms, the failure is reported at 500, and at
         * 800 onNewResultImpl finds no manager and returns without caching.
         */
        private void onTimeOut() {
            synchronized (mCacheManagerReference) {
                ImageCacheManager cacheManager = mCacheManagerReference.get();
                ImageCacheRequestListener listener = mListenerReference.get();
                clearListener();
                if (cacheManager == null || listener == null) {
                    return;
                }
                cacheManager.notifyFailed(listener, mUrl);
            }
        }

        /**
         * Each subscriber owns its Handler, so clearing all of its messages removes only this
         * request's pending timeout.
         */
        private void stopTimeOutCheck() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        private void clearListener() {
            mCacheManagerReference.clear();
            mListenerReference.clear();
        }

        /**
         * If the listener has been collected but the manager has not, extractBitmap still runs
         * with a null listener, so the bitmap is cached and nobody is notified.
         */
        @Override
        public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            synchronized (mCacheManagerReference) {
                ImageCacheManager cacheManager = mCacheManagerReference.get();
                ImageCacheRequestListener listener = mListenerReference.get();
                stopTimeOutCheck();
                clearListener();
                if (cacheManager == null) {
                    return;
                }
                cacheManager.extractBitmap(dataSource, listener, mUrl);
            }
        }

        /**
         * A failure is reported only if both the manager and the listener are still reachable.
         */
        @Override
        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            synchronized (mCacheManagerReference) {
                ImageCacheManager cacheManager = mCacheManagerReference.get();
                ImageCacheRequestListener listener = mListenerReference.get();
                stopTimeOutCheck();
                clearListener();
                if (cacheManager == null || listener == null) {
                    return;
                }
                cacheManager.notifyFailed(listener, mUrl);
            }
        }

        /**
         * Cancellation goes straight to the listener and needs no manager reference.
         */
        @Override
        public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
            synchronized (mCacheManagerReference) {
                ImageCacheRequestListener listener = mListenerReference.get();
                stopTimeOutCheck();
                clearListener();
                if (listener == null) {
                    return;
                }
                listener.requestCancelled(mUrl);
            }
        }
    }

}
