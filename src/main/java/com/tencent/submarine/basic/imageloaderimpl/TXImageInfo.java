/*
 * Plain holder describing how one TXImageView should load and decorate an image; TXImageViewUtil
 * reads it and treats null or sentinel fields as "use the default".
 */
package com.tencent.submarine.basic.imageloaderimpl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;

public class TXImageInfo {

    /**
     * Integer.MIN_VALUE means no placeholder was chosen, and TXImageViewUtil then uses its
     * loading_gradient drawable.
     */
    @DrawableRes
    public int defaultImageResId = Integer.MIN_VALUE;
    public String imageUrl;
    /**
     * A color of 0, or a width or radius of 0 or less, leaves that part of the view's look
     * unchanged.
     */
    public int boardColor;
    public int boardWidth;
    public float cornersRadius;

    // 默认drawable，优先级最高
    public Drawable defaultDrawable = null;

    // drawable使用的ScaleType
    public ScalingUtils.ScaleType imageScaleType = null;

    // 默认图片使用的ScaleType
    public ScalingUtils.ScaleType defaultScaleType = null;

    // TXImageView中的ScaleType
    public ImageView.ScaleType scaleType = null;

    // 图片的裁切形状
    public TXImageView.TXImageShape imageShape = null;


    public TXImageInfo() {
    }

    public TXImageInfo(String url) {
        this.imageUrl = url;
    }

    public TXImageInfo(String url, int resId) {
        this.imageUrl = url;
        this.defaultImageResId = resId;
    }

}
