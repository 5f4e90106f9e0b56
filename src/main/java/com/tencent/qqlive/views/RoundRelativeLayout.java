/*
 * Draws a RelativeLayout whose children are clipped to a rounded rectangle the size of the view.
 * The radius comes from the RoundLayout_layout_radius attribute or from setRadius. dispatchDraw
 * reads it on every pass and rebuilds the clip path from it. Configuration changes go to an
 * optional listener after the base class has handled them.
 */
package com.tencent.qqlive.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.commonmodules.R;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.AndroidUtils;

/**
 * 可设圆角的relativelayout
 */
public class RoundRelativeLayout extends RelativeLayout {
    public static final String TAG = "RoundRelativeLayout";
    /**
     * Reused across draws so dispatchDraw allocates nothing; both are overwritten on each pass.
     */
    private Path mPath = new Path();
    private RectF mRectF = new RectF();

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnConfigurationChangeListener mConfigurationChangeListener;

    private int mRadius;

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // Defaults to 0 when the attribute is absent, which still clips children to the plain view
        // rectangle.
        mRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_layout_radius, 0);
        // 记得释放资源
        typedArray.recycle();
        if (AndroidUtils.hasHoneycomb()) {
            // A software layer makes the path clip in dispatchDraw render through the software
            // canvas.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            int saveCount = canvas.save();
            // A radius of 0 still clips to the bounds. The size check skips clipping until layout
            // has given the view a size.
            if (mRadius >= 0 && getWidth() > 0 && getHeight() > 0) {
                mRectF.set(0, 0, getWidth(), getHeight());
                mPath.reset();
                mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
                mPath.close();
                canvas.clipPath(mPath);
            }
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } catch (Throwable t) {
            QQLiveLog.e(TAG, t);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mConfigurationChangeListener != null) {
            mConfigurationChangeListener.onConfigurationChanged(newConfig);
        }
    }

    public interface OnConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    public void setConfigurationChangeListener(OnConfigurationChangeListener listener) {
        mConfigurationChangeListener = listener;
    }

    public void setRadius(int radius) {
        // Nothing here requests a redraw, so the new radius shows on the next draw pass.
        mRadius = radius;
    }
}
