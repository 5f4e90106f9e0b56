/*
 * Keeps the corner radii and a radius mode, and clips a canvas to the matching rounded rectangle
 * of a view, then paints an optional background inside it. MODE_ALL and the four side modes use
 * the single mRadius. MODE_NONE uses the four separate corner radii. The caller must wrap
 * clipRoundConner in a canvas save/restore, because the clip stays on the canvas.
 */
package com.tencent.qqlive.qaduikit.common.roundlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角
 */
public class RoundLayoutHelper {
    //四个角分别设置圆角半径
    public static final int MODE_NONE = 0;

    //四个角使用同一圆角半径
    public static final int MODE_ALL = 1;

    //左边两个角
    public static final int MODE_LEFT = 2;

    //顶部两个角
    public static final int MODE_TOP = 3;

    //右边两个角
    public static final int MODE_RIGHT = 4;

    //底部两个角
    public static final int MODE_BOTTOM = 5;

    /**
     * This annotation only marks parameters; nothing here limits them to the MODE constants.
     */
    public @interface RadiusMode {}

    //左上角半径
    private int mUpperLeftRadius = 6;

    //右上角半径
    private int mUpperRightRadius = 6;

    //左下角半径
    private int mBottomLeftRadius = 6;

    //右下角半径
    private int mBottomRightRadius = 6;

    //左上、左下、右上、右下角的圆角设置
    private int mRadius;

    private Path mPath;

    private RectF mRectF;

    private Drawable mBackground;

    /**
     * By default the mode is ALL with mRadius 0, which gives square corners. The per-corner
     * defaults of 6 take effect only after switching to MODE_NONE.
     */
    @RadiusMode
    private int mRadiusMode = MODE_ALL;

    public RoundLayoutHelper(Context context, AttributeSet attrs) {
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        mPath = new Path();
        mRectF = new RectF();
    }


    /**
     * Only a negative radius disables the clip. For example, setRadius(-1) gives radiusSet false,
     * and cornersSet is also false because the mode is not NONE. Neither the clip nor the
     * background is then drawn.
     */
    private boolean canDrawRadius() {
        //手动设置了圆角半径
        boolean radiusSet = mRadius >= 0 && mRadiusMode != MODE_NONE;
        //或者手动设置了四个角的半径
        boolean cornersSet = (mRadiusMode == MODE_NONE) && (mUpperLeftRadius >= 0 && mUpperRightRadius >= 0 &&
            mBottomRightRadius >= 0 && mBottomLeftRadius >= 0);

        return radiusSet || cornersSet;
    }

    private void drawRound(View view, Canvas canvas)  {
        mRectF.set(0, 0, view.getWidth(), view.getHeight());
        mPath.reset();
        // addRoundRect takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So MODE_LEFT fills the first and last pairs.
        switch (mRadiusMode) {
            case MODE_TOP:
                mPath.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), new float[] {mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, Path.Direction.CCW);
                break;
            case MODE_BOTTOM:
                mPath.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), new float[] {0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius}, Path.Direction.CCW);
                break;
            case MODE_LEFT:
                mPath.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), new float[] {mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius}, Path.Direction.CCW);
                break;
            case MODE_RIGHT:
                mPath.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), new float[] {0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0}, Path.Direction.CCW);
                break;
            case MODE_ALL:
                mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
                break;
            // This branch handles MODE_NONE and any unlisted mode value, using the four separate
            // corner radii.
            default:
                mPath.addRoundRect(new RectF(0,0,view.getWidth(), view.getHeight()), new float[] {
                    mUpperLeftRadius, mUpperLeftRadius, // 左上
                    mUpperRightRadius, mUpperRightRadius, // 右上
                    mBottomRightRadius, mBottomRightRadius, // 右下
                    mBottomLeftRadius, mBottomLeftRadius, // 左下
                }, Path.Direction.CCW);
                break;
        }

        mPath.close();
        // clipPath intersects with the current clip and stays on the canvas until the caller
        // restores it.
        canvas.clipPath(mPath);

    }

    /**
     * 根据设置的圆角大小，进行圆角裁剪画布
     */
    public void clipRoundConner(View view, Canvas canvas) {
        // Clipping and background drawing are skipped for an unsized view. Any Throwable leaves
        // the canvas unclipped instead of breaking the draw.
        try {
            if (canDrawRadius() && view.getWidth() > 0 && view.getHeight() > 0) {
                drawRound(view, canvas);

                // The background is drawn after the clip, so it gets the rounded corners too. It
                // is drawn only when clipping happens.
                if (mBackground != null) {
                    mBackground.setBounds(0, 0, view.getWidth(), view.getHeight());
                    mBackground.draw(canvas);
                }
            }
        } catch (Throwable throwable) {
            // 裁剪失败时忽略
        }
    }

    /**
     * The corner getters return the stored fields whatever the mode. After setRadius(10),
     * getUpperLeftRadius still reports 6.
     */
    public int getBottomLeftRadius() {
        return mBottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return mBottomRightRadius;
    }

    public int getRadius() {
        return mRadius;
    }

    public int getUpperLeftRadius() {
        return mUpperLeftRadius;
    }

    public int getUpperRightRadius() {
        return mUpperRightRadius;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setRadius(int radius) {
        setRadius(radius, MODE_ALL);
    }

    public void setRadius(int radius, @RadiusMode int mode) {
        mRadius = radius;
        mRadiusMode = mode;
    }

    /**
     * The parameters are in left/right-then-bottom order, while drawRound places bottom-right
     * before bottom-left. This call switches to MODE_NONE, and a later setRadius(int) switches
     * back to ALL.
     */
    public void setRadius(int upperLeft, int upperRight, int bottomLeft, int bottomRight) {
        mUpperLeftRadius = upperLeft;
        mUpperRightRadius = upperRight;
        mBottomLeftRadius = bottomLeft;
        mBottomRightRadius = bottomRight;
        mRadiusMode = MODE_NONE;
    }

}
