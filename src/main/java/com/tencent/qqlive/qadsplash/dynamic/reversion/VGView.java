/*
 * Hosts a dynamic-render Root as an Android FrameLayout, and forwards measure, layout, drawing,
 * touches, focus and window lifecycle to it. setRoot binds the root to this view's AndroidRender
 * and to the view itself. It also registers a listener that posts the root's invalidate and
 * relayout requests onto the view's message queue. onMeasure runs the root's layout and sizes the
 * view to the root's rect plus the coordinate origin. dispatchDraw hands each frame's canvas to
 * the render before asking the root to draw. Without a root, measure and touch fall back to plain
 * FrameLayout behaviour.
 */
package com.tencent.qqlive.qadsplash.dynamic.reversion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.vigx.dynamicrender.androidimpl.AndroidRender;
import com.tencent.vigx.dynamicrender.androidimpl.exposure.IExposureHelperListener;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.IDRView;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.helper.Debug;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

/**
 * VGView, 动态渲染的container
 */

public class VGView extends FrameLayout implements IDRView {
    private static final String TAG = "VGView";

    private Root mRoot;//页面根元素

    /**
     * One render object serves every frame; dispatchDraw attaches the current canvas before the
     * root draws.
     */
    private AndroidRender mRender;

    private BasePresenter.AttachListener mAttachListener;

    private IExposureHelperListener mExposureHelperListener;

