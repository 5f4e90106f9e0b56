package com.tencent.qqlive.qadcore.util;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAdTouchCheckerTest {

    /**
     * A finger held still for a second, with a few pixels of jitter, is a click.
     */
    @Test
    public void steadyTapWithJitterIsAClick() throws InterruptedException {
        QAdTouchChecker checker = new QAdTouchChecker();
        long down = SystemClock.uptimeMillis();
        checker.isClick(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        for (int i = 1; i <= 5; i++) {
            checker.isClick(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, 106f, 104f, 0));
        }
        // The checker reads the wall clock, which only a real wait moves past its 50 ms.
        Thread.sleep(100);

        assertTrue(checker.isClick(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 106f, 104f, 0)));
    }
}
