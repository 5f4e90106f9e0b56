package com.tencent.qqlive.qadutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the ad clicks of this process, so that a click's later effect report finds its click.
 */
public class QAdLocalClickIdCounter {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static int getLocalClickId() {
        return COUNTER.incrementAndGet();
    }
}
