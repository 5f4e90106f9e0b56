/*
 * A RelativeLayout that clips its children to a rounded rectangle. The radius comes from the first
 * attribute of StyleableAttrIds.roundRelativeLayout or from setRadius, and dispatchDraw applies it
 * on every draw. Configuration changes are forwarded to an optional ConfigurationChangeListener.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.component.log.LogUtil;

import unnamed.StyleableAttrIds;

public class RoundRelativeLayout extends RelativeLayout {
    private int radius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray background = context.obtainStyledAttributes(attrs, StyleableAttrIds.roundRelativeLayout);
        // Index 0 of the styleable array, defaulting to 0 pixels; the TypedArray is recycled right
        // after reading.
        radius = background.getDimensionPixelSize(0, 0);
        background.recycle();

        // Where ContextUtils.needsSoftwareLayer() holds, the whole view draws in a software layer.
        if (ContextUtils.needsSoftwareLayer()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     */
    public void setRadius(int radius) {
        // Only stored; it takes effect on the next draw, since no invalidate is issued here.
        this.radius = radius;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configListener != null) {
            configListener.onConfigurationChanged(newConfig);
        }
    }

    private Path clipPath        = new Path();
    private RectF clipRect       = new RectF();
    private ConfigurationChangeListener configListener;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            int save = canvas.save();
            // Clipping waits until the view has a size; a radius of 0 still clips to the plain
            // bounds.
            if (radius >= 0 && getWidth() > 0 && getHeight() > 0) {
                clipRect.set(0, 0, getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
                clipPath.close();
                canvas.clipPath(clipPath);
            }

            super.dispatchDraw(canvas);
            // Restoring to the saved count keeps the clip from leaking into later drawing; any
            // throwable during drawing is logged and swallowed.
            canvas.restoreToCount(save);
        } catch (Throwable t) {
            LogUtil.debug("RoundRelativeLayout", t);
        }

    }

    /**
     * 设置配置变化监听
     *
     * @param listener 外部给入的监听
     */
    public void setConfigurationChangeListener(ConfigurationChangeListener listener) {
        configListener = listener;
    }

    /**
     * 配置变化时回调
     */
    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }


}
