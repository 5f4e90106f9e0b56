/*
 * Contract shared by both tickers; in each one, stop calls onStop and then drops every listener.
 */
package com.tencent.videolite.android.basicapi.tick;

import java.util.concurrent.TimeUnit;

public interface Ticker {

    void addListener(TickListener tickListener);

    void removeListener(TickListener tickListener);

    void start(long delay, long period, TimeUnit unit);

    void pause();

    void resume();

    void stop();
}
