/*
 * Checks the recommend card's action button. A press that moves outside the button before release
 * gives no click, while a press released inside gives exactly one, with the button as the clicked
 * view. The card is the content of a real Robolectric activity, and the listener is attached with
 * initFeedClickListener. touch builds each event at a single instant and dispatches it through the
 * view.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QAdFeedBaseUITest {

    @Test
    public void actionButtonClicksOnlyWhenReleasedInsideIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UtilsConfig.setData(activity.getApplication(), false, 1, "1");
        QAdFeedBottomRecommendCardUI ui = new QAdFeedBottomRecommendCardUI(activity);
        activity.setContentView(ui);
        final List<View> clicks = new ArrayList<>();
        ui.initFeedClickListener(new OnFeedClickListener() {
            @Override
            public void onClick(View view) {
                clicks.add(view);
            }

            @Override
            public void onBindReport(View view) {
            }
        });
        View button = ui.getActionButton();
        // Bounds of 100 by 50 are set by hand so that touches can be placed: (50, 25) is the
        // centre and (600, 400) lies outside.
        button.layout(0, 0, 100, 50);

        touch(button, MotionEvent.ACTION_DOWN, 50, 25);
        touch(button, MotionEvent.ACTION_MOVE, 600, 400);
        touch(button, MotionEvent.ACTION_UP, 600, 400);
        // Android's View posts the click on ACTION_UP, so the looper is idled before the clicks
        // are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, clicks.size());

        touch(button, MotionEvent.ACTION_DOWN, 50, 25);
        touch(button, MotionEvent.ACTION_UP, 50, 25);
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks.size());
        assertEquals(button, clicks.get(0));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Events from obtain come from a pool, so each one is recycled once it has been
        // dispatched.
        event.recycle();
    }
}
