/*
 * Gets images as Bitmaps in two ways. Asynchronously, it loads through VBImageLoadManager and
 * adapts that manager's request listener to the small Callback interface. Synchronously, it reads
 * only the Fresco bitmap memory cache and returns null whenever the image is not already there.
 * Each listener event leads to at most one Callback call.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadOption;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;

import java.util.Map;

public final class ImageFetchHelper {

    /**
     * 获取图片资源并转为bitmap
     */
    public static void fetchBitmapAsync(@NonNull String url, @NonNull Callback callback) {
        // An empty or null URL fails at once through onFail without starting a load; the callback
        // is still null-checked despite @NonNull.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFail(url);
            }
            return;
        }
        VBImageLoadOption loadOption = VBImageLoadOption.DEFAULT;
        // The listener wraps the caller's callback, so the result arrives through Callback rather
        // than as a return value.
        VBImageLoadManager.getInstance().loadImageWithURLAsync(url, loadOption, new ImageRequestListener(callback));
    }

    /**
     * Returns the bitmap only for a static image already in the memory cache. A miss or a
     * non-static image gives null, and no network or disk fetch happens.
     */
    public static Bitmap fetchBitmapSync(@NonNull Uri uri) {
        if (!ImagePipelineFactory.getInstance().getImagePipeline().isInBitmapMemoryCache(uri)) {
            return null;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        DataSource<CloseableReference<CloseableImage>> cache = ImagePipelineFactory.getInstance().getImagePipeline()
                .fetchImageFromBitmapCache(imageRequest, null);
        CloseableReference<CloseableImage> closeableReference = null;
        try {
            closeableReference = cache.getResult();
            if (closeableReference != null &&
                    (closeableReference.get() instanceof CloseableStaticBitmap)) {
                return ((CloseableStaticBitmap) closeableReference.get()).getUnderlyingBitmap();
            }
        } finally {
            // The data source and the reference are both closed on every path, including after the
            // return value has been read.
            cache.close();
            if (closeableReference != null) {
                closeableReference.close();
            }
        }
        return null;
    }


    /**
     * Bridges load-manager events to Callback. A null callback turns every event into a no-op, and
     * progress is ignored.
     */
    public static class ImageRequestListener implements IVBImageRequestListener {

        private Callback callback;

        public ImageRequestListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onProgress(String s, float v) {

        }

        @Override
        public void onComplete(IVBImageResult ivbImageResult, String s, Map<String, Object> map) {
            if (callback == null) {
                return;
            }
            // Success needs a non-null result with a preview bitmap; a completed load without one
            // is reported as a failure.
            if (ivbImageResult != null && ivbImageResult.getPreviewBitmap() != null) {
                callback.onSuccess(ivbImageResult.getPreviewBitmap(), s);
            } else {
                callback.onFail(s);
            }
        }

        @Override
        public void onFailed(String s, Map<String, Object> map, Throwable throwable) {
            if (callback != null) {
                callback.onFail(s);
            }
        }

        @Override
        public void onCancelled(String s) {
            if (callback != null) {
                callback.onCancel(s);
            }
        }
    }

    public interface Callback {
        void onSuccess(Bitmap bitmap, String url);

        void onFail(String url);

        void onCancel(String url);
    }
}
