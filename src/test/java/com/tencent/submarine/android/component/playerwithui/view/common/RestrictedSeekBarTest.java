/*
 * Lays a seek bar out at 200 px with no padding, taps it at x = 50, and checks the progress it
 * lands on.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The seek bar maps a touch to progress by where it lands on the track.
 */
@RunWith(RobolectricTestRunner.class)
public class RestrictedSeekBarTest {

    @Test
    public void tapSeeksToTheTouchedPoint() {
        RestrictedSeekBar bar = new RestrictedSeekBar(RuntimeEnvironment.getApplication());
        bar.setPadding(0, 0, 0, 0);
        bar.setThumbOffset(16);
        // Without a parent, layout gives the bar its width; padding is zeroed first so the whole
        // 200 px is track.
        bar.layout(0, 0, 200, 40);

        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 20, 0));

        // 50 px over a 200 px track is a quarter of the default max of 100, which gives 25; the 16
        // px thumb offset does not shift it.
        assertEquals(25, bar.getProgress());
    }
}
