/*
 * Provides bitmap helpers: recycling through a stability hook, centre-cropping to a target aspect
 * ratio, and picking a representative mid-tone colour. Colour picking first runs scaleBitmapDown,
 * then getPixelsFromBitmap, then generateSwatchList. That last step packs each pixel into a 15-bit
 * index with quantizeFromRgb888 and counts a histogram. The quantized* helpers and
 * approximateToRgb888 unpack an index back to an opaque colour, and every channel conversion goes
 * through modifyWordWidth and QUANTIZE_WORD_WIDTH.
 */
package com.tencent.qqlive.qadcommon.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class QAdImageUtils {
    /**
     * Caps the pixel area used for colour picking. The square root of the area ratio is applied to
     * each side, so a 400x400 bitmap (160000) gets ratio 0.4 and becomes 160x160.
     */
    private static final int MAX_PICK_COLOR_SIZE = 25600;

    /**
     * 回收bitmap
     * @param bitmap 需要回收的Bitmap实例
     */
    @HookCaller("recycle")
    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void recycleBitmap(Bitmap bitmap) {
        // Only when the hook asks for tracking are the bitmap's hash code and the calling class
        // name handed over; the bitmap must be non-null on that path because hashCode is called on
        // it.
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String callerClass = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), callerClass);
        }
        // Recycling always goes through the hooker rather than Bitmap.recycle directly, whether or
        // not tracking ran.
        BitmapRecycleHooker.recycle(bitmap);
    }

    /**
     * Splits a 15-bit index into its three 5-bit channels and widens each to 8 bits with full
     * alpha; index 16664 gives 16, 8, 24 and so #8040C0.
     */
    private static int approximateToRgb888(int quantizedColor) {
        return approximateToRgb888(
                quantizedRed(quantizedColor), quantizedGreen(quantizedColor), quantizedBlue(quantizedColor));
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int requestWidth, int requestHeight) {
        Bitmap resultBitmap = bitmap;
        // Null, recycled, non-positive request or source sizes, and an exact size match all return
        // the input itself, so callers must not assume a new bitmap.
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return resultBitmap;
        }
        if (requestWidth <= 0 || requestHeight <= 0) {
            return resultBitmap;
        }
        int srcWidth = resultBitmap.getWidth();
        int srcHeight = resultBitmap.getHeight();
        if (srcWidth <= 0 || srcHeight <= 0) {
            return resultBitmap;
        }
        if (srcWidth == requestWidth && srcHeight == requestHeight) {
            return resultBitmap;
        }
        // Crops to the requested aspect ratio around the centre without scaling, keeping the side
        // with the smaller ratio whole; for 200x100 with request 100x100, widthPer 0.5 is not
        // above heightPer 1.0, so width becomes 100 and x becomes 50.
        float widthPer = (float)requestWidth / (float)srcWidth;
        float heightPer = (float)requestHeight / (float)srcHeight;
        int x = 0;
        int y = 0;
        int width = srcWidth;
        int height = srcHeight;
        if (widthPer > heightPer) {
            // 以宽为准缩放
            height = (int)((float)requestHeight / widthPer);
            y = (srcHeight - height) / 2;
        } else {
            // 以高为准缩放
            width = (int)((float)requestWidth / heightPer);
            x = (srcWidth - width) / 2;
        }
        // If createBitmap throws, the original bitmap is returned unchanged.
        try {
            resultBitmap = Bitmap.createBitmap(resultBitmap, x, y, width, height);
        } catch (Throwable ignored) {
        }
        return resultBitmap;
    }

    @NonNull
    private static ArrayList<Palette.Swatch> generateSwatchList(final int[] bitmapPixels, int pixelCount) {
        final int[] hist = new int[1 << (QUANTIZE_WORD_WIDTH * 3)];
        for (int i = 0; i < bitmapPixels.length; i++) {
            final int quantizedColor = quantizeFromRgb888(bitmapPixels[i]);
            // Now update the pixel value to the quantized value
            bitmapPixels[i] = quantizedColor;
            // And update the histogram
            hist[quantizedColor]++;
        }
        int usedCount = 0;
        for (int j = 0; j < hist.length; j++) {
            // Colours under 1% of pixelCount are dropped; with 25600 pixels a bin needs at least
            // 256 hits to survive.
            if (hist[j] > 0 && (((double) hist[j])/pixelCount) < 0.01){
                hist[j] = 0;
            }
            if (hist[j] > 0) {
                usedCount++;
            }
        }
        // Surviving indices are collected in ascending index order; the caller re-sorts by
        // population.
        final int[] colours = new int[usedCount];
        int index = 0;
        for (int j = 0; j < hist.length; j++) {
            if (hist[j] > 0) {
                colours[index++] = j;
            }
        }

        final ArrayList<Palette.Swatch> swatches = new ArrayList<>();

        for (int quantizedColor : colours) {
            swatches.add(new Palette.Swatch(approximateToRgb888(quantizedColor), hist[quantizedColor]));
        }
        return swatches;
    }

    /**
     * Returns the most populous swatch under 95% of pixels, with saturation at most 0.9 and
     * lightness from 0.2 to 0.75; otherwise the fixed default, also used for null or recycled
     * input.
     */
    public static int getImageSubDominantColor(final Bitmap srcBitmap) {
        int defaultColor = 0xff63606c;
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return defaultColor;
        }
        final Bitmap bitmap = scaleBitmapDown(srcBitmap);
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        // Kept at least 1 so the share test below never divides by zero.
        pixelCount = (pixelCount <= 0) ? 1 : pixelCount;

        ArrayList<Palette.Swatch> swatchList = generateSwatchList(getPixelsFromBitmap(bitmap), bitmap.getWidth() * bitmap.getHeight());

        // scaleBitmapDown returns the source itself when no scaling was needed, so only a separate
        // copy is ever recycled here, and only when hasHoneycomb is false.
        if (bitmap != srcBitmap && !AndroidUtils.hasHoneycomb()) {
            recycleBitmap(bitmap);
        }
        Collections.sort(swatchList, new Comparator<Palette.Swatch>() {
            @Override
            public int compare(Palette.Swatch o1, Palette.Swatch o2) {
                // Sorts by descending population; populations are non-negative counts, so the
                // subtraction cannot overflow.
                return o2.getPopulation() - o1.getPopulation();
            }
        });
        for (int i = 0; i < swatchList.size(); i++) {
            // A colour covering 95% or more of the image, such as a flat background, is skipped.
            if (swatchList.get(i).getPopulation() * 1.0 / pixelCount >= 0.95){
                continue;
            }
            float[] hsl = swatchList.get(i).getHsl();
            if (hsl[1] > 0.9) {
                continue;
            }
            if (hsl[2] > 0.75) {
                continue;
            }
            if (hsl[2] < 0.2) {
                continue;
            }

            // Logs the chosen colour as six hex digits with alpha masked off.
            QAdLog.d("TesterColor", String.format("Result Color=%s", String.format("#%06X", (0xFFFFFF & swatchList.get(i).getRgb()))));

            return swatchList.get(i).getRgb();
        }
        return defaultColor;
    }

    private static int[] getPixelsFromBitmap(final Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        final int[] pixels = new int[bitmapWidth * bitmapHeight];
        // Reads the whole bitmap with stride equal to its width into a packed ARGB array.
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        return pixels;
    }

    /**
     * Keeps the top 5 bits of each channel, packed red, green, blue from high to low and dropping
     * alpha; red 128, green 64, blue 192 become 16, 8, 24 and index 16384 + 256 + 24 = 16664.
     */
    private static int quantizeFromRgb888(final int color) {
        int r = modifyWordWidth(Color.red(color), 8, QUANTIZE_WORD_WIDTH);
        int g = modifyWordWidth(Color.green(color), 8, QUANTIZE_WORD_WIDTH);
        int b = modifyWordWidth(Color.blue(color), 8, QUANTIZE_WORD_WIDTH);
        return r << (QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH) | g << QUANTIZE_WORD_WIDTH | b;
    }

    /**
     * Both sides use one ratio, so the aspect is kept, and sizes round up; 300x200 (60000) gets
     * ratio about 0.653 and becomes 196x131, slightly over the cap. No filtering is applied.
     */
    private static android.graphics.Bitmap scaleBitmapDown(final Bitmap bitmap) {
        int bitmapArea = bitmap.getWidth() * bitmap.getHeight();

        double scaleRatio = -1;
        if (bitmapArea > MAX_PICK_COLOR_SIZE) {
            scaleRatio = Math.sqrt(MAX_PICK_COLOR_SIZE / (double) bitmapArea);
        }

        if (scaleRatio > 0.0) {
            return Bitmap.createScaledBitmap(bitmap,
                    (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                    (int) Math.ceil(bitmap.getHeight() * scaleRatio),
                    false);
        }
        return bitmap;
    }

    /**
     * The mask 31 keeps one 5-bit field and has to match QUANTIZE_WORD_WIDTH.
     */
    private static int quantizedBlue(final int color) {
        return color & 31;
    }

    private static int quantizedGreen(final int color) {
        return (color >> QUANTIZE_WORD_WIDTH) & 31;
    }

    private static int quantizedRed(final int color) {
        return (color >> (QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH)) & 31;
    }

    private static int approximateToRgb888(final int r, final int g, final int b) {
        return Color.rgb(
                modifyWordWidth(r, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(g, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(b, QUANTIZE_WORD_WIDTH, 8));
    }

    /**
     * Narrowing drops low bits and widening appends zero bits, then the result is masked to
     * targetWidth; 200 narrows to 25 and widens back to 200, while 31 widens to 248, so white
     * returns as 248 per channel.
     */
    private static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        final int newValue;
        if (targetWidth > currentWidth) {
            // If we're approximating up in word width, we'll shift up
            newValue = value << (targetWidth - currentWidth);
        } else {
            // Else, we will just shift and keep the MSB
            newValue = value >> (currentWidth - targetWidth);
        }
        return newValue & ((1 << targetWidth) - 1);
    }

    /**
     * Five bits per channel gives 15-bit indices, which sets the 32768-bin histogram size.
     */
    private static final int QUANTIZE_WORD_WIDTH = 5;
}
