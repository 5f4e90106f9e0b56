/*
 * Produces box-blurred copies of bitmaps, either synchronously or on an IO thread with a callback,
 * and can put the result into an ImageView. The async overloads all end in
 * blurBitmapSynchronously, which builds a mutable ARGB_8888 copy, blurs it in native code and
 * returns it, or returns the source on failure. DefaultBlurListener holds the target view weakly
 * and posts the result through HandlerUtils.
 */
package com.tencent.submarine.basic.component.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imageutils.BitmapUtil;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;

import java.lang.ref.WeakReference;

/**
 * 毛玻璃渲染工具
 */
public class BitmapBlurUtil {
    public static final int DEFAULT_BLUR_RADIUS = 25;

    public interface OnBlurFinishListener {
        void onBlurFinish(Bitmap src, Bitmap blurBitmap);
    }

    public static void blurBitmap(Bitmap bitmap, int radius, OnBlurFinishListener finishListener) {
        blurBitmap(bitmap, radius, false, finishListener);
    }

    public static void blurBitmap(Bitmap bitmap, int radius, boolean isRGB_565,
            OnBlurFinishListener finishListener) {
        // The work runs on the IO executor, so finishListener is called on that thread, not on the
        // caller's thread.
        SubmarineThreadManager.getInstance().execIo(() -> {
            Bitmap blurBmp = blurBitmapSynchronously(bitmap, radius, isRGB_565);
            finishListener.onBlurFinish(bitmap, blurBmp);
        });
    }

    public static Bitmap blurBitmapSynchronously(Bitmap bitmap, int radius, boolean isRGB_565) {
        // An invalid bitmap is returned as is, so the callback then gets the same object as both
        // src and blurBitmap.
        if (!Utils.isValidBitmap(bitmap)) {
            return bitmap;
        }
        try {
            Bitmap mutableBitmap;
            if (isRGB_565) {
                // The RGB_565 round trip lowers colour depth and drops alpha before the copy is
                // widened back to ARGB_8888 for the blur.
                mutableBitmap = bitmap.copy(Bitmap.Config.RGB_565, true)
                        .copy(Bitmap.Config.ARGB_8888, true);
            } else {
                // At four bytes per pixel, a 100x50 source needs 20000 bytes. The pooled bitmap
                // may be larger, so reconfigure sets its exact size and config before the source
                // is drawn onto it.
                int byteCount = BitmapUtil
                        .getSizeInByteForBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                mutableBitmap = Fresco.getImagePipeline().getConfig()
                        .getPoolFactory().getBitmapPool().get(byteCount);
                mutableBitmap.reconfigure(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mutableBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            // Three box-blur passes of the given radius run in place on the mutable copy.
            NativeBlurFilter.iterativeBoxBlur(mutableBitmap, 3, radius);
            return mutableBitmap;
        } catch (Exception e) {
        }
        // Reached only after an exception; the error is dropped and the unblurred source is
        // returned.
        return bitmap;
    }

    public static void blurBitmapToView(ImageView view, Bitmap bitmap) {
        blurBitmapToView(view, bitmap, DEFAULT_BLUR_RADIUS);
    }

    public static void blurBitmapToView(ImageView view, Bitmap bitmap,
            int radius) {
        blurBitmapToView(view, bitmap, radius, false);
    }

    public static void blurBitmapToView(ImageView view, Bitmap bitmap,
            int radius, boolean isRGB_565) {
        blurBitmap(bitmap, radius, isRGB_565, new DefaultBlurListener(view));
    }

    public static class DefaultBlurListener implements OnBlurFinishListener {
        private WeakReference<ImageView> mImageViewReference;

        private DefaultBlurListener(ImageView view) {
            mImageViewReference = new WeakReference<>(view);
        }

        @Override
        public void onBlurFinish(Bitmap src, Bitmap blurBitmap) {
            if (Utils.isValidBitmap(blurBitmap)) {
                HandlerUtils.post(()->{
                    final ImageView imageView = mImageViewReference.get();
                    if (imageView != null && Utils.isValidBitmap(blurBitmap)) {
                        imageView.setImageBitmap(blurBitmap);
                    }
                });
            }
        }
    }
}
