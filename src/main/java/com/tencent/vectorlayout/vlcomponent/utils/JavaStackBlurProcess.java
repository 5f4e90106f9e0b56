package com.tencent.vectorlayout.vlcomponent.utils;

import android.graphics.Bitmap;

/**
 * Stack blur in plain Java: every pixel becomes the average of its neighbours within the radius,
 * weighted by a triangle (weight radius + 1 at the centre, falling by one per pixel of distance),
 * first along the rows, then along the columns. The triangle is run as two box sums of
 * radius + 1 pixels each, so the cost does not grow with the radius. Edges repeat the edge pixel.
 */
public class JavaStackBlurProcess {

    /** Returns a blurred ARGB_8888 copy of the bitmap; a radius below 1 gives a plain copy. */
    public Bitmap blur(Bitmap original, int radius) {
        int width = original.getWidth();
        int height = original.getHeight();
        int[] pixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] channel = new int[Math.max(width, height)];
            int[] sums = new int[channel.length];
            for (int y = 0; y < height; y++) {
                blurLine(pixels, y * width, 1, width, radius, channel, sums);
            }
            for (int x = 0; x < width; x++) {
                blurLine(pixels, x, width, height, radius, channel, sums);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void blurLine(int[] pixels, int start, int stride, int length, int radius,
            int[] channel, int[] sums) {
        int[] out = new int[length];
        long divisor = (long) (radius + 1) * (radius + 1);
        for (int shift = 0; shift < 32; shift += 8) {
            for (int i = 0; i < length; i++) {
                channel[i] = (pixels[start + i * stride] >>> shift) & 0xFF;
            }
            // sums[i]: the channel over [i, i + radius]
            int sum = 0;
            for (int k = 0; k <= radius; k++) {
                sum += channel[Math.min(k, length - 1)];
            }
            for (int i = 0; i < length; i++) {
                sums[i] = sum;
                sum += channel[Math.min(i + 1 + radius, length - 1)] - channel[i];
            }
            // total: sums over [i - radius, i], which weights the channel by the triangle
            // lead: sums at i - radius, where indices before 0 repeat the first pixel
            int lead = sums[0];
            long total = lead;
            for (int k = 1; k <= radius; k++) {
                lead += channel[0] - channel[Math.min(radius + 1 - k, length - 1)];
                total += lead;
            }
            for (int i = 0; i < length; i++) {
                out[i] |= (int) (total / divisor) << shift;
                if (i + 1 < length) {
                    total += sums[i + 1] - lead;
                    lead = i - radius + 1 < 0
                            ? lead - channel[0] + channel[i + 1]
                            : sums[i - radius + 1];
                }
            }
        }
        for (int i = 0; i < length; i++) {
            pixels[start + i * stride] = out[i];
        }
    }
}
