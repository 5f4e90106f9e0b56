/*
 * Hosts a layout-and-draw tree (a Root) inside an Android View and forwards the View's lifecycle
 * to it. setRoot binds the root to this view's AndroidRender and registers a listener, so the
 * root's invalidate and relayout requests come back as View invalidate and requestLayout calls.
 * Android then drives measure, layout, draw, touch and focus callbacks, and each is passed to the
 * root only once a root is set. Touches become a reused Event carrying position and fling
 * velocity. Attach, detach and exposure checks are also passed to an optional exposure listener.
 */
package com.tencent.vigx.dynamicrender.androidimpl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.tencent.vigx.dynamicrender.androidimpl.AndroidRender;
import com.tencent.vigx.dynamicrender.androidimpl.exposure.IExposureHelperListener;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.IDRView;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.helper.Debug;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

public class DRView extends View implements IDRView {
    private static final String TAG = "DRView";
    private Root                        mRoot;
    private BasePresenter.AttachListener mAttachListener;
    private AndroidRender         mRender;
    //交互相关
    private Event                         touchEvent = new Event();
    /**
     * Obtained lazily on the first touch handled with a root present. It is recycled and nulled on
     * UP or CANCEL, so each gesture starts with an empty tracker.
     */
    private VelocityTracker mVelocityTracker;
    //曝光相关
    private IExposureHelperListener mExposureHelperListener;

    public DRView(Context context, BasePresenter.AttachListener attachListener) {
        super(context);
        mAttachListener = attachListener;
        mRender = new AndroidRender();
        // API 20 and above draw through a hardware layer; older versions use a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The attach listener gets mRoot first, which is null if setRoot has not been called yet.
        // The root and then the exposure listener are notified after it.
        if (mAttachListener != null) {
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
        if (mExposureHelperListener != null) {
            mExposureHelperListener.onViewDetachFromWindow(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The begin and end sections use the same condition, so they always pair up. Trace needs
        // API 18 or higher.
        if (Debug.sIsDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection("drView");
        }
        if (mRoot != null) {
            // The render must hold this frame's canvas before callDraw, because the root draws
            // through the render that setRoot attached.
            mRender.attachCanvas(canvas);
            mRoot.callDraw();
        }
        if (Debug.sIsDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mRoot != null) {
            // The root receives its rect in parent coordinates from this layout pass, then
            // invalidates so the next draw uses the new bounds.
            mRoot.attachParentRect(new RectF(left, top, right, bottom));
            mRoot.invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // NaN leaves a dimension unconstrained for the layout engine; only an UNSPECIFIED mode
            // keeps it NaN, while EXACTLY and AT_MOST both pass the spec size.
            float viewWidth = Float.NaN;
            float viewHeight = Float.NaN;
            if (mRoot != null) {
                float  reqWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                float  reqHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                    viewWidth = reqWidth;
                }
                if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                    viewHeight = reqHeight;
                }
                mRoot.calculateLayout(viewWidth, viewHeight);
                // The measured size is the laid-out rect plus the coordinate-system origin. For
                // example, width 100.3 with originX 10 gives 110.3, and Math.round(110.8) yields
                // 111 as an EXACTLY spec.
                float width = mRoot.getRect().width() + mRoot.getLayoutEngine().getCoordinateSystem().getOriginX();
                float height = mRoot.getRect().height() + mRoot.getLayoutEngine().getCoordinateSystem().getOriginY();
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(width + 0.5f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.round(height + 0.5f), MeasureSpec.EXACTLY));
            } else {
                // With no root, the width and height follow the parent specs.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            // On any layout failure the view still measures from the parent specs, so Android gets
            // a measured size before the error is reported through Assertion.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Assertion.throwEx(e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRoot == null) {
            return super.onTouchEvent(event);
        }
        boolean res = false;
        LLog.d(TAG, "onTouchEvent " + event.toString());
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Masking drops the pointer index, so secondary-pointer actions match none of the cases.
        // They still dispatch with the previous action code left in touchEvent.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchEvent.action = 2001;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Only MOVE samples feed the tracker, at 1000 units per second. UP and CANCEL read
                // the velocity from the last computation.
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000);
                touchEvent.action = 2002;
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchEvent.action = 2003;
                touchEvent.xSpeed = mVelocityTracker.getXVelocity();
                touchEvent.ySpeed = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                touchEvent.action = 2004;
                touchEvent.xSpeed = mVelocityTracker.getXVelocity();
                touchEvent.ySpeed = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            }
        }
        // Coordinates are set for every action after the switch, in this view's local space.
        touchEvent.x = event.getX();
        touchEvent.y = event.getY();
        res = mRoot.dispatchEvent(touchEvent);
        // Only when the root does not consume the event does the standard View handling run, so
        // clicks and long-presses work for unhandled touches.
        if (!res) {
            res = super.onTouchEvent(event) || res;
        }
        return res;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mRoot != null) {
            mRoot.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public void resetAllElementExposureFlag() {
        if (mExposureHelperListener != null) {
            mExposureHelperListener.onViewResetAllElementExposureFlg(this);
        }
    }

    public void checkExposure() {
        if (mExposureHelperListener != null) {
            mExposureHelperListener.onViewCheckExposure(this);
        }
    }

    public void setExposureHelperListener(IExposureHelperListener listener) {
        mExposureHelperListener = listener;
    }

    public void setRoot(Root root) {
        // A null root is ignored, and any previous root stays bound.
        if (root == null) {
            return;
        }
        mRoot = root;
        mRoot.attachRenderEngine(mRender);

        mRoot.setDrView(this);
        mRoot.addOnInvalidateListener(new Root.InvalidateListener() {
            @Override
            public boolean onInvalidate() {
                // Invalidation is always posted, so the root may request it from any thread; the
                // redraw happens on the view's thread later.
                post(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
                return false;
            }
            @Override
            public boolean onRequestLayout() {
                // On the main thread the layout request is made at once; from other threads it is
                // posted to the view's queue.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    requestLayout();
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            requestLayout();
                        }
                    });
                }
                return true;
            }
        });
    }
}
