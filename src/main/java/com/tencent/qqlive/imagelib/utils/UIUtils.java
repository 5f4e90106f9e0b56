/*
 * Helpers for decoding, copying and cropping bitmaps, and for converting sizes using the display
 * metrics of the context held by AppContextHolder. The display helpers return 0 whenever the
 * context, its resources or its metrics are null, so callers must treat 0 as an unknown size. The
 * crop helper returns a source rectangle that gives a bitmap the aspect ratio of a target width
 * and height. That rectangle is suited to drawing into the target without distortion.
 */
package com.tencent.qqlive.imagelib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.tencent.qqlive.route.AppContextHolder;

public class UIUtils {
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1 when either requested size is not positive or when the image already fits
        // inside it.
        if (reqHeight > 0 && reqWidth > 0) {
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > reqHeight
                        && (halfWidth / inSampleSize) > reqWidth) {
                    // For a 4000x3000 image and a 500x500 request, the halves are 2000x1500, and
                    // the size grows 1 → 2 → 4; at 4 the check 500 > 500 fails, so decoding yields
                    // 1000x750.
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }

    public static Bitmap copyBitmap(Bitmap bitmap){
        // The copy is always a mutable ARGB_8888 bitmap of the same size, whatever the source
        // config is.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (newBitmap == null) {
            return null;
        }

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return newBitmap;
    }

    public static int dip2px(int dip) {
        final Context context = AppContextHolder.getContext();
        if (null == context) {
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dip * displayMetrics.density + 0.5f);
    }

    public static int getScreenHeight() {
        final Context context = AppContextHolder.getContext();
        if (null == context) {
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        final Context context = AppContextHolder.getContext();
        if (null == context) {
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return displayMetrics.widthPixels;
    }

    public static Rect getSrcRect(Bitmap bitmap, float width, float height) {
        // An alignment of 0 on both axes centres the crop.
        return getSrcRect(bitmap, width, height, 0, 0);
    }

    public static boolean isValidBitmap(final Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static Rect getSrcRect(Bitmap bitmap, float width, float height, int horizontalAlign, int verticalAlign) {
        int left = 0;
        int top = 0;
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        float whRatio = bitmap.getWidth() / width;
        float vhRatio = bitmap.getHeight() / height;

        // The axis whose ratio is larger has surplus pixels and is trimmed. For a 1000x500 bitmap
        // and a 100x100 target, whRatio is 10 and vhRatio is 5, so the offset is 1000 - 5*100 =
        // 500.
        if (whRatio > vhRatio) {
            int offset = (int) (bitmap.getWidth() - vhRatio * width);
            // A value of 1 trims from the left and keeps the right edge, 2 trims from the right,
            // and any other value centres: in the example that gives left 250 and right 750.
            if (horizontalAlign == 1) {
                left += offset;
            } else if (horizontalAlign == 2) {
                right -= offset;
            } else {
                // Halving an odd offset drops one pixel, so a centred crop can be one pixel wider
                // than the exact ratio.
                left += offset / 2;
                right -= offset / 2;
            }
        } else {
            // Here height is the surplus axis; equal ratios also land here, with an offset of
            // about zero, so almost nothing is trimmed.
            int offset = (int) (bitmap.getHeight() - whRatio * height);
            if (verticalAlign == 1) {
                top += offset;
            } else if (verticalAlign == 2) {
                bottom -= offset;
            } else {
                top += offset / 2;
                bottom -= offset / 2;
            }
        }

        return new Rect(left, top, right, bottom);
    }
}
