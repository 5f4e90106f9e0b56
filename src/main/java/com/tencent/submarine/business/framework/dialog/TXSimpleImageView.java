/*
 * Thin image view that funnels every loading overload into one path. The argument forms fill a
 * UIParams, where the image and placeholder scale types default to CENTER_CROP and the nine-patch
 * flag to false. updateImageView(url, UIParams) turns that into a TXImageInfo and hands it to
 * TXImageViewUtil. Placeholder settings apply only when a positive resource id is given.
 */
package com.tencent.submarine.business.framework.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;

/**
 * 对封装的TXImageView简单一层，方面使用，不用管内部类结构
 */
@SuppressWarnings("unused")
public class TXSimpleImageView extends TXImageView {
    public static final String TAG = TXSimpleImageView.class.getSimpleName();


    public TXSimpleImageView(Context context) {
        this(context, null);
    }

    public TXSimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateImageView(int defaultRes) {
        // Delegates with only a placeholder, using the same CENTER_CROP and non-nine-patch
        // defaults as the two-argument form.
        updateImageView("", defaultRes);
    }

    /**
     * 加载图片
     *
     * @param url        图片url
     * @param defaultRes 默认占位符
     */
    @Override
    public void updateImageView(String url, int defaultRes) {
        updateImageView(url, ImageView.ScaleType.CENTER_CROP, defaultRes, false);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int defaultImageResId) {
        updateImageView(url, imageScaleType, defaultImageResId, false);
    }

    /**
     * 加载图片支持九宫图标识
     *
     * @param url           图片url
     * @param defaultRes    默认占位符
     * @param isDefaultNineSlices 默认占位符是否是九宫图片
     */
    @Override
    public void updateImageView(String url, int defaultRes, boolean isDefaultNineSlices) {
        updateImageView(url, ImageView.ScaleType.CENTER_CROP, defaultRes, isDefaultNineSlices);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int defaultImageResId, boolean isDefaultNineSlices) {
        // Keeps the placeholder scale type at CENTER_CROP while the image scale type and
        // nine-patch flag vary.
        updateImageView(url, imageScaleType, defaultImageResId, ScaleType.CENTER_CROP, isDefaultNineSlices);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int defaultImageResId, ScaleType defaultImageScaleType) {
        updateImageView(url, imageScaleType, defaultImageResId, defaultImageScaleType, false);
    }

    /**
     * @param url 图片url
     * @param uiParams 封装了显示图片需要的一些列属性
     * @see UIParams
     */
    public void updateImageView(String url, UIParams uiParams) {
        TXImageInfo imageInfo = new TXImageInfo();
        // uiParams must be non-null. A positive placeholder id sets its scale: FIT_XY when marked
        // nine-patch, else the mapped defaultScaleType. An id of 0 or -1 skips this branch, stores
        // Integer.MIN_VALUE as the placeholder id and leaves defaultScaleType unset on the info.
        if (uiParams.defaultImageResId > 0) {
            imageInfo.defaultScaleType = uiParams.isDefaultNinePatch ? ScalingUtils.ScaleType.FIT_XY : TXImageViewUtil.mappingScaleType(uiParams.defaultScaleType);
            imageInfo.defaultImageResId = uiParams.defaultImageResId;
        } else {
            imageInfo.defaultImageResId = Integer.MIN_VALUE;
        }
        imageInfo.imageUrl = url;
        // The image scale type is stored as the ImageView type, while the placeholder type above
        // is mapped to the Fresco ScalingUtils type.
        imageInfo.scaleType = uiParams.imageScaleType;
        TXImageViewUtil.updateImageView(this, imageInfo);
    }

    /**
     * 加载图片
     *
     * @param url                 图片url
     * @param imageScaleType      图片scaleType
     * @param defaultImageResId   默认占位符
     * @param defaultImageScaleType 默认占位符的scaleType
     * @param isDefaultNinePatch  默认占位符是否是九宫图片
     */
    public void updateImageView(String url, ScaleType imageScaleType, int defaultImageResId,
                                ScaleType defaultImageScaleType, boolean isDefaultNinePatch) {
        // Packs the five arguments into a fresh UIParams so every overload ends up in the same
        // conversion.
        UIParams uiParams = new UIParams();
        uiParams.imageScaleType = imageScaleType;
        uiParams.defaultImageResId = defaultImageResId;
        uiParams.defaultScaleType = defaultImageScaleType;
        uiParams.isDefaultNinePatch = isDefaultNinePatch;
        updateImageView(url, uiParams);
    }

    /**
     * 封装了图片加载时需要的一些列属性
     */
    @SuppressWarnings("all")
    public static class UIParams {
        /**
         * 图片截取方式
         */
        public ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;
        /**
         * 缺省图资源ID
         */
        public int defaultImageResId = 0;
        /**
         * 是否是九宫图标识
         */
        public boolean isDefaultNinePatch = false;
        /**
         * Scale type for the placeholder; ignored when isDefaultNinePatch is true or
         * defaultImageResId is not positive.
         */
        public ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    }
}
