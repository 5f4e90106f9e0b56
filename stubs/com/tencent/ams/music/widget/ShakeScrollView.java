// Plain stand-in for the ad widget SDK's shake-scroll view: an empty frame that keeps its listeners,
// its scroll state and icon geometry; it has no drawing surface (no holder) and never redraws itself.
package com.tencent.ams.music.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

public class ShakeScrollView extends FrameLayout {

    public interface ShakeScrollListener {
        void onInit(double initialDegree);

        void onDegreeChanged(double startDegree, double currentDegree);

        void onScrollDistance(int currentDistance, int allDistance);

        void onScrollStateChanged(ShakeScrollState state);

        void onScrollComplete();
    }

    private OnJumpListener mOnJumpListener;
    private ShakeScrollListener mShakeScrollListener;

    protected final Object canvasLock = new Object();
    protected SurfaceHolder holder;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ShakeScrollState scrollState = ShakeScrollState.INIT;
    protected float circleX;
    protected float circleY;
    protected float circleR;
    private Bitmap scrollIcon;

    public ShakeScrollView(Context context) {
        super(context);
    }

    public ShakeScrollView(Context context, Bitmap bitmap, SensorType type, boolean enableLock,
                           boolean matrixMode, boolean isScrollFixedLeft) {
        super(context);
        scrollIcon = bitmap;
        if (isScrollFixedLeft) {
            scrollState = ShakeScrollState.FIXED_LEFT;
        }
    }

    /** Redraws the icon; the stand-in has nothing to draw. */
    public void updateUI() {
    }

    /** The icon given, else none (the SDK would decode {@link #getDefaultIcon()}). */
    public Bitmap getScrollIcon() {
        return scrollIcon;
    }

    public String getDefaultIcon() {
        return null;
    }

    /** Draws the bitmap turned by degree around its centre, its top-left at (left, top). */
    public void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap, int degree, int left, int top) {
        if (canvas == null || bitmap == null) {
            return;
        }
        canvas.save();
        canvas.rotate(degree, left + bitmap.getWidth() / 2f, top + bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, left, top, paint);
        canvas.restore();
    }

    public void setOnJumpListener(OnJumpListener listener) {
        mOnJumpListener = listener;
    }

    public void setShakeScrollListener(ShakeScrollListener listener) {
        mShakeScrollListener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
