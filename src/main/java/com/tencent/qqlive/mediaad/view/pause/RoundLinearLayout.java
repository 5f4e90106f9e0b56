/*
 * LinearLayout that clips its children's drawing to a rounded rectangle covering its full bounds,
 * with the corner radius read from the roundLinearLayout styleable or set later through setRadius.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ContextUtils;

import com.tencent.qqlive.mediaad.R;

/**
 * 圆角布局，按照radius对组件区域进行圆角剪切
 * 只是UI展示作用
 * 适合为组件添加统一圆角
 */
public class RoundLinearLayout extends LinearLayout {

    private int radius;
    private Path clipPath = new Path();
    private RectF clipRect = new RectF();

    public RoundLinearLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RoundLinearLayout(final Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.roundLinearLayout);
        // Index 0 of the styleable array, defaulting to 0, which still clips but to square
        // corners.
        radius = a.getDimensionPixelSize(0,0);
        a.recycle();
        // Path clipping is then drawn in software; ContextUtils decides when this applies.
        if (ContextUtils.needsSoftwareLayer()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setRadius(int radius) {
        // Takes effect from the next dispatchDraw on.
        this.radius = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Saving before the clip and restoring after super.dispatchDraw limits the clip to the
            // children, so later drawing on the shared canvas is not rounded.
            int saveCount = canvas.save();
            // Skipped while the view has no size or for a negative radius; children then draw
            // unclipped.
            if (radius >= 0 && getWidth() > 0 && getHeight() > 0) {
                // The path and rect fields are reused on every frame, so the draw pass allocates
                // nothing.
                clipRect.set(0, 0, getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
                clipPath.close();
                canvas.clipPath(clipPath);
            }
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } catch (Throwable t) {
            // Drawing errors are logged and not propagated.
            QAdLog.error("RoundLinearLayout", t);
        }
    }
}
