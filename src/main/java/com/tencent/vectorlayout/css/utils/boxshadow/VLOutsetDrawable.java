/*
 * Abstract drawable that splits drawing into a cached preparation step and a paint step: draw runs
 * prepare and then doDraw, and prepare calls doPrepare only while the flag is clear.
 * invalidateSelf clears the flag and setViewSize goes through it, so a new view size makes the
 * next draw recompute.
 */
package com.tencent.vectorlayout.css.utils.boxshadow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class VLOutsetDrawable extends Drawable {

    public int mViewWidth;
    public int mViewHeight;
    public boolean mIsCaculated = false;

    @Override
    public void draw(Canvas canvas) {
        prepare();
        doDraw(canvas);
    }

    public Path getContentPath() {
        Path path = new Path();
        path.addRect(new RectF(getBounds()), Path.Direction.CW);
        return path;
    }

    @Override
    public void invalidateSelf() {
        mIsCaculated = false;
        super.invalidateSelf();
    }

    public final void prepare() {
        if (!mIsCaculated) {
            mIsCaculated = true;
            doPrepare();
        }
    }

    public abstract void doPrepare();

    public abstract void doDraw(Canvas canvas);

    public void setViewSize(int viewWidth, int viewHeight) {
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        invalidateSelf();
    }
}
