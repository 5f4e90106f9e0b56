/*
 * Checks that the worker-thread tick survives a throwing callback: the latch reaches zero only if
 * onTick runs three times, so a tick that stopped after the first throw fails the five-second
 * wait.
 */
package com.tencent.submarine.basic.basicapi.tick;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The worker-thread tick (the KV loop's) keeps ticking after a callback throws. */
public class ScheduledTickTest {

    @Test
    public void throwingCallbackDoesNotEndTheTick() throws Exception {
        ITick tick = Ticks.newAsynThreadTick();
        CountDownLatch ticks = new CountDownLatch(3);
        tick.register(new TickCallback() {
            @Override
            public void onTick() {
                ticks.countDown();
                // The throw comes after the count-down, so each call is counted before it fails.
                throw new IllegalStateException("tick failed");
            }
        });
        tick.start(0L, 10L, TimeUnit.MILLISECONDS);
        try {
            assertTrue(ticks.await(5, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally ends the 10 ms schedule even when the wait fails.
            tick.stop();
        }
    }
}
