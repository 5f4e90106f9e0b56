/*
 * Renders a Root element tree onto a TextureView's surface away from the main thread. setRoot
 * installs both the surface listener and a root invalidate listener. When the surface becomes
 * available or the root invalidates, a DrawRunnable is queued on ThreadManager. It locks the
 * surface canvas, clears it to white, attaches the renderer, draws the root and posts the frame.
 * The Surface is created when the texture becomes available and released when it is destroyed; a
 * draw finding it null does nothing. Measuring always recomputes the root's layout and sizes the
 * view exactly to it. setRoot must run before attach, detach and touches, which all dereference
 * mRoot.
 */
package com.tencent.vigx.dynamicrender.androidimpl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.RequiresApi;

import com.tencent.vigx.dynamicrender.androidimpl.AndroidRender;
import com.tencent.vigx.dynamicrender.androidimpl.ThreadManager;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DRTextureView extends TextureView {
    private static final String TAG = "DRTextureView";
    private Context mContext;
    private Root mRoot;
    private AndroidRender mRender;
    /**
     * Set and cleared in the surface callbacks and read by DrawRunnable on a ThreadManager thread.
     */
    private Surface mSurface;
    private TextureView.SurfaceTextureListener mSurfaceTextureListener;
    private BasePresenter.AttachListener mAttachListener;
    private Event touchEvent = new Event();

    public DRTextureView(Context context, BasePresenter.AttachListener listener) {
        super(context);
        init(context);
        mAttachListener = listener;
    }


    private void init(Context context) {
        mContext = context;
        mRender = new AndroidRender();
        mSurfaceTextureListener = new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                LLog.i(TAG, "onSurfaceTextureAvailable " + surfaceTexture);
                // Each new texture gets a new Surface, and the first frame is queued immediately
                // if a root is set.
                mSurface = new Surface(surfaceTexture);
                if (mRoot != null) {
                    queueRunnable(new DrawRunnable());
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true means, under the TextureView contract, that the SurfaceTexture
                // is released by the view.
                if (mSurface != null) {
                    // After release the field is nulled, so draws queued later return early
                    // instead of locking a released surface.
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true means, under the TextureView contract, that the view releases the
                // SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        };
    }

    private void queueRunnable(DrawRunnable drawRunnable) {
        ThreadManager.getInstance().execTask(drawRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachListener.onAttachToWindow(mRoot);
        // The attach listener is told first, then the root.
        mRoot.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRoot.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRoot != null) {
            mRoot.attachParentRect(new RectF(left, top, right, bottom));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // NaN, not Integer.MAX_VALUE as in DRPreLoadView, is passed to calculateLayout for an
            // unspecified axis.
            width = Float.NaN;
        }
        float height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = Float.NaN;
        }

        if (mRoot != null) {
            // Unlike DRPreLoadView, the layout is recalculated on every measure, because there is
            // no cached bitmap to keep.
            mRoot.calculateLayout(width, height);
            float w = mRoot.getRect().width();
            float h = mRoot.getRect().height();
            // Adding 0.5 before rounding gives, for example, h=40.0 → round(40.5) = 41.
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(Math.round(w + 0.5f), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(h + 0.5f), MeasureSpec.EXACTLY));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only this view creates it (private constructor). Each invalidate or new surface queues a new
     * instance.
     */
    public class DrawRunnable implements Runnable {
        private DrawRunnable() {
        }

        @Override
        public void run() {
            // Skips the frame when there is no root yet or the surface is gone.
            if (mRoot == null || mSurface == null) {
                return;
            }
            try {
                // Locking with a null dirty rect redraws the whole surface, so it is cleared to
                // white before the root paints over it.
                Canvas canvas = mSurface.lockCanvas(null);
                canvas.drawColor(Color.WHITE);
                // The canvas must be attached to the renderer before the renderer is given to the
                // root and callDraw runs.
                mRender.attachCanvas(canvas);
                mRoot.attachRenderEngine(mRender);
                mRoot.callDraw();
                // Posts the finished frame to the TextureView. An exception before this line skips
                // the post and is only printed.
                mSurface.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same mapping as in DRPreLoadView; unlisted actions keep the previous value because
        // touchEvent is reused.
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
        if (mRoot.dispatchEvent(touchEvent) || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    public void setRoot(Root root) {
        this.mRoot = root;
        // The surface listener is installed only here, so no surface callbacks, and no draws,
        // happen before a root exists.
        setSurfaceTextureListener(mSurfaceTextureListener);
        this.mRoot.addOnInvalidateListener(new Root.InvalidateListener() {
            @Override
            public boolean onInvalidate() {
                LLog.i(TAG, "");
                // The invalidate goes to the view's thread first, then the draw is queued on
                // ThreadManager, rather than drawing inline.
                DRTextureView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoot != null) {
                            queueRunnable(new DrawRunnable());
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onRequestLayout() {
                // On the main thread the layout is requested directly; from any other thread it is
                // posted to the view.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    DRTextureView.this.requestLayout();
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DRTextureView.this.requestLayout();
                        }
                    });
                }
                return true;
            }
        });
    }
}
