/*
 * Turns Fresco pipeline results into plain Bitmap copies that callers own. getCachedBitmap answers
 * at once from the decoded-bitmap memory cache only, while load starts a full pipeline fetch and
 * reports through LoadCallback on an executor from the shared ImageLoadRequest config. Both paths
 * copy the bitmap before handing it out, because the Fresco reference behind it is released right
 * after.
 */
package com.tencent.videolite.android.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.lang.ref.WeakReference;

public final class BitmapLoader {

    /**
     * Returns null unless the decoded bitmap for uri is already in memory, so it never starts disk
     * or network work. A hit is copied with the same config and mutability, so the result stays
     * valid after the data source and the reference are closed in finally, which runs on every
     * path.
     */
    public static Bitmap getCachedBitmap(Uri uri) {
        ImageRequest imageRequest = null;
        if (!ImagePipelineFactory.getInstance().getImagePipeline().isInBitmapMemoryCache(uri)) {
            return null;
        }
        imageRequest = ImageRequest.fromUri(uri);
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
                dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchImageFromBitmapCache(imageRequest, null);
        com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> imageReference = null;
        try {
            imageReference = dataSource.getResult();
            // A null result and an image that is not a CloseableBitmap both fall through to the
            // final null return.
            if (imageReference != null
                    && imageReference.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                com.facebook.imagepipeline.image.CloseableBitmap closeableImage =
                        (com.facebook.imagepipeline.image.CloseableBitmap) imageReference.get();
                Bitmap underlyingBitmap = closeableImage.getUnderlyingBitmap();
                return underlyingBitmap.copy(underlyingBitmap.getConfig(), underlyingBitmap.isMutable());
            }
        } finally {
            dataSource.close();
            if (imageReference != null) {
                imageReference.close();
            }
        }
        return null;
    }

    /**
     * A null or empty url never reaches the pipeline: the callback, if any, gets onCancelled at
     * once on the calling thread with that same url.
     */
    public static void load(String url, LoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onCancelled(url);
            }
            return;
        }

        load(Uri.parse(url), callback);
    }

    /**
     * Results arrive on the executor from getExecutor(1), not necessarily the caller's thread. The
     * callback is held only weakly, so the caller must keep its own reference or the callback may
     * be collected and never called.
     */
    public static void load(Uri uri, LoadCallback callback) {
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
                dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new LoadSubscriber(uri, callback),
                com.tencent.videolite.android.component.imageloader.ImageLoadRequest.getConfig()
                        .getExecutor(1));
    }

    public interface LoadCallback {

        void onLoaded(Bitmap bitmap, String url);

        void onCancelled(String url);

        void onFailed(String url);
    }

    static class LoadSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {

        WeakReference<LoadCallback> callbackRef;
        Uri uri;

        LoadSubscriber(Uri uri, LoadCallback loadCallback) {
            super();
            callbackRef = new WeakReference<>(loadCallback);
            this.uri = uri;
        }

        /**
         * Fresco keeps this bitmap only for the length of the call, hence the copy. A null copy is
         * reported as onFailed, and a null or recycled origin bitmap gives no callback at all.
         */
        @Override
        public void onNewResultImpl(Bitmap originBitmap) {
            LoadCallback callback = callbackRef.get();
            if (callback == null || uri == null) {
                return;
            }

            if (originBitmap != null && !originBitmap.isRecycled()) {
                Bitmap copyBitmap = originBitmap.copy(originBitmap.getConfig(), originBitmap.isMutable());
                if (copyBitmap != null) {
                    callback.onLoaded(copyBitmap, uri.toString());
                } else {
                    callback.onFailed(uri.toString());
                }
            }
        }

        @Override
        public void onFailureImpl(final com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
                              dataSource) {
            LoadCallback callback = callbackRef.get();
            if (callback != null && uri != null) {
                callback.onFailed(uri.toString());
            }
        }

        @Override
        public void onCancellation(com.facebook.datasource.DataSource dataSource) {
            LoadCallback callback = callbackRef.get();
            if (callback != null && uri != null) {
                callback.onCancelled(uri.toString());
            }
        }
    }
}
