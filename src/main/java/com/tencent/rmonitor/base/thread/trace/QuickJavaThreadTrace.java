/*
 * Samples one thread's stack while started, from a daemon thread that is created on the first
 * start and lives until destroy. The sampler and the callers share stacks, running and destroyed
 * under this object's monitor: start clears the list and wakes the sampler, stop only pauses it,
 * and destroy ends it for good. Each stack is walked outside the lock, and once maxStackNum
 * samples are kept no more are added until the next start.
 */
package com.tencent.rmonitor.base.thread.trace;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Samples the stack of one thread at a fixed interval while started, with
 * {@link Thread#getStackTrace()} on a sampling thread of its own (no native trace).
 */
public class QuickJavaThreadTrace {

    private final Thread thread;

    private final boolean recordTime;

    private final ArrayList<ThreadStackInfo> stacks = new ArrayList<>();

    /**
     * Sampling interval in microseconds; prepare never sets it below 1000.
     */
    private long intervalInUs = 52000;

    private int maxStackNum = 100;

    private boolean running = false;

    private boolean destroyed = false;

    private Thread sampler = null;

    public QuickJavaThreadTrace(Thread thread, boolean recordTime, boolean enableProtect) {
        this.thread = thread;
        this.recordTime = recordTime;
    }

    public static boolean nativeSupport() {
        return false;
    }

    public boolean isValid() {
        return thread != null;
    }

    public synchronized void prepare(int intervalInUs, int maxStackNum) {
        // e.g. prepare(500, 50) stores 1000 µs, so at most one sample per millisecond.
        this.intervalInUs = Math.max(1000, intervalInUs);
        this.maxStackNum = maxStackNum;
    }

    /**
     * Drops the stacks taken so far and samples anew.
     */
    public synchronized void start() {
        // After destroy the sampler thread has returned, so a new start could record nothing; the
        // call is ignored.
        if (destroyed) {
            return;
        }
        stacks.clear();
        running = true;
        // The sampler is created once; later starts reuse it and only wake it through notifyAll.
        if (sampler == null) {
            sampler = new Thread(this::sampleLoop, "RMonitor_QuickTrace_" + thread.getName());
            sampler.setDaemon(true);
            sampler.start();
        }
        notifyAll();
    }

    public synchronized void stop() {
        // The sampler stays alive but waits; the stacks already taken remain readable through
        // getStackTrace.
        running = false;
    }

    public synchronized void destroy() {
        running = false;
        destroyed = true;
        notifyAll();
    }

    /**
     * The stacks taken from start to end (in {@link SystemClock#uptimeMillis()} time).
     */
    public synchronized ArrayList<ThreadStackInfo> getStackTrace(long start, long end) {
        ArrayList<ThreadStackInfo> result = new ArrayList<>();
        for (ThreadStackInfo info : stacks) {
            // Both bounds are inclusive, e.g. start 1000 and end 2000 keep samples stamped 1000
            // through 2000.
            if (info.mTimeStamp >= start && info.mTimeStamp <= end) {
                result.add(info);
            }
        }
        return result;
    }

    private void sampleLoop() {
        while (true) {
            synchronized (this) {
                try {
                    // Rechecks the condition in a loop because wait can return spuriously or on an
                    // unrelated notify.
                    while (!running && !destroyed) {
                        wait();
                    }
                    if (destroyed) {
                        return;
                    }
                    // Splits the interval into ms and ns for wait: 52000 µs becomes wait(52, 0),
                    // 1500 µs becomes wait(1, 500000). The wait releases the monitor, so stop or
                    // destroy can run meanwhile.
                    wait(intervalInUs / 1000, (int) (intervalInUs % 1000) * 1000);
                } catch (InterruptedException e) {
                    return;
                }
                // Also skips when the list is full, so one start keeps only its first maxStackNum
                // samples.
                if (!running || destroyed || stacks.size() >= maxStackNum) {
                    continue;
                }
            }
            // Taken without the lock so getStackTrace, stop and start are not held up by a slow
            // stack walk.
            ThreadStackInfo info = takeStack();
            synchronized (this) {
                // Rechecked because stop, or a start that cleared the list, may have run while the
                // stack was taken.
                if (running && stacks.size() < maxStackNum) {
                    stacks.add(info);
                }
            }
        }
    }

    private ThreadStackInfo takeStack() {
        ThreadStackInfo info = new ThreadStackInfo();
        // Stamped before the walk, in the uptime ms that getStackTrace filters on.
        info.mTimeStamp = SystemClock.uptimeMillis();
        long begin = System.nanoTime();
        StackTraceElement[] elements = thread.getStackTrace();
        long walked = System.nanoTime();
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : elements) {
            builder.append(element).append('\n');
        }
        info.mStacks = builder.toString();
        if (recordTime) {
            // in microseconds
            info.mSuspendTimeCost = (walked - begin) / 1000;
            info.mWalkStackTimeCost = (System.nanoTime() - begin) / 1000;
        }
        return info;
    }
}
