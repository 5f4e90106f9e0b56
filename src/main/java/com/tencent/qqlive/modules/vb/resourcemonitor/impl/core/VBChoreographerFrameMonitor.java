/*
 * Measures the time between consecutive vsync frames, using one Choreographer callback that
 * re-posts itself on every frame. Each gap is reported in nanoseconds to an optional listener.
 * Start and stop toggle a flag and post or remove the callback. The last frame timestamp is the
 * only state carried from frame to frame.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.core;

import android.view.Choreographer;

import androidx.annotation.Nullable;

/**
 * Choreographer 机制实现帧时间监控
 */
public class VBChoreographerFrameMonitor {

    private boolean mIsStart = false;
    private long mLastFrameTimeNanos = 0;
    private OnFrameUpdateListener mFrameUpdateListener;


    public void setOnFrameUpdateListener(@Nullable OnFrameUpdateListener frameUpdateListener) {
        mFrameUpdateListener = frameUpdateListener;
    }

    public void startFrameMonitor() {
        mIsStart = true;
        Choreographer.getInstance().postFrameCallback(mFrameCallback);
    }

    public void stopFrameMonitor() {
        mIsStart = false;
        // Resetting the timestamp keeps the next start from reporting a gap that spans the stopped
        // period.
        mLastFrameTimeNanos = 0;
        Choreographer.getInstance().removeFrameCallback(mFrameCallback);
    }

    private final Choreographer.FrameCallback mFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Ignores a callback already dispatched when stop ran, and does not re-post it, so the
            // chain ends.
            if (!mIsStart) {
                return;
            }
            // The first frame after a start only records its timestamp. At 60 Hz, later frames
            // report about 16,666,667 ns.
            if (mLastFrameTimeNanos != 0) {
                long duration = Math.abs(frameTimeNanos - mLastFrameTimeNanos);
                if (mFrameUpdateListener != null) {
                    mFrameUpdateListener.onFrameUpdate(duration);
                }
            }
            mLastFrameTimeNanos = frameTimeNanos;
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public interface OnFrameUpdateListener {
        void onFrameUpdate(long durationNs);
    }
}
