/*
 * Converts a bitmap to gray as one link of a post-processor chain, giving each pixel one weighted
 * gray level and keeping its alpha; the held weights drive both the pixel math and the cache
 * identifier.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.image.export.config.VBImageColorFilterConfig;

import java.util.Locale;

/**
 * 颜色滤镜后处理器
 */
public class VBColorFilterPostProcessor extends VBImageBasePostProcessor
{
    // 颜色滤镜配置
    private VBImageColorFilterConfig mConfig;

    public VBColorFilterPostProcessor(@Nullable VBImageBasePostProcessor next, VBImageColorFilterConfig config) {
        super(next);
        mConfig = config;
    }

    @Override
    public String getIdentifier() {
        return String.format(Locale.ENGLISH, "ColorFilter%.2f%.2f%.2f", mConfig.getRedWeight(), mConfig.getGreenWeight(),
                             mConfig.getBlueWeight());
    }

    @Override
    public void doProcess(Bitmap dest, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] originPixels = new int[width * height];
        try {
            source.getPixels(originPixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
        }

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = width * y + x;
                int pixel = originPixels[index];

                // Pixels are packed ARGB ints, so each channel is masked out and shifted down into
                // 0..255.
                int red = (pixel & 0x00FF0000) >> 16;
                int green = (pixel & 0x0000FF00) >> 8;
                int blue = pixel & 0x000000FF;

                // 计算像素点的灰度值
                int gray = (int) (red * mConfig.getRedWeight() + green * mConfig.getGreenWeight() +
                        blue * mConfig.getBlueWeight());
                gray = gray & 0xFF;
                // With weights 0.30, 0.59 and 0.11 and RGB 200, 100, 50, the sum 124.5 truncates
                // to 124; that value is masked to eight bits and copied into red, green and blue,
                // while alpha stays as it was.
                originPixels[index] = (pixel & 0xFF000000) | (gray << 16) | (gray << 8) | gray;
            }
        }
        try {
            dest.setPixels(originPixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
        }
    }

    @VisibleForTesting
    public VBImageColorFilterConfig getConfig() {
        return mConfig;
    }
}
