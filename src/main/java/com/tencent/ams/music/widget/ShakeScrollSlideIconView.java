/*
 * Shows one Drawable, stretched to the view's full size, on a transparent SurfaceView placed above
 * the window, and redraws it from a background thread. The surface callbacks control that thread:
 * surfaceCreated marks the surface ready and starts it, and surfaceDestroyed flags a final clear,
 * stops the loop and waits briefly for the thread. Each frame locks the canvas under mRenderLock,
 * clears it, draws the drawable unless paused, and posts it. The thread then sleeps for FRAME_STEP
 * ms. The public clearCanvas takes the same lock, so it cannot run in the middle of a frame.
 */
package com.tencent.ams.music.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;

public class ShakeScrollSlideIconView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "ShakeScrollSlideArrowView";
    /**
     * Sleep between frames in milliseconds, so at most about 100 frames per second before drawing
     * time is counted.
     */
    private static final int FRAME_STEP = 10;
    /**
     * Longest wait in join; the thread may still be running after this expires.
     */
    private static final int JOIN_TIME_OUT_MS = 100;

    private Drawable slideDrawable = null;

    private volatile Thread mRenderThread = null;
    /**
     * A zero-length array used only as a monitor shared by the render loop and clearCanvas().
     */
    private final byte[] mRenderLock = new byte[0];
    /**
     * These flags are volatile because surface callbacks write them while the render thread reads
     * them.
     */
    private volatile boolean mRunning = false;
    private volatile boolean mSurfaceCreated = false;
    /**
     * When true, the loop posts a cleared frame instead of drawing; destroyRenderThread resets it
     * to false.
     */
    private volatile boolean mPaused = false;
    /**
     * Set on surface destruction and read once after the loop exits to decide whether to call
     * clearCanvas().
     */
    private volatile boolean mClearCanvasWhenStop = false;

    /**
     * Captured once in the constructor and used for every lock and post.
     */
    private final SurfaceHolder mHolder;

    public ShakeScrollSlideIconView(Context context) {
        super(context);
        SurfaceViewMonitor.startMonitorSurfaceView(this);
        mHolder = getHolder();
        init();
    }

    @SuppressLint("LongLogTag")
    private void destroyRenderThread() {
        // Cleared first so the loop stops at its next check even if the join below times out.
        mRunning = false;
        if (mRenderThread == null) {
            Log.w(TAG, "render thread has been stopped.");
            return;
        }
        try {
            // Waits up to 100 ms and swallows any failure, including interruption; the reference
            // is dropped either way, so the next start creates a new thread.
            mRenderThread.join(JOIN_TIME_OUT_MS);
        } catch (Throwable ignored) {
        }
        mRenderThread = null;
        mPaused = false;
    }

    private void init() {
        // Together with the TRANSPARENT format, this places the surface above the window with
        // transparent pixels, so only the drawable shows.
        setZOrderOnTop(true);
        SurfaceViewMonitor.startMonitorSurfaceView(this);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    private Canvas lockCanvas() {
        if (mHolder == null) {
            return null;
        }
        // The result can be null when no surface is available, and every caller checks for it.
        return mHolder.lockCanvas();
    }

    private void onDrawFrame(Canvas canvas, long currentTimeMillis) {
        if (canvas == null) {
            return;
        }
        // A local copy, so a concurrent setSlideDrawable cannot swap the drawable between the null
        // check and the draw.
        Drawable slideDrawable = this.slideDrawable;
        if (slideDrawable == null) {
            return;
        }
        int left = 0;
        int top = 0;
        // Bounds span the whole view; for a 300x80 view the drawable is stretched to (0, 0, 300,
        // 80).
        slideDrawable.setBounds(left, top, left + getWidth(), top + getHeight());
        slideDrawable.draw(canvas);
    }

    @SuppressLint("LongLogTag")
    private void startRenderThread() {
        Log.d(TAG, "startRender, render thread: " + mRenderThread);
        // A new thread is started only when none exists or the previous one has ended, so repeated
        // surfaceCreated calls do not create duplicates.
        if ((mRenderThread == null) || !mRenderThread.isAlive()) {
            mRenderThread = new RenderThread();
            // Set before starting so the loop does not exit on its first check.
            mRunning = true;
            // ThreadHooker.startThread is tried first, and the thread is started directly only
            // when it returns false.
            if (!ThreadHooker.startThread(mRenderThread)) {
                mRenderThread.start();
            }
        }
    }

    private void unlockCanvasAndPost(Canvas canvas) {
        if (mHolder == null) {
            return;
        }
        try {
            if (canvas != null) {
                // The hook runs only for a real canvas; any failure is recorded with
                // MainThreadCrashCatcher and rethrown wrapped, so callers must catch it.
                SurfaceHolderHooker.beforeUnlockCanvasAndPost(mHolder);
            }
            mHolder.unlockCanvasAndPost(canvas);
        } catch (Throwable e) {
            MainThreadCrashCatcher.addIgnoreExceptionRecord(e);
            throw new RuntimeException(e);
        }
    }

    @SuppressLint("LongLogTag")
    public void clearCanvas() {
        Log.d(TAG, "clearCanvas");
        // Returns without locking when there is no surface to draw on.
        if (!mSurfaceCreated) {
            Log.w(TAG, "clearCanvas failed: surface destroyed");
            return;
        }
        synchronized (mRenderLock) {
            Canvas canvas = null;
            try {
                canvas = lockCanvas();
                if (canvas != null) {
                    clearCanvas(canvas);
                }
            } catch (Throwable ignored) {
                // the canvas is still posted below
            } finally {
                // Posts only a canvas that was actually locked; unlock errors are logged and not
                // rethrown.
                if (canvas != null) {
                    try {
                        unlockCanvasAndPost(canvas);
                    } catch (Throwable e) {
                        Log.e(TAG, "clearCanvas unlock draw canvas error.", e);
                    }
                }
            }
        }
    }

    /**
     * Picked up by the render thread on its next frame.
     */
    public void setSlideDrawable(Drawable slideDrawable) {
        this.slideDrawable = slideDrawable;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "renderChanged");
    }

    @Override
    @SuppressLint("LongLogTag")
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "renderCreate");
        mSurfaceCreated = true;
        startRenderThread();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "renderDestroy");
        // The surface is marked gone and the final clear flagged before the thread is stopped, so
        // the loop sees both when it exits.
        mSurfaceCreated = false;
        mClearCanvasWhenStop = true;
        destroyRenderThread();
    }

    private void clearCanvas(Canvas canvas) {
        if (canvas != null) {
            // Colour 0 drawn with CLEAR mode sets every pixel to transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    public final class RenderThread extends Thread {

        private RenderThread() {
        }

        @Override
        @SuppressLint("LongLogTag")
        public void run() {
            Log.d(TAG, "render thread run start.");
            // Taken once before the loop, and the same value is passed to every frame.
            long currentTimeMillis = System.currentTimeMillis();
            while (mRunning) {
                synchronized (mRenderLock) {
                    Canvas canvas = null;
                    try {
                        canvas = lockCanvas();
                        if (canvas != null) {
                            // Cleared every frame so a partly transparent drawable does not pile
                            // up over the previous frame; when paused, only the cleared frame is
                            // posted.
                            clearCanvas(canvas);
                            if (!mPaused) {
                                onDrawFrame(canvas, currentTimeMillis);
                            } else {
                                clearCanvas(canvas);
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure while locking or drawing ends the loop, and the finally
                        // block below still posts the canvas.
                        Log.e(TAG, "unlockCanvasAndPost error.", e);
                        mRunning = false;
                        break;
                    } finally {
                        if (canvas != null) {
                            try {
                                unlockCanvasAndPost(canvas);
                            } catch (Throwable e) {
                                Log.e(TAG, "unlock draw canvas error.", e);
                            }
                        }
                    }
                }
                try {
                    // Sleeping outside the lock lets clearCanvas() take it between frames; an
                    // interrupt ends the loop.
                    Thread.sleep(FRAME_STEP);
                } catch (InterruptedException ignored) {
                    break;
                }
            }
            // Once the loop has ended, the surface is cleared if surfaceDestroyed asked for it.
            if (mClearCanvasWhenStop) {
                clearCanvas();
            }
            Log.d(TAG, "render thread run finish.");
        }
    }
}
