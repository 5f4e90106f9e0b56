/*
 * Counts down by posting tickRunnable on the given handler. Each tick subtracts the real time
 * elapsed since lastTickTime from millisLeft, so a late post does not stretch the total. state
 * moves START → PAUSE → START → FINISH, or is cleared to null by reset and stop. pause stores the
 * time used since the last tick, and resume reposts from that point. All fields are read and
 * written without locks, in the tick and in the public methods alike.
 */
package com.tencent.submarine.basic.basicapi.utils.countdown;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A countdown on the given handler's thread: onTick every interval while it runs, onFinish when
 * the time is used up, onCancel when it is stopped before that. Pausing keeps the time left.
 */
public class CountDownTimer implements ICountDownTimer {

    private final Handler handler;

    private final long millisInFuture;

    private final long interval;

    private final OnCountDownTimerListener listener;

    private long millisLeft;

    private long lastTickTime;

    private TimerState state;

    /**
     * Example with millisInFuture 2500 and interval 1000: ticks run at 1000 (1500 left) and 2000
     * (500 left), then one more post of 500 ends at 0 with onFinish. onTick is not called on that
     * finishing run.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            millisLeft -= now - lastTickTime;
            lastTickTime = now;
            if (millisLeft <= 0) {
                millisLeft = 0;
                state = TimerState.FINISH;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick();
            }
            // The last delay is shortened to the time left, so onFinish comes on time instead of
            // up to one interval late.
            handler.postDelayed(this, Math.min(interval, millisLeft));
        }
    };

    public CountDownTimer(Handler handler, long millisInFuture, long interval, OnCountDownTimerListener listener) {
        this.handler = handler;
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.listener = listener;
        this.millisLeft = millisInFuture;
    }

    @Override
    public void start() {
        // Start always restarts from the full duration, even from PAUSE or FINISH.
        handler.removeCallbacks(tickRunnable);
        millisLeft = millisInFuture;
        run();
    }

    @Override
    public void pause() {
        if (state != TimerState.START) {
            return;
        }
        handler.removeCallbacks(tickRunnable);
        // Example: paused 400 ms after a tick that left 2000, millisLeft becomes 1600, and
        // resume's next post waits min(interval, 1600).
        millisLeft -= SystemClock.elapsedRealtime() - lastTickTime;
        state = TimerState.PAUSE;
    }

    @Override
    public void reset() {
        handler.removeCallbacks(tickRunnable);
        millisLeft = millisInFuture;
        // Reset clears state without calling any listener, so resume does nothing afterwards until
        // start is called.
        state = null;
    }

    @Override
    public void resume() {
        if (state != TimerState.PAUSE) {
            return;
        }
        run();
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tickRunnable);
        // Only a running or paused countdown reports onCancel. Stopping after FINISH or after
        // reset is silent.
        boolean running = state == TimerState.START || state == TimerState.PAUSE;
        state = null;
        if (running && listener != null) {
            listener.onCancel();
        }
    }

    private void run() {
        state = TimerState.START;
        lastTickTime = SystemClock.elapsedRealtime();
        // Math.max keeps the delay at or above 0 for a zero or negative duration, so the first
        // tick runs at once and finishes.
        handler.postDelayed(tickRunnable, Math.min(interval, Math.max(millisLeft, 0)));
    }
}
