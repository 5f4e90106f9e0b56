/*
 * Hides a view with a 200 ms animation and at once shows it again, then runs the main looper for a
 * second and checks that the view ends visible and fully opaque.
 */
package com.tencent.submarine.basic.basicapi.helper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Quick toggling, as the home screen's back-to-top button does on scroll. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ViewAnimUtilsTest {

    @Test
    public void showRightAfterHideLeavesTheViewShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // The view is set as the activity's content, so it sits in a window while it animates.
        activity.setContentView(view);
        ViewAnimUtils.hideViewWithAnim(view, 200L);
        // The show starts before the hide has finished, so both animations are pending at once;
        // the asserts require the later call to win.
        ViewAnimUtils.showViewWithAnim(view, 200L);
        // One second is more than both 200 ms durations, so every step of both animations has run
        // before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
