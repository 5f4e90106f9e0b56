/*
 * Blurs a bitmap in plain Java. It copies the source pixels into an int array, blurs each row into
 * a second array, then blurs each column of that array back into the first, and writes the result
 * to dest. blur returns false when pixels cannot be read from source or written to dest, and true
 * otherwise. setExecutor only stores the executor.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

/**
 * 模糊处理器：使用java实现带有stack机制的模糊
 * Each pixel becomes the average of its neighbours within the radius, weighted radius + 1 at the
 * centre down to 1 at the edge; a horizontal and then a vertical pass, with the image edge
 * repeated. It runs on the calling thread.
 */
class VBImageJavaStackBlurProcess implements VBImageBlurProcess {
    private Executor mExecutor;

    @Override
    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public boolean blur(Bitmap dest, Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        try {
            source.getPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception ignore) {
            return false;
        }
        // The radius is rounded: 1.4 gives 1, and anything below 0.5 gives 0, which copies source
        // to dest unchanged.
        int r = Math.round(radius);
        if (r > 0) {
            int[] horizontal = new int[pixels.length];
            blurPass(pixels, horizontal, width, height, r, true);
            blurPass(horizontal, pixels, width, height, r, false);
        }
        try {
            dest.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception ignore) {
            return false;
        }
        return true;
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long alpha = 0;
                long red = 0;
                long green = 0;
                long blue = 0;
                long weights = 0;
                // Example with radius 2: the weights are 1, 2, 3, 2, 1, summing to 9. At i = 0,
                // offsets -2 and -1 clamp to index 0, so the first pixel counts for 1 + 2 + 3 = 6
                // of the 9.
                for (int k = -radius; k <= radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int pixel = horizontal ? in[line * width + j] : in[j * width + line];
                    int weight = radius + 1 - Math.abs(k);
                    // >>> takes alpha without sign extension, so an opaque pixel gives 255 rather
                    // than -1. The long sums keep large radii from overflowing.
                    alpha += (pixel >>> 24) * weight;
                    red += ((pixel >> 16) & 0xFF) * weight;
                    green += ((pixel >> 8) & 0xFF) * weight;
                    blue += (pixel & 0xFF) * weight;
                    weights += weight;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Integer division truncates each channel average, so every channel stays within 0
                // to 255 and fits its 8 bits.
                out[index] = (int) (alpha / weights) << 24 | (int) (red / weights) << 16
                        | (int) (green / weights) << 8 | (int) (blue / weights);
            }
        }
    }
}
