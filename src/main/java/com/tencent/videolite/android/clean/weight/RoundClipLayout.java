/*
 * Clips everything its children draw to a rounded rectangle covering the view's bounds. The corner
 * radius is read once from the first RoundClipLayout styleable attribute. The path is rebuilt on
 * every draw so it follows the current size.
 */
package com.tencent.videolite.android.clean.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.videolite.android.R;

public class RoundClipLayout extends FrameLayout {

    private float cornerRadius;
    private Path  clipPath;
    private RectF clipRect;

    public RoundClipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundClipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundClipLayout,defStyleAttr,0);
        // Index 0 is the first attribute of the RoundClipLayout styleable; if it is missing the
        // radius is 0, which gives square corners.
        cornerRadius = typedArray.getDimensionPixelSize(0,0);
        typedArray.recycle();
        clipPath = new Path();
        clipRect = new RectF();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // clip children to a rounded rectangle of the view's bounds
        canvas.saveLayer(null,null,Canvas.ALL_SAVE_FLAG);
        // Rebuilt on each draw so a size change takes effect without extra bookkeeping.
        clipRect.set(0,0,getWidth(),getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect,cornerRadius,cornerRadius,Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // Pops the layer from saveLayer, so the clip does not reach later drawing on this canvas.
        canvas.restore();
    }
}
