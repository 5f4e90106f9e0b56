/*
 * Paints a horizontal progress bar as a Drawable: a rounded background, and over it a rounded
 * highlight trimmed to the progress fraction of the bounds width. Progress runs from 0 to
 * MAX_PROGRESS, and each setter stores its value and invalidates only when the value changes. The
 * highlight is drawn into a separate layer, so the clearing rectangle erases only highlight pixels
 * and the background stays visible past the progress point.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdProgressDrawable extends Drawable {
    public static final int MAX_PROGRESS = 100;

    /**
     * These are resolved once when the class is initialized and are shared by every instance until
     * setBgColor or setHighLightColor replaces them.
     */
    private static final int DEFAULT_HIGH_LIGHT_COLOR = ColorUtils.getColor(R.color.skin_cb);
    private static final int DEFAULT_BG_COLOR = ColorUtils.getColor(R.color.skin_button_bgc1);

    private int mCorner = 0;
    private float mProgress = 0.0f;

    private int mBgColor = DEFAULT_BG_COLOR;
    private int mHighLightColor = DEFAULT_HIGH_LIGHT_COLOR;

    private Paint mBgPaint = new Paint();
    private Paint mHighLightPaint = new Paint();
    private Paint mClearPaint = new Paint();

    private RectF mRectF = new RectF();

    public QAdProgressDrawable() {
        super();

        mBgPaint.setColor(mBgColor);
        mHighLightPaint.setColor(mHighLightColor);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        invalidateSelf();
    }

    /**
     * Clamps to 0..MAX_PROGRESS as a second guard, since setProgress already rejects values
     * outside that range.
     */
    private float getProgress(float progress) {
        return Math.max(0, Math.min(MAX_PROGRESS, progress));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        // The rectangle is reset from the bounds on every draw because the clear step below moves
        // its left edge.
        mRectF.set(bounds);

        int layerId;

        // draw background.
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mBgPaint);

        // Without this layer, the CLEAR paint would also erase the background drawn just before
        // it.
        layerId = canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);

        // draw highlight.
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mHighLightPaint);

        // clear the highlight beyond the progress.
        int value = (int) (bounds.width() * getProgress(mProgress) / MAX_PROGRESS) + bounds.left;
        // Example: bounds left 10, width 200 and progress 25 give value 200*25/100+10 = 60, so
        // everything from x=60 to the right edge is cleared. Progress 100 reaches the right edge
        // and nothing is cleared, while 0 clears the whole highlight.
        if (value < bounds.right) {
            mRectF.left = value;
            canvas.drawRect(mRectF, mClearPaint);
        }

        canvas.restoreToCount(layerId);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setBgColor(@ColorInt int color) {
        if (color != mBgColor) {
            mBgColor = color;
            mBgPaint.setColor(mBgColor);
            invalidateSelf();
        }
    }

    public void setBgCorner(int corner) {
        if (corner != mCorner) {
            mCorner = corner;
            invalidateSelf();
        }
    }

    public void setHighLightColor(@ColorInt int color) {
        if (color != mHighLightColor) {
            mHighLightColor = color;
            mHighLightPaint.setColor(mHighLightColor);
            invalidateSelf();
        }
    }

    public void setProgress(float progress) {
        // Out-of-range values such as 120 or -5, and NaN, are ignored rather than clamped, so the
        // previous progress stays.
        if (progress != mProgress && progress >= 0 && progress <= MAX_PROGRESS) {
            mProgress = progress;
            invalidateSelf();
        }
    }
}
