package com.tencent.qqlive.modelv2.interceptor;

/**
 * Priority of an interceptor's result in a Chain; a higher one wins under ParallelChain. -1 means
 * not set, so a real priority is never below 0.
 */
public final class Priority {

    private Priority() {
    }

    public static int validPriority(int priority) {
        return Math.max(priority, 0);
    }
}
