package com.tencent.qqlive.qadview.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image view contract. QAdImageView forwards every call to an implementation supplied through
 * QAdWidgetFeature.
 */
public interface IQAdImageView {

    /**
     * 支持设置图片形状
     */
    void setImageShape(QAdImageShape imageShape);

    /**
     * 支持一个或者四个角的不同圆角
     *
     * @param radii 四个角的圆角半径数组. [topLeftRadius, topRightRadius, bottomRightRadius,bottomLeftRadius]
     */
    void setCornersRadii(float[] radii);

    /**
     * 支持四个角的相同圆角
     *
     * @param radius 四个角的圆角半径
     */
    void setCornersRadius(float radius);

    void updateImage(String url, ImageView.ScaleType scaleType, int defaultResId);

    Bitmap getImageBitmap();
}
