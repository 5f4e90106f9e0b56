/*
 * Deprecated adapter that makes TXImageView satisfy IQAdImageView by translating this package's
 * shape and scale-type enums into the TXImageView and Fresco ScalingUtils equivalents.
 * Corner-radius methods are not overridden here, so they are inherited.
 */
package com.tencent.qqlive.qadview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageCommonUtils;

/**
 * 适配原有UI
 */
@Deprecated
public class QAdOldImageView extends TXImageView implements IQAdImageView {

    public QAdOldImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdOldImageView(Context context) {
        super(context);
    }


    /**
     * Maps ROUND_CORNER, ROUND_RIGHT and Circle to their namesakes; null and every other value
     * fall back to Default.
     */
    private TXImageView.TXImageShape getImageShape(QAdImageShape imageShape) {

        if (imageShape == null) {
            return TXImageView.TXImageShape.Default;
        }

        switch (imageShape) {
            case ROUND_CORNER: {
                return TXImageView.TXImageShape.ROUND_CORNER;
            }
            case ROUND_RIGHT: {
                return TXImageView.TXImageShape.ROUND_RIGHT;
            }
            case Circle: {
                return TXImageView.TXImageShape.Circle;
            }
            default: {
                return TXImageView.TXImageShape.Default;
            }
        }

    }

    @Override
    public Bitmap getImageBitmap() {
        // Returns the bitmap only when the hierarchy exists and its actual image drawable is a
        // BitmapDrawable; any other drawable, or none, yields null.
        if (getHierarchy() != null && VBImageCommonUtils.getActualImageDrawable(getHierarchy()) instanceof BitmapDrawable) {
            return ((BitmapDrawable) VBImageCommonUtils.getActualImageDrawable(getHierarchy())).getBitmap();
        }
        return null;
    }

    /**
     * Only the four FIT_ types keep their meaning; CENTER, CENTER_INSIDE, MATRIX and CENTER_CROP
     * all become CENTER_CROP, so for example CENTER_INSIDE is drawn cropped rather than fitted.
     */
    public ScalingUtils.ScaleType getScaleType(ImageView.ScaleType scaleType) {
        ScalingUtils.ScaleType type = ScalingUtils.ScaleType.CENTER_CROP;
        switch (scaleType) {
            case FIT_XY:
                type = ScalingUtils.ScaleType.FIT_XY;
                break;
            case FIT_START:
                type = ScalingUtils.ScaleType.FIT_START;
                break;
            case FIT_END:
                type = ScalingUtils.ScaleType.FIT_END;
                break;
            case FIT_CENTER:
                type = ScalingUtils.ScaleType.FIT_CENTER;
                break;
            default:
                type = ScalingUtils.ScaleType.CENTER_CROP;
        }
        return type;
    }

    @Override
    public void setImageShape(QAdImageShape imageShape) {
        // A null shape is ignored, so the view keeps whatever shape it had rather than resetting
        // to Default.
        if (null == imageShape) {
            return;
        }
        super.setImageShape(getImageShape(imageShape));
    }

    @Override
    public void updateImage(String url, ImageView.ScaleType scaleType, int defaultResId) {
        // The default resource id is passed straight through to TXImageView.updateImageView.
        updateImageView(url, getScaleType(scaleType), defaultResId);
    }

}
