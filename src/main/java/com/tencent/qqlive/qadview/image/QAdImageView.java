/*
 * Layout container that delegates every image operation to a view obtained from QAdWidgetFeature
 * when it is constructed. When no service is registered, or the service returns null, every setter
 * silently does nothing, getImageBitmap returns null and updateImage logs an error.
 */
package com.tencent.qqlive.qadview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.QAdWidgetFeature;

/**
 * 图片
 */
public class QAdImageView extends FrameLayout implements IQAdImageView {


    private static String TAG = "QAdImageView";

    /**
     * Fixed once in the constructor; later calls to QAdWidgetFeature.init do not replace it for
     * this view.
     */
    private IQAdImageView mIQAdImageView;


    public QAdImageView(@NonNull Context context) {
        this(context, null);
    }

    public QAdImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with null attrs and a zero style attribute.
     */
    public QAdImageView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        // The XML attributes and style attribute are forwarded unchanged to the service's factory.
        mIQAdImageView = QAdWidgetFeature.INSTANCE.getQAdImageView(context, attrs, defStyleAttr);

        // The delegate becomes a child only if it is a View; otherwise calls are still forwarded
        // to it but the container stays empty.
        if (mIQAdImageView instanceof View) {
            addView((View) mIQAdImageView);
        }
    }

    @Nullable
    @Override
    public Bitmap getImageBitmap() {
        if (null == mIQAdImageView) {
            return null;
        }
        return mIQAdImageView.getImageBitmap();
    }

    @Override
    public void setCornersRadii(float[] radii) {
        if (null == mIQAdImageView) {
            return;
        }
        mIQAdImageView.setCornersRadii(radii);
    }

    @Override
    public void setCornersRadius(float radius) {
        if (null == mIQAdImageView) {
            return;
        }
        mIQAdImageView.setCornersRadius(radius);
    }

    @Override
    public void setImageShape(QAdImageShape imageShape) {
        if (null == mIQAdImageView) {
            return;
        }
        mIQAdImageView.setImageShape(imageShape);
    }

    @Override
    public void updateImage(String url, ImageView.ScaleType scaleType, int defaultResId) {
        if (null == mIQAdImageView) {
            QAdLog.e(TAG, "updateImage, mIQAdImageView == null");
            return;
        }
        mIQAdImageView.updateImage(url, scaleType, defaultResId);
    }

}
