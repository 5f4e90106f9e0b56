/*
 * Checks that SlideEventDispatchPlanLayout shrinks its first child, the header, on an upward drag
 * while the header is at its maximum and no minimum height has been set. A second child, Target,
 * implements ScrollDispatchListener and reports that it cannot scroll. The test feeds the down
 * event through onInterceptTouchEvent and the move through onTouchEvent directly, without a real
 * dispatch.
 */
package com.tencent.qqlive.qadcommon.splitpage.slide;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcommon.splitpage.scrollable.EventDispatchPlanLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideEventDispatchPlanLayoutTest {

    /**
     * A scrolling child that never scrolls and ignores flings.
     */
    private static class Target extends FrameLayout implements EventDispatchPlanLayout.ScrollDispatchListener {
        Target(Context context) {
            super(context);
        }

        @Override
        public void fling(float velocityY) {
        }

        @Override
        public boolean canScroll() {
            return false;
        }
    }

    /** With the minimum height left at zero, an upward drag shrinks the expanded header. */
    @Test
    public void upwardDragShrinksHeaderWithZeroMinimum() {
        Context context = RuntimeEnvironment.getApplication();
        SlideEventDispatchPlanLayout layout = new SlideEventDispatchPlanLayout(context);
        View header = new View(context);
        layout.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 600));
        layout.addView(new Target(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        long now = SystemClock.uptimeMillis();
        // The down at y 500 starts the gesture.
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        // The maximum is set after the down and equals the header's 600 px height, so the header
        // starts fully expanded.
        layout.setHeaderMaxHeight(600);
        // Moving from y 500 to y 300 is a 200 px upward drag.
        layout.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));

        // Any shrink passes; the exact resulting height is not pinned down.
        assertTrue(header.getLayoutParams().height < 600);
    }
}
