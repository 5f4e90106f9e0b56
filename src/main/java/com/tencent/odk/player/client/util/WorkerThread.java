package com.tencent.odk.player.client.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.odk.client.utils.Logger;

/**
 * One named background thread; posted tasks run on it one after another, in posting order. A
 * task's exception is logged and does not stop the thread.
 */
public class WorkerThread {
    private final Handler handler;

    public WorkerThread(String name, boolean daemon) {
        HandlerThread thread = new HandlerThread(name);
        thread.setDaemon(daemon);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(final Runnable task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    Logger.error("WorkerThread task", e);
                }
            }
        });
    }
}
