/*
 * Gives each monitored thread its own HandlerThread for sampling stacks. The thread is created on
 * demand and created again if the previous one has died.
 */
package com.tencent.rmonitor.looper.provider;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One background thread per monitored thread, on which that thread's stacks are sampled.
 */
public class StackThreadProvider {

    /**
     * Weak keys let an entry go once its monitored thread is no longer referenced elsewhere.
     */
    private static final Map<Thread, HandlerThread> STACK_THREADS = new WeakHashMap<>();

    /**
     * Synchronized so that concurrent callers for the same thread share one stack thread.
     */
    public static synchronized Looper getStackThreadLooper(Thread monitoredThread) {
        HandlerThread stackThread = STACK_THREADS.get(monitoredThread);
        if (stackThread == null || !stackThread.isAlive()) {
            stackThread = new HandlerThread("RMonitor_Stack_" + monitoredThread.getName());
            stackThread.start();
            STACK_THREADS.put(monitoredThread, stackThread);
        }
        return stackThread.getLooper();
    }
}
