/*
 * Draws one drawable in the bottom-right corner of a transparent SurfaceView kept on top of the
 * window, and treats touches on that drawn area as clicks. Setting the drawable, toggling
 * visibility, a size change and surface creation each route into drawImage. drawImage paints only
 * while the surface exists, which the SurfaceHolder callbacks track in mSurfaceCreated. Every
 * paint clears the whole surface first and draws the image only when shown. The drawn rectangle is
 * stored in mImageRect, and dispatchTouchEvent tests touch points against it, so a hit area exists
 * only after a successful draw.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadconfig.util.QAdSurfaceViewUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdImageSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "QAdImageSurfaceView";

    /**
     * Set through show(); when false, the surface is painted empty and touches are not treated as
     * hits.
     */
    private boolean mIsVisible;
    private boolean mSurfaceCreated = false;
    @Nullable
    private Drawable mDrawable;
    @Nullable
    private Rect mImageRect;

    @Nullable
    private OnClickListener mOnClickListener;

    public QAdImageSurfaceView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consuming DOWN inside the image makes this view receive the rest of the gesture,
        // including the UP that fires the click; all other cases fall through to the default
        // dispatch.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (isTouchInImage(event)) {
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (isTouchInImage(event) && mOnClickListener != null) {
                mOnClickListener.onClick(this);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The redraw is posted rather than run inside the size callback, so the image is
        // re-anchored to the new corner on a later turn of the message loop.
        post(new Runnable() {
            @Override
            public void run() {
                drawImage();
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setImageDrawable(Drawable drawable) {
        mDrawable = drawable;
        drawImage();
    }

    public void show(boolean isVisible) {
        mIsVisible = isVisible;
        drawImage();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceCreated");
        // A new surface has no content of its own, so the current drawable and visibility are
        // painted right away.
        mSurfaceCreated = true;
        drawImage();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceDestroyed");
        mSurfaceCreated = false;
    }

    private void drawImage() {
        if (!mSurfaceCreated) {
            QAdLog.i(TAG, "drawImage, surface not created");
            return;
        }
        QAdSurfaceViewUtil.safeDraw(TAG, getHolder(), new QAdSurfaceViewUtil.CanvasRunnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "drawImage, mIsVisible:" + mIsVisible);
                // Clearing first removes the previous frame, so show(false) leaves a fully
                // transparent surface.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (mIsVisible) {
                    drawImage(canvas);
                }
            }
        });
    }

    private void drawImage(Canvas canvas) {
        if (mDrawable == null) {
            QAdLog.i(TAG, "drawImage, mDrawable == null");
            return;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            QAdLog.i(TAG, "drawImage, width or height <= 0");
            return;
        }
        // Anchors the drawable at its intrinsic size in the bottom-right corner, margin in from
        // both edges. Example: a 1080x1920 view, margin 36 and a 100x50 drawable give right 1044,
        // bottom 1884, left 944, top 1834.
        int margin = AdCoreUtils.dip2px(12);
        int right = getWidth() - margin;
        int bottom = getHeight() - margin;
        int left = right - mDrawable.getIntrinsicWidth();
        int top = bottom - mDrawable.getIntrinsicHeight();
        mImageRect = new Rect(left, top, right, bottom);
        QAdLog.i(TAG, "width:" + getWidth() + ", height:" + getHeight()
                + ", left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom);
        mDrawable.setBounds(mImageRect);
        mDrawable.draw(canvas);
    }

    private void init() {
        getHolder().addCallback(this);
        // A transparent pixel format plus Z-order on top lets cleared areas show the content
        // beneath while the image stays above it.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
    }

    private boolean isTouchInImage(MotionEvent event) {
        if (!mIsVisible) {
            return false;
        }
        if (mImageRect == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Edges count as inside on all four sides.
        boolean isInXScope = x >= mImageRect.left && x <= mImageRect.right;
        boolean isInYScope = y >= mImageRect.top && y <= mImageRect.bottom;
        return isInXScope && isInYScope;
    }
}
