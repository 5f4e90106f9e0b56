/*
 * Loads images for Hippy through the Fresco pipeline. fetchImage reads the blur flag from the
 * options once, before the fetch, and asks for the encoded bytes of the URL. A subscriber copies
 * those bytes into an array and createDrawable turns them into a HippyDrawable, decoding SharpP
 * data itself and blurring when asked. The finished drawable or the failure cause is then posted
 * to the caller's callback through HandlerUtils.
 */
package imageloader;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.common.io.ByteStreams;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.sharpP.SharpPUtils;
import com.tencent.submarine.basic.component.utils.BitmapBlurUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.IOException;
import java.util.HashMap;

public class FrescoImageLoader extends HippyImageLoader {

    /**
     * Bytes that SharpPUtils recognises are decoded to a Bitmap first. Any other bytes are handed
     * to the drawable raw.
     */
    public final HippyDrawable createDrawable(byte[] data, boolean gaussianBlur) {
        HippyDrawable drawable = new HippyDrawable();
        if (SharpPUtils.isSharpPSimple(data)) {
            Bitmap decodedData = SharpPUtils.decodeSharpPSimple(data);
            drawable.setData(decodedData);
        } else {
            drawable.setData(data);
        }
        Bitmap bitmap = drawable.getBitmap();
        // When gaussianBlur is true but the drawable yields no bitmap, the unblurred drawable is
        // returned.
        if (bitmap != null && gaussianBlur) {
            // The blur strength of 25 is fixed, and the blurred bitmap replaces the drawable's
            // data.
            Bitmap bluredBitmap = BitmapBlurUtil.blurBitmapSynchronously(bitmap, 25, false);
            drawable.setData(bluredBitmap);
        }
        return drawable;
    }

    @Override
    public void fetchImage(String url, final Callback callback, final Object options) {
        final boolean gaussianBlur = shouldApplyBlur(options);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // On a null builder the method returns without invoking callback, so the caller gets
        // neither success nor failure.
        if (builder == null) {
            QQLiveLog.e("ImageLoaderForHippy", "fetchImage builder null");
            return;
        }
        QQLiveLog.i("ImageLoaderForHippy", "fetchImage: " + url);
        ImageRequest imageRequest = builder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The encoded, undecoded bytes are requested so that createDrawable can handle SharpP and
        // blur itself.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline
                .fetchEncodedImage(imageRequest, this);
        // CallerThreadExecutor runs the subscriber on whichever thread delivers the result, so
        // copying and decoding happen there. Only the final callback call is posted through
        // HandlerUtils.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            private void onDrawableReady(final Callback callback, final HippyDrawable res) {
                callback.onRequestSuccess(res);
            }

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                // A null result is logged and the method returns without notifying callback.
                if (ref == null) {
                    QQLiveLog.e("ImageLoaderForHippy", "onNewResultImpl ref null");
                    return;
                }

                PooledByteBuffer result = ref.get();
                if (result == null) {
                    return;
                }

                PooledByteBufferInputStream ins = new PooledByteBufferInputStream(result);
                try {
                    if (callback != null) {
                        // The bytes are read and decoded only when a callback exists. With
                        // callback null, the buffer is just released in finally.
                        byte[] bytes = ByteStreams.toByteArray(ins);
                        HippyDrawable res = createDrawable(bytes, gaussianBlur);
                        HandlerUtils.post(() -> onDrawableReady(callback, res));
                    }
                } catch (IOException e) {
                    QQLiveLog.e("ImageLoaderForHippy", "onNewResultImpl error: " + e.getMessage());
                } finally {
                    // Once the try is entered, the stream and the reference are both closed, even
                    // when reading fails. This returns the pooled buffer.
                    Closeables.closeQuietly(ins);
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // The callback is notified of the failure on the handler thread.
                QQLiveLog.e("ImageLoaderForHippy", "onFailureImpl");
                if (callback != null) {
                    // The cause is read now and captured, together with url, for the posted call.
                    final Throwable cause = dataSource.getFailureCause();
                    HandlerUtils.post(() -> callback.onRequestFail(cause, url));
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    @VisibleForTesting
    public boolean shouldApplyBlur(final Object options) {
        // Blur is requested only when options is a HashMap whose "props" entry is a HippyMap. For
        // example, {props: HippyMap with gaussianBlur true} gives true, while null or any other
        // shape gives false.
        if (options instanceof HashMap) {
            final HashMap<String, Object> map = (HashMap<String, Object>) options;
            final Object props = map.get("props");
            if (props instanceof HippyMap) {
                return ((HippyMap) props).getBoolean("gaussianBlur");
            }
        }
        return false;
    }
}
