/*
 * Runs a background thread that detects a stalled main thread. Every 2500 ms it posts a counter
 * increment to the main looper, and if the counter has not moved after the sleep, it builds an
 * ANRError and passes it with its printed text to the listener. The check is skipped while a
 * debugger is attached, and an interrupt during the sleep ends the thread.
 */
package com.tencent.videolite.android.component.crash.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ANRWatchDog extends Thread {
    private final int timeoutMs;
    private Thread mainThread = null;
    private final Handler mainHandler;
    private volatile int tick;
    private ANRListener listener = null;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the counter back to 0 before it reaches Integer.MAX_VALUE; only a
            // change in the value matters, not the value itself.
            tick = (tick + 1) % Integer.MAX_VALUE;
        }
    };

    public ANRWatchDog(ANRListener listener) {
        this.timeoutMs = 2500;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.tick = 0;
        this.listener = listener;
        setName("ANR-WatchDog");
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            int lastTick = tick;
            mainHandler.post(tickRunnable);
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            // While the main thread stays blocked this holds on every pass, so the listener is
            // called again every 2500 ms.
            if (tick == lastTick && !Debug.isDebuggerConnected()) {
                reportAnr();
            }
        }
    }

    private void reportAnr() {
        try {
            ANRError anrError = ANRError.getANRError();
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            anrError.printStackTrace(printWriter);
            String message = stringWriter.toString();
            if (listener != null) {
                listener.onAnrDetected(anrError, message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public synchronized void start() {
        // Only the calling thread's name is checked, ignoring case; any other name throws before
        // the watchdog starts.
        mainThread = Thread.currentThread();
        if (mainThread.getName().compareToIgnoreCase("main") == 0)
            super.start();
        else
            throw new RuntimeException("Anr checker Start Must run on Main thread");
    }

    public interface ANRListener {
        void onAnrDetected(ANRError error, String message);
    }

}
