/*
 * Runs a repeating tick loop on whichever thread executes it: run calls onStart once, then onTick
 * every getIntervalMs milliseconds until stop clears the running flag. The running and
 * stopRequested fields are guarded by the object's monitor, so a stop that arrives before run
 * starts cancels that run and onStart is never called.
 */
package com.tencent.qqlive.ad;

import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class CountdownRunnable implements Runnable {
    private static final String TAG = "b";
    private volatile boolean running;
    /**
     * Set only when stop is called while not running; the next run consumes and clears it, so it
     * cancels exactly one start.
     */
    private boolean stopRequested;

    @Override
    public void run() {
        synchronized (this) {
            if (stopRequested) {
                stopRequested = false;
                return;
            }
            running = true;
        }
        onStart();
        try {
            while (running) {
                onTick();
                // An interrupt during the sleep throws InterruptedException, which the catch below
                // reports and logs, ending the loop.
                Thread.sleep(getIntervalMs());
            }
            QAdLog.d(TAG, "CountDownRunnable FINISH");
        } catch (Exception e) {
            AdReporter.reportError(e, "CountDownRunnable", "");
            QAdLog.e(TAG, e);
        }
    }

    protected abstract void onStart();

    protected abstract void onTick();

    protected int getIntervalMs() {
        return 100;
    }

    public synchronized void stop() {
        if (!running) {
            stopRequested = true;
        }
        running = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
