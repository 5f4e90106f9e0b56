/*
 * Image postprocessor that blurs each bitmap through BitmapUtil at a fixed radius, 12 unless
 * another is given.
 */
package com.tencent.videolite.android.basiccomponent.image;

import android.graphics.Bitmap;

import com.tencent.videolite.android.basicapi.utils.BitmapUtil;
import com.tencent.videolite.android.component.imageloader.BitmapPostprocessor;

public class BlurTransform implements BitmapPostprocessor {

    private int radius;

    public BlurTransform() {
        this(12);
    }

    public BlurTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap process(Bitmap source) {
        return BitmapUtil.blurBitmap(source, radius);
    }

    @Override
    public String getKey() {
        // The radius is part of the key, so results at different radii are told apart, e.g.
        // "blur-image-radius:12" for the default.
        return "blur-image-radius:" + radius;
    }

}
