package com.tencent.qqlive.modules.vb.context.impl;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps a trace id per thread and carries it over to the thread that runs a task: a wrapped task
 * runs with the submitter's trace id set, and the runner's own id is put back afterwards. The
 * first module that logs on a thread without a trace starts one (autoTrace), and the logs of base
 * modules on that thread then carry its id.
 */
public class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();

    private final ThreadLocal<Object> mContext = new ThreadLocal<>();
    private final AtomicLong mSequence = new AtomicLong();

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public Runnable wrapRunnable(final Runnable task) {
        if (task == null) {
            return null;
        }
        final Object submitterContext = mContext.get();
        return new Runnable() {
            @Override
            public void run() {
                Object runnerContext = mContext.get();
                mContext.set(submitterContext);
                try {
                    task.run();
                } finally {
                    mContext.set(runnerContext);
                }
            }
        };
    }

    /** Starts a trace named after tag on this thread, unless the thread already has one. */
    public void autoTrace(String tag) {
        if (mContext.get() == null) {
            mContext.set(tag + "#" + mSequence.incrementAndGet());
        }
    }

    /** The trace id of this thread, or null when it has none. */
    public String getAutoTraceResult(String tag) {
        Object context = mContext.get();
        return context == null ? null : String.valueOf(context);
    }
}
