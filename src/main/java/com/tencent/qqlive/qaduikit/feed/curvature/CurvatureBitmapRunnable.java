/*
 * Loads an image at a requested size, cuts it with a mask bitmap, and reports the result through
 * ICurvatureCallback. The caller sets the url, size, mask and callback through the setters before
 * run. run checks the url and size, then asks ImageCacheManager for a resized thumbnail. The
 * listener masks the returned bitmap with ImageUtils.curvatureBitmapByDstIn and posts success or
 * failure through HandlerUtils.
 */
package com.tencent.qqlive.qaduikit.feed.curvature;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.utils.HandlerUtils;

public class CurvatureBitmapRunnable implements Runnable{
    public static final String TAG = "CurvatureBitmapRunnable";

    private String mImageUrl;
    private int mCurWidth;
    private int mCurHeight;
    /**
     * Drawn with DST_IN over the loaded bitmap; a null or recycled mask makes every completed load
     * report failure.
     */
    private Bitmap mCurvatureBp;

    public interface ICurvatureCallback{
        void curvatureSuccess(String imageUrl, Bitmap bitmap);

        void curvatureFail();
    }

    private ICurvatureCallback mCallback;

    /**
     * Only requestCompleted reports to the callback; cancelled and failed loads defer to the base
     * listener and post nothing here.
     */
    private final ImageLoadFinishListener mImageLoadFinishListener = new ImageLoadFinishListener() {

        @Override
        public void requestCancelled(String imageUrl) {
            super.requestCancelled(imageUrl);
        }

        @Override
        public void requestCompleted(RequestResult requestResult) {
            // 用蒙层裁剪下载到的图片，结果无效则回调失败
            Bitmap bitmap = ImageUtils.curvatureBitmapByDstIn(requestResult.getBitmap(), mCurvatureBp);
            // curvatureBitmapByDstIn returns null when either the loaded bitmap or the mask is
            // null or recycled, which lands here as a failure; otherwise it returns the loaded
            // bitmap itself, now masked.
            if (ImageUtils.isInvalidBitmap(bitmap)) {
                sendFailToUI();
            } else {
                sendSuccessToUI(bitmap);
            }
        }

        @Override
        public void requestFailed(String imageUrl) {
            super.requestFailed(imageUrl);
        }
    };

    private void sendFailToUI() {
        HandlerUtils.post(()->{
            // The callback is read when the posted task runs, not when it is queued, so it sees
            // whatever setCallback stored last.
            if (mCallback != null) {
                mCallback.curvatureFail();
            }
        });
    }

    private void sendSuccessToUI(final Bitmap bitmap) {
        HandlerUtils.post(()->{
            if (mCallback != null) {
                mCallback.curvatureSuccess(mImageUrl, bitmap);
            }
        });
    }

    @Override
    public void run() {
        // A null or empty url fails at once without touching the image cache.
        if (TextUtils.isEmpty(mImageUrl)) {
            sendFailToUI();
            return;
        }
        // Both sides must be positive because they become the ResizeOptions target; for example, a
        // size of 0 x 40 fails here.
        if (mCurWidth <= 0 || mCurHeight <= 0) {
            sendFailToUI();
            return;
        }
        ResizeOptions resizeOptions = new ResizeOptions(mCurWidth, mCurHeight);
        // The result arrives later in mImageLoadFinishListener, so run returns before any callback
        // fires.
        ImageCacheManager.getInstance().getResizedThumbnail(mImageUrl, mImageLoadFinishListener,resizeOptions);
    }

    public void setCallback(ICurvatureCallback callback) {
        this.mCallback = callback;
    }

    public void setCurHeight(int curHeight) {
        mCurHeight = curHeight;
    }

    public void setCurvatureBp(Bitmap curvatureBp) {
        mCurvatureBp = curvatureBp;
    }

    public void setCurWidth(int curWidth) {
        mCurWidth = curWidth;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }
}
