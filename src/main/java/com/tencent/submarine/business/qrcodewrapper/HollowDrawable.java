/*
 * Draws a wrapped drawable and then erases a path from it, leaving a transparent hole. The path
 * arrives through setHollowPath; until it is set and non-empty, the wrapped drawable is drawn
 * unchanged. Bounds, alpha, colour filter and opacity go straight to the wrapped drawable.
 */
package com.tencent.submarine.business.qrcodewrapper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 扫码界面，四周外部颜色带黑色框的矩形背景，中间取消颜色
 */
public class HollowDrawable extends Drawable {

    private static final String TAG = "HollowDrawable";

    /**
     * The wrapped background; every override returns early when it is null.
     */
    private Drawable mDrawable;

    /**
     * With the CLEAR transfer mode only the paint's coverage matters, not its black colour;
     * anti-aliasing softens the hole's edges.
     */
    private Paint mPaint;

    private Path mPath;

    public HollowDrawable(@NonNull Drawable drawable) {
        mDrawable = drawable;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mPath == null || mPath.isEmpty() || mDrawable == null) {
            QQLiveLog.i(TAG, "HollowDrawable draw");
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
            return;
        }

        QQLiveLog.i(TAG, "HollowDrawable xfermode draw");
        // The background and the cleared path go into an offscreen layer first, because clearing
        // straight on the canvas would also wipe whatever was drawn beneath this drawable;
        // restoreToCount composites the holed layer back.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        mDrawable.draw(canvas);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(mPath, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        if (mDrawable == null) {
            return;
        }
        mDrawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable == null) {
            return;
        }
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (mDrawable == null) {
            return;
        }
        mDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mDrawable == null) {
            return;
        }
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        if (mDrawable == null) {
            return PixelFormat.TRANSLUCENT;
        }
        return mDrawable.getOpacity();
    }

    /**
     * Keeps the reference, not a copy; HollowConstraintLayout passes the same Path on every
     * layout, so later edits show on the next draw.
     */
    public void setHollowPath(@NonNull Path hollowPath) {
        this.mPath = hollowPath;
    }
}
