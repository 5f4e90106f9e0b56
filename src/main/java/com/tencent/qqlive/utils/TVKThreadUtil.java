package com.tencent.qqlive.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The scheduled executor the download proxy runs its work on; made on first use unless the app
 * sets its own. The message and task loops each hold one of its threads for good, so it keeps
 * more threads than that, all daemons.
 */
public class TVKThreadUtil {
    private static ScheduledExecutorService sScheduledExecutor;

    public static synchronized ScheduledExecutorService getScheduledExecutorServiceInstance() {
        if (sScheduledExecutor == null) {
            sScheduledExecutor = Executors.newScheduledThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "tvk-download-proxy");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return sScheduledExecutor;
    }

    public static synchronized void setScheduledExecutorServiceInstance(ScheduledExecutorService executor) {
        sScheduledExecutor = executor;
    }
}
