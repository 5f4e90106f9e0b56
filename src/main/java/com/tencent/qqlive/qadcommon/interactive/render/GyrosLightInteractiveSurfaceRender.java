/*
 * Draws frames onto a surface from a background loop whose lifecycle is driven by flags shared
 * under drawLock. renderCreate sets mFlagCreate and submits run() to the thread manager. The loop
 * waits while drawing is paused or the view is hidden. Otherwise it locks a canvas through the
 * subclass, computes parameters, draws, posts the canvas and throttles to about 40 ms per frame.
 * startDraw, stopDraw and renderDestroy change the flags and notify the lock to wake the loop.
 */
package com.tencent.qqlive.qadcommon.interactive.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class GyrosLightInteractiveSurfaceRender<T extends View> extends GyrosLightInteractiveRender<T> implements Runnable {

    public static final String TAG = GyrosLightInteractiveSurfaceRender.class.getSimpleName();

    /**
     * Monitor for both the flag changes and the loop's waits; drawRender also holds it, so pause
     * or destroy cannot change state mid-frame.
     */
    public final Object drawLock = new Object();
    public volatile boolean mFlagCreate = false;
    public volatile boolean mFlagPause = false;

    public GyrosLightInteractiveSurfaceRender(T view) {
        super(view);
    }

    /**
     * Waits only while created: paused with mFlagCreate true returns true, but once destroyed it
     * returns false so the loop can exit.
     */
    private boolean shouldWait() {
        QAdLog.d(TAG, "shouldWait,mFlagPause: "+mFlagPause+",mView.isShown():"+mView.isShown()+",mFlagCreate:"+mFlagCreate);
        return (mFlagPause || !mView.isShown()) && mFlagCreate;
    }

    /**
     * Runs on the caller's thread; a null canvas means nothing to clear and nothing to post.
     */
    public void clearDraw() {
        Canvas viewCanvas = null;
        try {
            QAdLog.i(TAG, "clear viewDraw start");
            viewCanvas = lockCanvas();
            if (viewCanvas == null) {
                QAdLog.i(TAG, "clear viewDraw lockCanvas");
                return;
            }
            // 清除上一次画布
            viewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        } finally {
            if (viewCanvas != null) {
                QAdLog.i(TAG, "clear viewDraw unlockCanvasAndPost");
                unlockCanvasAndPost(viewCanvas);
            }
        }
    }

    @Override
    public void drawRender(Canvas canvas) {
        synchronized (drawLock) {
            // Rechecks the flags because a pause or destroy may land between the loop's wait and
            // this call; that frame is then skipped.
            if (mFlagPause || !mFlagCreate) {
                QAdLog.i(TAG, "drawRender mFlagPause = " + mFlagPause);
                return;
            }
            super.drawRender(canvas);
        }
    }

    public void renderChange() {
        QAdLog.i(TAG, "renderChange");
        reset();
    }

    public void renderCreate() {
        QAdLog.i(TAG, "renderCreate");
        synchronized (drawLock) {
            mFlagCreate = true;
            drawLock.notify();
        }
        // The flag is set before the task is queued, so run() does not exit on its first loop
        // check.
        QAdThreadManager.INSTANCE.execTask(this);
    }

    public void renderDestroy() {
        synchronized (drawLock) {
            mFlagCreate = false;
            drawLock.notify();
        }
        QAdLog.i(TAG, "renderDestroy");
    }

    @Override
    public void run() {
        long drawTime;
        long diffTime;

        while (mFlagCreate) {
            Canvas tCanvas = null;
            try {
                synchronized (drawLock) {
                    while (shouldWait()) {
                        QAdLog.i(TAG, "run shouldWait ");
                        drawLock.wait();
                    }
                }
                // renderDestroy notifies the waiting loop, so the flag is checked again after
                // waking.
                if (!mFlagCreate) {
                    break;
                }
                drawTime = System.currentTimeMillis();
                try {
                    tCanvas = lockCanvas();
                    if (tCanvas != null) {
                        calculationDrawParam(tCanvas);
                        drawRender(tCanvas);
                    } else {
                        QAdLog.i(TAG, "run tCanvas == null ");
                        // Returning ends the loop entirely when no canvas is available; drawing
                        // resumes only through another renderCreate.
                        return;
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                } finally {
                    if (tCanvas != null) {
                        unlockCanvasAndPost(tCanvas);
                    }
                }

                // E.g. a 15 ms frame waits 25 ms; waiting on drawLock lets startDraw, stopDraw or
                // renderDestroy cut the pause short.
                diffTime = System.currentTimeMillis() - drawTime;
                // 控制每帧间隔为40毫秒,即1s约25帧
                if (diffTime < 40) {
                    synchronized (drawLock) {
                        drawLock.wait(40 - diffTime);
                    }
                }
            } catch (Exception e) {
                // Exceptions, including an interrupted wait, are logged and the loop continues
                // while mFlagCreate is true.
                QAdLog.e(TAG, e);
            }
        }
    }

    public void startDraw() {
        QAdLog.i(TAG, "startDraw");
        synchronized (drawLock) {
            mFlagPause = false;
            drawLock.notify();
        }
    }

    public void stopDraw() {
        QAdLog.i(TAG, "stopDraw");
        synchronized (drawLock) {
            mFlagPause = true;
            drawLock.notify();
        }
        // After setting the pause flag, the visible surface is wiped so no stale frame stays on
        // screen.
        clearDraw();
    }

    /**
     * Subclasses return null on failure, which run() treats as the end of the loop.
     */
    public abstract Canvas lockCanvas();
    public abstract void unlockCanvasAndPost(Canvas canvas);
}
