/*
 * Observable image field that keeps one mutable TXImageInfo. Each overload updates part of it and
 * publishes the same instance again. Settings from earlier calls stay in place, because the info
 * object is never reset.
 */
package com.tencent.submarine.business.mvvm.field;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo;

public class ImageUrlField extends BaseObservableField<TXImageInfo> {
    /**
     * The same instance is published every time, so observers cannot tell old and new values apart
     * by reference.
     */
    private TXImageInfo mImageUrlInfo = new TXImageInfo();

    public String getUrl() {
        return mImageUrlInfo.imageUrl;
    }


    public void setValue(String url) {
        setValue(url, null, null);
    }

    public void setValue(String url, ScalingUtils.ScaleType scaleType) {
        setValue(url, scaleType, null);
    }


    /**
     * Overwrites both scale types. The shorter overloads pass null, which clears any earlier scale
     * settings.
     */
    public void setValue(String url, ScalingUtils.ScaleType scaleType, ScalingUtils.ScaleType loadingScaleType) {
        mImageUrlInfo.imageUrl = url;
        mImageUrlInfo.imageScaleType = scaleType;
        mImageUrlInfo.defaultScaleType = loadingScaleType;
        setValue(mImageUrlInfo);
    }


    /**
     * Changes only the URL and the loading resource, and keeps the earlier scale types and
     * drawable.
     */
    public void setValue(String url, @DrawableRes int loadingId) {
        mImageUrlInfo.imageUrl = url;
        mImageUrlInfo.defaultImageResId = loadingId;
        setValue(mImageUrlInfo);
    }

    public void setValue(String url, Drawable loadingDrawable) {
        mImageUrlInfo.imageUrl = url;
        mImageUrlInfo.defaultDrawable = loadingDrawable;
        setValue(mImageUrlInfo);
    }

    public void setValue(int boardWidth, int boardColor) {
        mImageUrlInfo.boardWidth = boardWidth;
        mImageUrlInfo.boardColor = boardColor;
        setValue(mImageUrlInfo);
    }

    /**
     * This setter and the corners-radius setter change the info without publishing it. They take
     * effect on the next setter that does publish.
     */
    public void setValue(ImageView.ScaleType scaleType) {
        mImageUrlInfo.scaleType = scaleType;
    }

    public void setValue(float cornersRadius) {
        mImageUrlInfo.cornersRadius = cornersRadius;
    }


}
