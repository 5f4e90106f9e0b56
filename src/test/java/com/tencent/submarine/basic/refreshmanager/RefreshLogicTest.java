/*
 * Wires a SwipeToLoadLayout to RefreshLogic with a header and a listener that records each request
 * type and keeps its finish callback, then replays synthetic pull gestures. A pull past the header
 * starts one refresh; a second pull while that refresh is unfinished starts none; running the kept
 * finish and letting the main looper run lets the next pull refresh again.
 */
package com.tencent.submarine.basic.refreshmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.header.RefreshLinearHeader;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshLogicTest {

    @Test
    public void pullPastHeaderRefreshesAndFinishLetsTheNextPullRefreshAgain() {
        // The last argument answers every permission check with true.
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", (context, permission) -> true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout gets one plain child as its content view.
        SwipeToLoadLayout layout = new SwipeToLoadLayout(activity);
        layout.addView(new View(activity));
        List<Integer> types = new ArrayList<>();
        List<Runnable> finishes = new ArrayList<>();
        new RefreshLogic.Builder(layout)
                .setHeaderView(new RefreshLinearHeader(activity))
                .setRefreshListener((finish, extra, type) -> {
                    types.add(type);
                    finishes.add(finish);
                })
                .build();
        // Measuring and laying out at 400 by 800 gives the layout real sizes before any touch is
        // dispatched.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);

        pull(layout);
        assertEquals(1, types.size());
        assertEquals(FeedsRequestType.REQUEST_REFRESH, (int) types.get(0));

        // A pull while the first refresh is still open adds no request.
        pull(layout);
        assertEquals(1, types.size());

        // Running the kept finish callback ends the first refresh.
        finishes.get(0).run();
        // Idling the main looper for a second runs any work posted or delayed by the finish before
        // the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(layout);
        assertEquals(2, types.size());
    }

    /**
     * One gesture: down at y 100, a small move to 160, a long move to 600 and up at 600, 500
     * pixels in all, with event times 10 ms apart.
     */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 160, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 600, 0));
    }
}
