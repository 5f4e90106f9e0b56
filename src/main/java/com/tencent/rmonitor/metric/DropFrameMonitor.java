/*
 * Counts the frames of one page by posting itself again as a Choreographer frame callback on every
 * frame. Each frame after the first adds the gap between frame timestamps to the totals. Gaps that
 * span more than one 60 fps interval add dropped frames, and gaps at or above the threshold add a
 * lag. start clears the figures and begins, pause and resume remove and restore the callback, and
 * collectResult reads the figures until reset clears them.
 */
package com.tencent.rmonitor.metric;

import android.view.Choreographer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Measures the frames of one page with Choreographer: frame count, dropped frames (against a 60
 * fps frame) and the frames longer than the threshold. Used on the main thread.
 */
public class DropFrameMonitor implements Choreographer.FrameCallback {

    /**
     * One frame at 60 fps, in nanoseconds: 1e9 / 60, rounded.
     */
    private static final long FRAME_INTERVAL_NANOS = 16666667L;

    private String page = "";
    private long thresholdMs;
    private boolean running;
    private boolean paused;
    private long lastFrameNanos;

    private long frameCount;
    private long droppedFrames;
    private long lagCount;
    private long totalDurationNanos;

    /**
     * Starts measuring page from zero.
     */
    public void start(String page, long thresholdMs) {
        reset();
        this.page = page == null ? "" : page;
        this.thresholdMs = thresholdMs;
        running = true;
        paused = false;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        if (running && !paused) {
            paused = true;
            // Clearing the last timestamp makes the first frame after resume start a new interval,
            // so the paused time is not counted as one long frame.
            lastFrameNanos = 0;
            Choreographer.getInstance().removeFrameCallback(this);
        }
    }

    public void resume() {
        if (running && paused) {
            paused = false;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running || paused) {
            return;
        }
        // The first frame after start or resume only records its timestamp.
        if (lastFrameNanos > 0) {
            long interval = frameTimeNanos - lastFrameNanos;
            frameCount++;
            totalDurationNanos += interval;
            // Integer division: a 40 ms gap gives 40000000 / 16666667 = 2, minus 1, so one dropped
            // frame; a normal 16.7 ms gap gives 1 - 1 = 0.
            long dropped = interval / FRAME_INTERVAL_NANOS - 1;
            if (dropped > 0) {
                droppedFrames += dropped;
            }
            // A threshold of 0 or less turns lag counting off; the interval is truncated to whole
            // milliseconds before the comparison.
            if (thresholdMs > 0 && interval / 1000000L >= thresholdMs) {
                lagCount++;
            }
        }
        lastFrameNanos = frameTimeNanos;
        Choreographer.getInstance().postFrameCallback(this);
    }

    /**
     * The page's figures so far, or null when no frame was measured.
     */
    public JSONObject collectResult() {
        if (frameCount == 0) {
            return null;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("page", page);
            result.put("frame_count", frameCount);
            result.put("dropped_frames", droppedFrames);
            result.put("lag_count", lagCount);
            result.put("threshold_ms", thresholdMs);
            result.put("duration_ms", totalDurationNanos / 1000000L);
        } catch (JSONException e) {
            return null;
        }
        return result;
    }

    /**
     * Stops measuring and clears the figures.
     */
    public void reset() {
        if (running) {
            Choreographer.getInstance().removeFrameCallback(this);
        }
        running = false;
        paused = false;
        lastFrameNanos = 0;
        frameCount = 0;
        droppedFrames = 0;
        lagCount = 0;
        totalDurationNanos = 0;
    }
}
