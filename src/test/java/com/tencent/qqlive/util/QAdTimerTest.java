/*
 * Covers two timers. A 2000 ms count-down must report 2, 1 and 0 seconds left in that order and
 * then end within 5 s. A long-timing manager must count time down on a registered handler with a
 * 60 s interval while running, and after the last handler leaves it must stop running and stop
 * changing that handler's left time.
 */
package com.tencent.qqlive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.util.timer.LongTimingManager;
import com.tencent.qqlive.util.timer.MidAdTimingLogicHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QAdTimerTest {

    @Test
    public void countDownReportsEachSecondLeftThenEnds() throws Exception {
        // A copy-on-write list, because the timer reports from another thread while the test
        // thread reads the list.
        final List<Long> reported = new CopyOnWriteArrayList<>();
        final CountDownLatch ended = new CountDownLatch(1);
        QAdCountDownTimeUtils.startCountDown(2000, new QAdCountDownTimeUtils.CountDownListener() {
            @Override
            public void countDownCallback(long leftSecond) {
                reported.add(leftSecond);
            }

            @Override
            public void endCountDown() {
                ended.countDown();
            }
        });
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // 2000 ms gives three reports, 2, 1 and 0, so the zero is reported before endCountDown.
        assertEquals(java.util.Arrays.asList(2L, 1L, 0L), reported);
    }

    @Test
    public void longTimerCountsPlayTimeOfRegisteredHandlersUntilTheLastLeaves() throws Exception {
        MidAdTimingLogicHandler handler = new MidAdTimingLogicHandler();
        // With a 60,000 ms interval, the handler's left time starts from 60 s.
        handler.setTimeInterval(60_000);
        LongTimingManager manager = LongTimingManager.getInstance();
        manager.registerTimingHandler(handler);
        manager.startTimingRunnable();
        Thread.sleep(1500);
        long left = handler.getLeftTime();
        // After a 1.5 s sleep, the window requires between 2,000 and 4,000 ms to have been counted
        // off the 60,000.
        assertTrue("left " + left, left <= 58_000 && left >= 56_000);

        manager.unRegisterTimingHandler(handler);
        Thread.sleep(1200);
        // mLongTimingRunnable is read directly; 1.2 s after the only handler leaves, it must have
        // stopped, and the handler's left time must have stayed frozen.
        assertFalse(manager.mLongTimingRunnable.isRunning());
        assertEquals(left, handler.getLeftTime());
    }
}
