/*
 * Blurs a bitmap by a fixed radius as one link of a post-processor chain, and hands the pixel work
 * to VBImageBlurHelper.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Locale;

/**
 * 高斯模糊后处理器
 */
public class VBGaussianBlurPostProcessor extends VBImageBasePostProcessor
{
    // 模糊参数
    private float mRadius;

    public VBGaussianBlurPostProcessor(@Nullable VBImageBasePostProcessor next, float radius) {
        super(next);
        mRadius = radius;
    }

    @Override
    public String getIdentifier() {
        // The radius is formatted to two decimals, so 8.5 gives GaussianBlur8.50.
        return String.format(Locale.ENGLISH, "GaussianBlur%.2f", mRadius);
    }

    @Override
    public void doProcess(Bitmap dest, Bitmap source) {
        // The helper always fills dest, either blurred or, when no blur method succeeds, as a
        // plain copy.
        VBImageBlurHelper.blur(dest, source, mRadius);
    }

    @VisibleForTesting
    public float getRadius() {
        return mRadius;
    }
}
