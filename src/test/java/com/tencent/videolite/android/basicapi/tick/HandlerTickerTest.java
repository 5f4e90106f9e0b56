/*
 * Checks that calling resume on a ticker that is already running fires one tick at once but does
 * not start a second periodic chain.
 */
package com.tencent.videolite.android.basicapi.tick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HandlerTickerTest {

    private int ticks;

    @Test
    public void resumeWhileRunningKeepsOneTickPerPeriod() {
        Ticker ticker = TickerFactory.newHandlerTicker();
        ticker.addListener(new TickListener() {
            @Override
            public void onTick() {
                ticks++;
            }
        });
        ticker.start(0, 100, TimeUnit.MILLISECONDS);
        // With zero delay, the first tick runs here: 1.
        shadowOf(Looper.getMainLooper()).idle();
        ticker.resume();
        // The resume adds exactly one immediate tick: 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ticks);

        // One more period gives exactly one tick, 3. Two periodic chains would have given 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(3, ticks);
        ticker.stop();
    }
}
