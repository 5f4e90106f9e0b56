package com.tencent.rmonitor.base.common;

import android.app.Activity;

import com.tencent.rmonitor.common.lifecycle.ForegroundListener;
import com.tencent.rmonitor.common.lifecycle.ForegroundMonitor;

/**
 * The delay between two periodic checks: one interval while the app is in the foreground and
 * another in the background. Until {@link #start()} it is the default interval.
 */
public class DelayIntervalDetector implements ForegroundListener {

    private final long foregroundInterval;

    private final long backgroundInterval;

    private volatile long interval;

    public DelayIntervalDetector(long defaultInterval, long foregroundInterval, long backgroundInterval) {
        this.interval = defaultInterval;
        this.foregroundInterval = foregroundInterval;
        this.backgroundInterval = backgroundInterval;
    }

    /**
     * Follows the app's foreground state from now on.
     */
    public void start() {
        ForegroundMonitor.addListener(this);
        interval = ForegroundMonitor.isForeground() ? foregroundInterval : backgroundInterval;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public void onForeground() {
        interval = foregroundInterval;
    }

    @Override
    public void onBackground() {
        interval = backgroundInterval;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
