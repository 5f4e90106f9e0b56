/*
 * A Fresco postprocessor, reached through a holder singleton, that turns a mutable bitmap grey in
 * place. process reads the red, green and blue weights from the image load manager's color filter
 * config and takes a weighted sum for each pixel. It keeps each pixel's alpha and writes the grey
 * value back into all three colour channels. It returns without change when the bitmap is null,
 * recycled or immutable, or when either config is absent.
 */
package com.tencent.qqlive.imagelib.binary;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageColorFilterConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfig;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;

/**
 * Converts a mutable bitmap to grey using the weights of the configured color filter.
 */
public class ColorBinaryPostprocessor extends BasePostprocessor {

    private static final String TAG = "ColorBinaryPostprocessor";

    private ColorBinaryPostprocessor() {
    }

    public static ColorBinaryPostprocessor getInstance() {
        return ColorBinaryHolder.INSTANCE;
    }

    @Override
    public void process(Bitmap bitmap) {
        // setPixels throws on an immutable bitmap, so such bitmaps are left as they are.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        VBImageLoadManagerConfig vbImageLoadManagerConfig = VBImageLoadManager.getInstance().getConfig();
        if (vbImageLoadManagerConfig == null) {
            return;
        }
        VBImageColorFilterConfig vbImageColorFilterConfig = vbImageLoadManagerConfig.getColorFilterConfig();
        if (vbImageColorFilterConfig == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int color;
        double grey;
        int alpha;
        int red;
        int green;
        int blue;
        // Holds one int per pixel in row-major order with stride width, so row i, column j sits at
        // width * i + j.
        int[] pixels = new int[width * height];
        try {
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            com.tencent.qqlive.log.Log.i(TAG, "bitmap.getPixels err : " + android.util.Log.getStackTraceString(e));
        }
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                color = pixels[width * i + j];
                // Each ARGB_8888 int is unpacked with red in bits 16-23, green in bits 8-15 and
                // blue in bits 0-7.
                red = ((color & 0x00FF0000) >> 16);
                green = ((color & 0x0000FF00) >> 8);
                blue = color & 0x000000FF;
                grey = red * vbImageColorFilterConfig.getRedWeight() + green * vbImageColorFilterConfig.getGreenWeight() + blue * vbImageColorFilterConfig.getBlueWeight();
                // Truncates toward zero and keeps the low 8 bits. With weights 0.3, 0.59 and 0.11,
                // RGB (200,100,50) sums to 60+59+5.5=124.5 and gives 124, while a sum of 300 wraps
                // to 44.
                grey = (int) grey & 0xFF;
                // The top byte is kept unchanged, so transparency survives the conversion.
                alpha = color & 0xFF000000;
                color = alpha | ((int) grey << 16) | ((int) grey << 8) | (int) grey;
                pixels[width * i + j] = color;
            }
        }
        try {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            com.tencent.qqlive.log.Log.i(TAG, "bitmap.setPixels err : " + android.util.Log.getStackTraceString(e));
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * The nested class initialises INSTANCE on first access, which happens through getInstance.
     */
    public static class ColorBinaryHolder {
        private static ColorBinaryPostprocessor INSTANCE = new ColorBinaryPostprocessor();

        private ColorBinaryHolder() {
        }
    }

}
