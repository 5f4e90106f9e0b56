package com.tencent.qqlive.modules.vb.image.export.config;

/**
 * The size a request decodes to; VBImageFormatHelper turns it into Fresco's ResizeOptions.
 */
public class VBImageResizeOption {
    public final int width;
    public final int height;
    public final float maxBitmapSize;
    public final float roundUpFraction;

    public VBImageResizeOption(int width, int height, float maxBitmapSize, float roundUpFraction) {
        this.width = width;
        this.height = height;
        this.maxBitmapSize = maxBitmapSize;
        this.roundUpFraction = roundUpFraction;
    }
}