    /**
     * Lives for one gesture: it is obtained on the first touch and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;

    public VGView(Context context, BasePresenter.AttachListener attachListener) {
        super(context);
        mAttachListener = attachListener;
        mRender = new AndroidRender();
        // A hardware layer is used from API 20 (KITKAT_WATCH) upward, and a software layer below
        // that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.setLayerType(FrameLayout.LAYER_TYPE_HARDWARE, null);
        }else {
            this.setLayerType(FrameLayout.LAYER_TYPE_SOFTWARE, null);
        }

    }

    public void checkExposure() {
        if (mExposureHelperListener != null) {
            mExposureHelperListener.onViewCheckExposure(this);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Trace sections are emitted only in debug mode and on API 18 or later, where
        // android.os.Trace exists.
        if(Debug.sIsDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            Trace.beginSection("vgView");
        }
        // super.dispatchDraw is never called, so FrameLayout does not draw its children here.
        // Views added by reversion elements appear through the root's draw instead.
        if (mRoot != null) {
            mRender.attachCanvas(canvas);
            mRoot.callDraw();
        }
        if(Debug.sIsDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            Trace.endSection();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAttachListener != null) {
            // The listener is called even when no root has been set yet, in which case it receives
            // null.
            mAttachListener.onAttachToWindow(mRoot);
        }
        if (mRoot != null) {
            mRoot.onAttachedToWindow();
        }
        if (mExposureHelperListener != null) {
            mExposureHelperListener.onViewAttachToWindow(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRoot != null) {
            mRoot.onDetachedFromWindow();
        }
        if (null != mExposureHelperListener) {
            mExposureHelperListener.onViewDetachFromWindow(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mRoot != null) {
            // The parent-relative bounds are given to the root before it is invalidated, so it
            // redraws against the new rect.
            mRoot.attachParentRect(new RectF(l, t, r, b));
            mRoot.invalidate();
        }
    }


    /**
     * Empty hook, called after each measure pass in which a root was laid out.
     */
    public void afterLayout() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if(mRoot != null){
                float w = View.MeasureSpec.getSize(widthMeasureSpec);
                // Under UNSPECIFIED the spec's size is not a limit, so a large fixed bound is
                // passed to the layout instead. The height below follows the same rule.
                if(View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED){
                    w = 2.1474836E09F;
                }
                float h = View.MeasureSpec.getSize(heightMeasureSpec);
                if(View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED){
                    h = 2.1474836E09F;
                }
                mRoot.calculateLayout(w, h);
                float defaultWidth = mRoot.getRect().width() + mRoot.getLayoutEngine().getCoordinateSystem().getOriginX();
                float defaultHeight = mRoot.getRect().height() + mRoot.getLayoutEngine().getCoordinateSystem().getOriginY();
                // Adding 0.5 before rounding pushes fractions upward. A root width of 100.2 with
                // origin 0 gives round(100.7) = 101, so the view is measured EXACTLY at 101.
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(defaultWidth+0.5f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.round(defaultHeight+0.5f), MeasureSpec.EXACTLY));
                afterLayout();
            } else {
                // Without a root, the width and height follow the parent.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            // Falls back to the parent's specs so the view still gets a size, then reports the
            // failure through Assertion.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Assertion.throwEx(e.getMessage());
        }
    }

    /**
     * A single event object is reused for every touch. Position, action and original event are
     * overwritten each time, but the speeds are written only on up and cancel.
     */
    private VGEvent touchEvent = new VGEvent();

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (mRoot == null) {
            return super.onTouchEvent(motionEvent);
        }
        if(mVelocityTracker == null){
            mVelocityTracker = VelocityTracker.obtain();
        }
        touchEvent.originalEvent = motionEvent;
        // ACTION_MASK strips the pointer index. Masked actions with no branch, such as a second
        // pointer going down, keep the previous action code.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == (MotionEvent.ACTION_DOWN)) {
            touchEvent.action = 2001;
        } else if (action == (MotionEvent.ACTION_MOVE)) {
            mVelocityTracker.addMovement(motionEvent);
            // The 1000 unit makes the velocities pixels per second.
            mVelocityTracker.computeCurrentVelocity(1000);
            touchEvent.action = 2002;
        } else if (action == (MotionEvent.ACTION_UP)) {
            touchEvent.action = 2003;
            touchEvent.xSpeed = mVelocityTracker.getXVelocity();
            touchEvent.ySpeed = mVelocityTracker.getYVelocity();
            // Recycled and nulled so the next gesture obtains a fresh tracker.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        } else if (action == (MotionEvent.ACTION_CANCEL)) {
            touchEvent.action = 2004;
            touchEvent.xSpeed = mVelocityTracker.getXVelocity();
            touchEvent.ySpeed = mVelocityTracker.getYVelocity();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        touchEvent.x = motionEvent.getX();
        touchEvent.y = motionEvent.getY();


        boolean result = mRoot.dispatchEvent(touchEvent);
        // The event counts as handled if the root consumed it. Otherwise FrameLayout's own
        // handling decides.
        return result || super.onTouchEvent(motionEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (null != mRoot) {
            mRoot.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * 重置所有曝光数据
     */
    public void resetAllElementExposureFlag() {
        if (null != mExposureHelperListener) {
            mExposureHelperListener.onViewResetAllElementExposureFlg(this);
        }
    }

    public void setExposureHelperListener(IExposureHelperListener exposureHelperListener) {
        this.mExposureHelperListener = exposureHelperListener;
    }

    public void setRoot(Root root) {
        // A null root is ignored, and any previously set root stays in place.
        if(root == null){
            return;
        }
        mRoot = root;


        mRoot.attachRenderEngine(mRender);
        mRoot.setDrView(this);
        mRoot.addOnInvalidateListener(new Root.InvalidateListener() {
            @Override
            public boolean onInvalidate() {
                // Posting defers the repaint to the view's message queue instead of invalidating
                // inside the root's call.
                VGView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isHardwareAccelerated()) {//硬件加速模式，只刷新需要刷新的区域
                            // The rect spans the full view, from (0, 0) to (width, height).
                            Rect rect = new Rect(0, 0, VGView.this.getWidth(), VGView.this.getHeight());
                            VGView.this.invalidate(rect);
                        } else {
                            VGView.this.invalidate();
                        }
                    }
                });
                return false;
            }

            @Override
            public boolean onRequestLayout() {
                // Relayout is likewise posted rather than requested synchronously.
                VGView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        VGView.this.requestLayout();
                    }
                });
                return true;
            }
        });

    }
}
