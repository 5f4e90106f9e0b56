/*
 * The way to get tickers from outside this package, as both implementations are package-private.
 * Each call returns a new, unstarted ticker.
 */
package com.tencent.videolite.android.basicapi.tick;

public final class TickerFactory {

    /**
     * 基于ScheduledExecutorService，在独立线程上回调tick
     */
    public static Ticker newScheduledTicker() {
        return new ScheduledTicker();
    }

    /**
     * 基于主线程Handler，在主线程上回调tick
     */
    public static Ticker newHandlerTicker() {
        return new HandlerTicker();
    }

}
