package com.tencent.qqlive.qadsplash.view.followu.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * A frame animation drawn on a SurfaceView from a worker thread: run computes the steps, then
 * draws frame 0, 1, 2 … every 16 ms until draw reports the last frame or stop is called.
 */
public abstract class SurfaceViewAnimRunnable implements Runnable {

    private static final String TAG = "SurfaceViewAnimRunnable";
    private static final long FRAME_INTERVAL_MS = 16;

    private volatile boolean mIsStop;
    private volatile boolean mIsDrawing;
    private volatile boolean mIsSuccess;
    private volatile int mLastFrame = -1;

    /**
     * Works out the per-frame steps from the current sizes and duration.
     */
    public abstract void calcuteSteps();

    /**
     * Whether everything the animation draws is there.
     */
    public abstract boolean canRun();

    /**
     * Draws frame count; true when it was the last frame.
     */
    public abstract boolean draw(int count);

    @Override
    public void run() {
        if (mIsStop) {
            mIsStop = false;
            return;
        }
        mIsSuccess = false;
        calcuteSteps();
        if (!canRun()) {
            QAdLog.i(TAG, "run, can not run: " + getClass().getSimpleName());
            return;
        }
        mIsDrawing = true;
        try {
            int count = 0;
            while (!mIsStop) {
                mLastFrame = count;
                if (draw(count)) {
                    mIsSuccess = true;
                    break;
                }
                count++;
                Thread.sleep(FRAME_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            QAdLog.e(TAG, e);
            Thread.currentThread().interrupt();
        } finally {
            mIsStop = false;
            mIsDrawing = false;
        }
    }

    /**
     * Draws the frame the animation last reached again, e.g. after the surface was rebuilt.
     */
    public void drawLastFrame() {
        int lastFrame = mLastFrame;
        if (lastFrame >= 0) {
            draw(lastFrame);
        }
    }

    public void stop() {
        mIsStop = true;
    }

    public boolean isDrawing() {
        return mIsDrawing;
    }

    /**
     * True once the animation reached its last frame.
     */
    public boolean isSuccess() {
        return mIsSuccess;
    }

    protected void clearCanvas(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
}
