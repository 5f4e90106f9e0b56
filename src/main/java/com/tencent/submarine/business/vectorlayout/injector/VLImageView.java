/*
 * An image view for the vector layout framework, built on TXImageView. updateImageView only stores
 * the URL and ImageConfig and registers a one-shot pre-draw listener. Just before the next draw,
 * that listener builds a TXImageInfo from the stored values, applies shape, corner radius and
 * scale type from the config, and loads the image. Because the fields are read at draw time, the
 * last update before a draw wins.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.vectorlayout.core.image.IVLImageView;
import com.tencent.vectorlayout.core.image.IVLImageViewCallback;
import com.tencent.vectorlayout.core.image.ImageConfig;

public class VLImageView extends TXImageView implements IVLImageView {

    private ImageConfig config;
    private String url;
    /**
     * One shared listener instance, so updateImageView can add it or remove it by identity.
     */
    private final ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            TXImageInfo info = new TXImageInfo(VLImageView.this.url);
            VLImageView.this.parseImageConfig(info, VLImageView.this.config);
            TXImageViewUtil.updateImageView(VLImageView.this, info, false);
            // Unregistering here makes the load run once per update, instead of on every frame.
            VLImageView.this.getViewTreeObserver().removeOnPreDrawListener(this);
            // Returning true lets the current draw go ahead.
            return true;
        }
    };

    public VLImageView(Context context) {
        super(context);
    }

    public VLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps the config's integer scale type to a Fresco scale type. Values with no case, such as 0
     * or 6, fall back to FIT_XY.
     */
    private ScalingUtils.ScaleType convertScaleType(ImageConfig config) {
        switch (config.getScaleType()) {
            case 1:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            case 2:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 3:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 4:
                return ScalingUtils.ScaleType.CENTER;
            case 5:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 7:
                return ScalingUtils.ScaleType.FIT_START;
            case 8:
                return ScalingUtils.ScaleType.FIT_END;
            default:
                return ScalingUtils.ScaleType.FIT_XY;
        }
    }

    @NonNull
    private TXImageView.TXImageShape getTXImageShape(ImageConfig config) {
        switch (config.getShapeType()) {
            case 1:
                return TXImageShape.Circle;
            case 2:
                return TXImageShape.ROUND_CORNER;
            default:
                return TXImageShape.Default;
        }
    }

    /**
     * With no config the TXImageInfo keeps its own defaults, and only the URL is applied.
     */
    private void parseImageConfig(TXImageInfo info, ImageConfig config) {
        if (config == null) {
            return;
        }
        info.imageShape = getTXImageShape(config);
        info.cornersRadius = config.getCornerRadius();
        info.imageScaleType = convertScaleType(config);
    }

    @Override
    public void updateImageView(String url, String optimizedUrl, ImageConfig imageConfig) {
        this.url = url;
        this.config = imageConfig;

        // An empty URL cancels any load still waiting for the next draw, so nothing is loaded for
        // it.
        if (TextUtils.isEmpty(url)) {
            getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
        } else {
            getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
        }
    }

    @Override
    public void setImageViewCallback(IVLImageViewCallback imageViewCallback) {
    }

    @Override
    public void setFilterBitmap(Bitmap bitmap, ImageConfig imageFilterConfig) {
    }
}
