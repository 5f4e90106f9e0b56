/*
 * Blurs bitmaps and shows them in an ImageView under a solid colour layer. The URL path runs
 * through several threads: the thumbnail is requested on an IO thread, and its callback crops the
 * bitmap in a task on QAdThreadManager. That task blurs the crop, which recycles the crop, and
 * wraps it in a two-layer drawable. Only setImageDrawable is then posted to the UI thread. The
 * view is held by a WeakReference across these hops, and each stage that reads it stops or skips
 * its update once the view has been collected.
 */
package com.tencent.qqlive.qadconfig.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.modules.vb.image.impl.postprocessor.VBImageBlurHelper;
import com.tencent.qqlive.qadcommon.util.QAdImageUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.utils.Utils;

import java.lang.ref.WeakReference;

public class QADBitmapBlurUtil {

    private static final String TAG = "BitmapBlurUtil";

    /**
     * Returns the input itself when it is invalid or when blurring throws, and otherwise a new
     * bitmap of the same size and config. Callers such as getBlurredBitmap compare identity to
     * tell these cases apart. With force, the source is copied to RGB_565 and then ARGB_8888,
     * which gives a mutable ARGB_8888 source whose alpha is dropped by the RGB_565 step.
     */
    public static Bitmap blurBitmapSynchronously(Bitmap bitmap, int intensity, boolean force) {
        if (!Utils.isValidBitmap(bitmap)) {
            return bitmap;
        }
        Bitmap result;
        try {
            Bitmap source = bitmap;
            if (force) {
                source = bitmap.copy(Bitmap.Config.RGB_565, true).copy(Bitmap.Config.ARGB_8888, true);
            }

            // Blank destination with the source's size and config; the helper reads source and
            // writes the blurred pixels into it.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

            VBImageBlurHelper.blur(result, source, intensity);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return bitmap;
        }
        return result;
    }

    /**
     * Valid means non-null, not recycled, and with width and height both above zero.
     */
    private static boolean checkBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /**
     * Crops to the configured width and height off the calling thread. If the view is gone by
     * then, null is passed on, and setImageBitmap ignores the result.
     */
    private static void cropBitmapAndUpdateUI(@NonNull WeakReference<ImageView> imageViewReference, Bitmap bitmap,
        @NonNull BitmapConfig bitmapConfig) {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                Bitmap cropBlurBitmap = QAdImageUtils.cropBitmap(bitmap, bitmapConfig.width, bitmapConfig.height);
                ImageView cur = imageViewReference.get();
                setImageViewBlur(cur, cropBlurBitmap, bitmapConfig.topMaskColor, bitmapConfig.radius);
            }
        });
    }

    @NonNull
    public static Drawable getBitmapDrawable(Bitmap blurredBitmap, int topMaskColor) {
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), blurredBitmap);
        drawable = new LayerDrawable(new Drawable[] {drawable, new ColorDrawable(topMaskColor)});
        return drawable;
    }

    /**
     * Returns null for an invalid input. When a new bitmap was produced, the input is recycled, so
     * callers must not use the passed bitmap afterwards. If blurring failed, the same unrecycled
     * bitmap comes back.
     */
    public static Bitmap getBlurredBitmap(Bitmap bitmap, int radius) {

        if (!checkBitmapValid(bitmap)) {
            return null;
        }

        Bitmap blurBitmap = null;
        try {
            blurBitmap = blurBitmapSynchronously(bitmap, radius, false);
            if (blurBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return blurBitmap;
    }

    /**
     * The drawable is built on the calling thread; only setting it is posted to the UI thread, and
     * that is skipped if the view was collected meanwhile.
     */
    public static void setImageBitmap(ImageView imageView, Bitmap blurredBitmap, int topMaskColor) {

        if (imageView == null || !checkBitmapValid(blurredBitmap)) {
            return;
        }

        Drawable drawable = getBitmapDrawable(blurredBitmap, topMaskColor);

        WeakReference<ImageView> imageViewReference = new WeakReference<>(imageView);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = imageViewReference.get();
                if (imageView == null) {
                    return;
                }
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /**
     * Does nothing for a null view or config, an empty URL, or a crop width or height of zero or
     * less.
     */
    public static void setImageViewBlur(ImageView imageView, String imageUrl, BitmapConfig bitmapConfig) {
        if (imageView == null || TextUtils.isEmpty(imageUrl) || bitmapConfig == null || bitmapConfig.width <= 0
            || bitmapConfig.height <= 0) {
            return;
        }
        WeakReference<ImageView> imageViewReference = new WeakReference<>(imageView);
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                ImageCacheManager.getInstance().getThumbnail(imageUrl, new ImageLoadFinishListener() {
                    @Override
                    public void requestCompleted(RequestResult result) {
                        // The view is checked here to avoid cropping and blurring for a view that
                        // no longer exists.
                        ImageView cur = imageViewReference.get();
                        if (cur == null) {
                            return;
                        }
                        cropBitmapAndUpdateUI(imageViewReference, result.getBitmap(), bitmapConfig);
                    }
                });
            }
        });
    }

    /**
     * A null from getBlurredBitmap, meaning an invalid input, makes setImageBitmap return without
     * touching the view.
     */
    public static void setImageViewBlur(ImageView imageView, Bitmap bitmap, int maskColor, int radius) {
        Bitmap blurredBitmap = getBlurredBitmap(bitmap, radius);
        setImageBitmap(imageView, blurredBitmap, maskColor);
    }

    /**
     * Settings for the URL path: topMaskColor is the overlay colour, radius is passed as the blur
     * intensity, and width and height are the crop size.
     */
    public static class BitmapConfig {
        public int topMaskColor;
        public int radius;
        public int width;
        public int height;

        public BitmapConfig(int topMaskColor, int radius, int width, int height) {
            this.topMaskColor = topMaskColor;
            this.radius = radius;
            this.width = width;
            this.height = height;
        }
    }
}
