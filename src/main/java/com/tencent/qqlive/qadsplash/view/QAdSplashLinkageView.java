/*
 * Image view for a linked splash that shrinks its drawn area from the full view toward the insets
 * given at construction as progress runs from 0 to MAX_PROGRESS. It clips that area to a rounded
 * rectangle and fades its background out over the same range. Layout places the drawable's bounds
 * either over the whole view or at the rectangle held in the shared SplashUtils.sLayoutParams.
 * setProgress and setRadius only store values, which show at the next onDraw.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 联动开屏
 * 处理了进度条、圆角、边距的逻辑
 */
@SuppressLint("ViewConstructor")
public class QAdSplashLinkageView extends QADSplashImageView {

    public static final int MAX_PROGRESS = 100;

    private final RectF mTmpRect = new RectF();
    /**
     * Insets reached at full progress and scaled linearly below it.
     */
    private final int mDeltaLeft;
    private final int mDeltaTop;
    private final int mDeltaRight;
    private final int mDeltaBottom;
    private int mProgress;
    private Path mPath = new Path();
    private float mRadius = 0f;
    private PaintFlagsDrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG |
            Paint.ANTI_ALIAS_FLAG);

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param rect    在进度为100%的时候，LinkageView相对于自身范围收缩的边距。
     */
    public QAdSplashLinkageView(Context context, Rect rect) {
        super(context);
        mDeltaLeft = rect.left;
        mDeltaTop = rect.top;
        mDeltaRight = rect.right;
        mDeltaBottom = rect.bottom;
    }

    private void configureBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // With no shared layout params the drawable fills the view; otherwise it is placed at
        // their margins and size, and any part outside the view is cut by the clip.
        if (null == SplashUtils.sLayoutParams) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
        } else {
            QAdLog.i("QAdSplashLinkageView", "configureBounds width = " + SplashUtils.sLayoutParams.width + ",height = " + SplashUtils.sLayoutParams.height);
            drawable.setBounds(SplashUtils.sLayoutParams.leftMargin, SplashUtils.sLayoutParams.topMargin,
                    SplashUtils.sLayoutParams.width + SplashUtils.sLayoutParams.leftMargin,
                    SplashUtils.sLayoutParams.height + SplashUtils.sLayoutParams.topMargin);
        }
    }

    private void drawBackground(@NonNull Canvas canvas) {
        Drawable drawableBackground = getBackground();
        if (drawableBackground != null) {
            int alpha = 0xff;
            // Alpha falls linearly with progress: 0 gives 255, 50 gives 255 - 127 = 128, and 100
            // gives 0.
            int value = (int) (255F * mProgress) / MAX_PROGRESS;
            alpha -= value;
            drawableBackground.setAlpha(alpha);
            drawableBackground.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Integer math truncates: with mDeltaLeft 15 and progress 33 the left edge is 495 / 100 =
        // 4 px.
        mTmpRect.left = (mDeltaLeft * mProgress) / MAX_PROGRESS;
        mTmpRect.top = (mDeltaTop * mProgress) / MAX_PROGRESS;
        mTmpRect.right = getWidth() - (mDeltaRight * mProgress) / MAX_PROGRESS;
        mTmpRect.bottom = getHeight() - (mDeltaBottom * mProgress) / MAX_PROGRESS;

        // The rectangle clip and then the rounded path clip confine both background and image to
        // the shrinking rounded area; the draw filter adds bitmap filtering and anti-aliasing to
        // the paints.
        canvas.clipRect(mTmpRect);
        canvas.setDrawFilter(mDrawFilter);
        mPath.reset();
        mPath.addRoundRect(mTmpRect, mRadius, mRadius, Path.Direction.CCW);
        canvas.clipPath(mPath);
        drawBackground(canvas);

        // ImageView's own onDraw is not called, so the drawable draws with the bounds set in
        // configureBounds rather than through an image matrix.
        drawable.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are set again after every layout because they depend on the current view size.
        configureBounds();
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setRadius(int dip) {
        // Converted from dip once here; onDraw uses the pixel value for both corner radii.
        mRadius = QAdUIUtils.dip2px(dip);
    }
}
