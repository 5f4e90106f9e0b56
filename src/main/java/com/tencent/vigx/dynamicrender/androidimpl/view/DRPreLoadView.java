/*
 * A View that shows a ready-made bitmap of a Root element tree rather than drawing the tree
 * itself; onDraw draws only the cached bitmap. Measuring lays the root out unless a live cache
 * exists, then sizes the view exactly to the root's rect. Touches are turned into a reused Event
 * and dispatched to the root first. Root invalidate and layout requests are posted to the view's
 * thread. setRoot must run before touches and should run before attach, since onTouchEvent
 * dereferences mRoot and attach passes it to the listener.
 */
package com.tencent.vigx.dynamicrender.androidimpl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.vigx.dynamicrender.androidimpl.AndroidRender;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

@SuppressLint("ViewConstructor")
public class DRPreLoadView extends View {
    private static final String TAG = "DRView";
    /**
     * Static, so it is shared by all instances. sTimes is incremented before the check, so draws 1
     * to 999 add their millisecond cost. Draw 1000 and every later one only log the total.
     */
    public static long sCost;
    private static int sTimes;
    private BasePresenter.AttachListener mAttachListener;
    private AndroidRender mRender;
    private Root mRoot;
    private Event touchEvent = new Event();
    private Bitmap mCache;

    public DRPreLoadView(Context context, BasePresenter.AttachListener listener) {
        super(context);
        mAttachListener = listener;
        mRender = new AndroidRender();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes mRoot as it stands, which is null if setRoot has not yet been called.
        mAttachListener.onAttachToWindow(mRoot);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no cache, or a recycled one, nothing is drawn.
        if (mCache != null && !mCache.isRecycled()) {
            LLog.d(TAG, "onDrawCache =====");
            long time = System.currentTimeMillis();
            canvas.save();
            canvas.drawBitmap(mCache, 0, 0, null);
            canvas.restore();
            long cost = System.currentTimeMillis() - time;
            sTimes++;
            if (sTimes < 1000) {
                sCost += cost;
            } else {
                LLog.d(TAG, "drawCache cost " + sCost);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRoot != null) {
            // Gives the root the view's bounds in parent coordinates, then invalidates it so it
            // redraws against them.
            mRoot.attachParentRect(new RectF(left, top, right, bottom));
            mRoot.invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // An unspecified axis becomes Integer.MAX_VALUE, so the root's layout has no limit on
            // that side.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = Integer.MAX_VALUE;
            }
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = Integer.MAX_VALUE;
            }
            if (mRoot != null) {
                // While a live cache is shown, layout is skipped and the root's existing rect sets
                // the size.
                if (mCache == null || mCache.isRecycled()) {
                    mRoot.calculateLayout(width, height);
                }
                float w = mRoot.getRect().width();
                float h = mRoot.getRect().height();
                LLog.d(TAG, "Width = " + w + " , height = " + h);
                // Adding 0.5 before rounding gives w=100.2 → round(100.7) = 101 and w=100.0 →
                // round(100.5) = 101.
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(Math.round(w + 0.5f), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.round(h + 0.5f), MeasureSpec.EXACTLY));
            } else {
                // With no root, the width and height follow the parent specs.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            // Any failure in measuring or layout is reported only through Assertion.throwEx with
            // the exception's message.
            Assertion.throwEx(e.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions not listed, such as extra pointers, leave touchEvent.action at its previous
        // value because the Event object is reused.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.action = 2001;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.action = 2002;
                break;
            case MotionEvent.ACTION_UP:
                touchEvent.action = 2003;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEvent.action = 2004;
                break;
            default:
                break;
        }
        touchEvent.x = event.getX();
        touchEvent.y = event.getY();
        // The root gets the event first; View's own handling runs only if the root does not
        // consume it.
        if (mRoot.dispatchEvent(touchEvent) || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    /**
     * Each call adds another listener to the given root.
     */
    public void setRoot(Root root) {
        this.mRoot = root;
        root.addOnInvalidateListener(new Root.InvalidateListener() {
            @Override
            public boolean onInvalidate() {
                // Posting moves the redraw onto the view's thread. The whole view area is
                // invalidated.
                DRPreLoadView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect(0, 0, getWidth(), getHeight());
                        DRPreLoadView.this.invalidate(rect);
                    }
                });
                return false;
            }

            @Override
            public boolean onRequestLayout() {
                DRPreLoadView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        DRPreLoadView.this.requestLayout();
                    }
                });
                return true;
            }
        });
    }

    /**
     * Only invalidates. The view's size changes with the new bitmap only when a later layout pass
     * remeasures it.
     */
    public void updateCache(Bitmap bitmap) {
        mCache = bitmap;
        invalidate();
    }
}
