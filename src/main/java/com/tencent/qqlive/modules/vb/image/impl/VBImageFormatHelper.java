/*
 * Adapts between the module's own image types and Fresco's: it turns an optional resize option
 * into Fresco ResizeOptions and wraps a decoded Fresco image as a static or animated result,
 * returning null when there is nothing to convert.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageResizeOption;
import com.tencent.qqlive.modules.vb.image.impl.result.VBAnimatedImageResult;
import com.tencent.qqlive.modules.vb.image.impl.result.VBStaticImageResult;

/**
 * 转换Fresco数据格式
 */
public class VBImageFormatHelper {
    /**
     * Copies width, height, max bitmap size and round-up fraction one-to-one; a null option yields
     * null, so callers can pass the result straight on.
     */
    public static ResizeOptions convertResizeOptions(@Nullable VBImageResizeOption vbImageResizeOption) {
        if (vbImageResizeOption == null) {
            return null;
        }
        return new ResizeOptions(vbImageResizeOption.width,
                vbImageResizeOption.height, vbImageResizeOption.maxBitmapSize, vbImageResizeOption.roundUpFraction);
    }

    /**
     * Static bitmaps are checked first; any other image type, or null, yields null rather than
     * throwing.
     */
    public static IVBImageResult getImageResultFromClosableImage(@Nullable CloseableImage closeableImage) {
        IVBImageResult imageResult = null;
        if (closeableImage instanceof CloseableStaticBitmap) {
            CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) closeableImage;
            imageResult = new VBStaticImageResult(closeableStaticBitmap);
        } else if (closeableImage instanceof CloseableAnimatedImage) {
            CloseableAnimatedImage closeableAnimatedImage = (CloseableAnimatedImage) closeableImage;
            imageResult = new VBAnimatedImageResult(closeableAnimatedImage);
        }
        return imageResult;
    }
}
