/*
 * Base for Runnables that carry a delay in milliseconds, 200 by default; subclasses decide in
 * post() how to use it.
 */
package com.tencent.qqlive.universal.utils;

public abstract class LimitedExecutor implements Runnable {

    public static final int DEFAULT_DELAY_MILLIS = 200;
    public int mDelayMillis;
    public LimitedExecutor(){
        this(DEFAULT_DELAY_MILLIS);
    }

    public LimitedExecutor(int delayMillis){
        this.mDelayMillis = delayMillis;
    }

    public abstract void post();
}
