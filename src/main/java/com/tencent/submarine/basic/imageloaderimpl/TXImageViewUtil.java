/*
 * Configures a TXImageView from a TXImageInfo. It applies border, corner and animation settings,
 * sets decode resize options from the view's size, then starts loading the URL. The load uses
 * either a supplied placeholder Drawable or a placeholder resource plus scale types. The
 * convenience overloads build a TXImageInfo from a URL and an optional resource ID and all end in
 * the three-argument updateImageView, which sizes from layout params by default. A static map also
 * translates Android ImageView scale types into Fresco ones.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.tencent.qqlive.imagelib.view.TXImageView;

import java.util.HashMap;

public class TXImageViewUtil {

    private final static String TAG = "TXImageViewUtil";

    /**
     * Fixed lookup from ImageView scale types to Fresco's, with MATRIX mapped to FOCUS_CROP.
     */
    private static HashMap<ImageView.ScaleType, ScalingUtils.ScaleType> scaleTypeMap = new HashMap<>();

    static {
        scaleTypeMap.put(ImageView.ScaleType.CENTER, ScalingUtils.ScaleType.CENTER);
        scaleTypeMap.put(ImageView.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.CENTER_CROP);
        scaleTypeMap.put(ImageView.ScaleType.CENTER_INSIDE, ScalingUtils.ScaleType.CENTER_INSIDE);
        scaleTypeMap.put(ImageView.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.FIT_CENTER);// default
        scaleTypeMap.put(ImageView.ScaleType.FIT_XY, ScalingUtils.ScaleType.FIT_XY);
        scaleTypeMap.put(ImageView.ScaleType.FIT_START, ScalingUtils.ScaleType.FIT_START);
        scaleTypeMap.put(ImageView.ScaleType.FIT_END, ScalingUtils.ScaleType.FIT_END);
        scaleTypeMap.put(ImageView.ScaleType.MATRIX, ScalingUtils.ScaleType.FOCUS_CROP);
    }


    /**
     * Every ImageView.ScaleType constant is in the map, so only a null key yields null.
     */
    public static ScalingUtils.ScaleType mappingScaleType(ImageView.ScaleType key) {
        return scaleTypeMap.get(key);
    }

    private static void setImageViewFeatures(TXImageView imageView, TXImageInfo imgInfo) {
        // Only values that are set get applied. A positive radius also sets a crop shape, which
        // defaults to ROUND_CORNER when none is given.
        if (imgInfo.boardColor != 0) {
            imageView.setBorderColor(imgInfo.boardColor);
        }
        if (imgInfo.boardWidth > 0) {
            imageView.setBorderWidth(imgInfo.boardWidth);
        }
        if (imgInfo.cornersRadius > 0) {
            imageView.setCornersRadius(imgInfo.cornersRadius);
            imageView.setImageShape(imgInfo.imageShape == null ? TXImageView.TXImageShape.ROUND_CORNER : imgInfo.imageShape);
        }
        // Preview-frame decoding and animation autoplay are switched on by every call.
        imageView.setDecodePreviewFrame(true);
        imageView.setAutoPlayAnimations(true);

    }

    private static void setImageViewResizeOptions(TXImageView imageView, TXImageInfo imgInfo, boolean isUseLayoutParam) {
        ViewGroup.LayoutParams vl = imageView.getLayoutParams();
        // With isUseLayoutParam, a view without layout params skips resizing. MATCH_PARENT and
        // WRAP_CONTENT are negative, and measured sizes are 0 before layout; either case skips
        // resizing.
        int realWidth = isUseLayoutParam ? (vl != null ? vl.width : 0) : imageView.getMeasuredWidth();
        int realHeight = isUseLayoutParam ? (vl != null ? vl.height : 0) : imageView.getMeasuredHeight();
        // Example: layout params of 200x120 set a real width of 200 and ResizeOptions(200, 120),
        // while 200xMATCH_PARENT (-1) sets neither.
        if (realWidth > 0 && realHeight > 0) {
            imageView.setViewRealWidth(realWidth);
            ResizeOptions resizeOptions = new ResizeOptions(realWidth, realHeight);
            imageView.setResizeOptions(resizeOptions);
        } else {
            Log.d(TAG, "not set ResizeOptions, url: " + imgInfo.imageUrl);
        }

    }

    public static void updateImageView(TXImageView iv, String imgUrl) {
        TXImageInfo imgInfo = new TXImageInfo(imgUrl);
        updateImageView(iv, imgInfo);
    }

    public static void updateImageView(TXImageView iv, String imgUrl, boolean isUseLayoutParam) {
        TXImageInfo imgInfo = new TXImageInfo(imgUrl);
        updateImageView(iv, imgInfo, isUseLayoutParam);
    }

    public static void updateImageView(TXImageView iv, String imgUrl, int defaultImageId) {
        TXImageInfo imgInfo = new TXImageInfo(imgUrl, defaultImageId);
        updateImageView(iv, imgInfo);
    }

    public static void updateImageView(TXImageView imageView, TXImageInfo imgInfo) {
        updateImageView(imageView, imgInfo, true);
    }

    public static void updateImageView(TXImageView imageView, TXImageInfo imgInfo, boolean isUseLayoutParam) {

        // A null view or info returns without loading anything.
        if (imageView == null || imgInfo == null) {
            debugError(imgInfo);
            return;
        }

        // Decoration and resize options go on the view before the update call, so the load starts
        // with them in place.
        setImageViewFeatures(imageView, imgInfo);
        setImageViewResizeOptions(imageView, imgInfo, isUseLayoutParam);

        // 设置图片源
        if (imgInfo.defaultDrawable != null) {
            // A supplied Drawable takes priority. It is used with CENTER_CROP for both image and
            // placeholder, ignores the info's scale types and resource ID, and is marked as not
            // nine-patch.
            TXImageView.TXUIParams uiParams = new TXImageView.TXUIParams();
            uiParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            uiParams.defaultScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            uiParams.defaultDrawable = imgInfo.defaultDrawable;
            uiParams.isDefaultNinePatch = false;
            imageView.updateImageView(imgInfo.imageUrl, uiParams);
        } else {
            int defaultImageId = imgInfo.defaultImageResId;

            ScalingUtils.ScaleType imageSacle = imgInfo.imageScaleType;
            ScalingUtils.ScaleType defaultScale = imgInfo.defaultScaleType;

            // Unset fields fall back to the loading_gradient resource and CENTER_CROP.
            if (defaultImageId == Integer.MIN_VALUE) {
                defaultImageId = R.drawable.loading_gradient;
            }
            if (imageSacle == null) {
                imageSacle = ScalingUtils.ScaleType.CENTER_CROP;
            }
            if (defaultScale == null) {
                defaultScale = ScalingUtils.ScaleType.CENTER_CROP;
            }

            imageView.updateImageView(imgInfo.imageUrl, imageSacle, defaultImageId,
                    defaultScale);
        }

    }

    private static void debugError(TXImageInfo imgInfo) {
    }
}
