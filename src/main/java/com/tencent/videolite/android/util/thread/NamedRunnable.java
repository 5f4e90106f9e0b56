/*
 * Runs doWork with the current thread renamed to a name formatted at construction, then restores
 * the previous name even if doWork throws.
 */
package com.tencent.videolite.android.util.thread;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {

    protected final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            doWork();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void doWork();

    public static String format(String format, Object... args) {
        // Locale.US keeps the formatted name the same on every device locale, for example ASCII
        // digits for %d.
        return String.format(Locale.US, format, args);
    }
}
