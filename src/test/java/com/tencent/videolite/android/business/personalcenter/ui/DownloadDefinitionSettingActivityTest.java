/*
 * Starts DownloadDefinitionSettingActivity under the program's own application. It sends a down,
 * move and up touch sequence from near the left edge to the right, and expects the activity to
 * finish. The @After step puts the host's Instrumentation back on the ActivityThread.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class DownloadDefinitionSettingActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        // The host's Instrumentation is written back into ActivityThread's mInstrumentation field,
        // replacing the one the program installs.
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The download definition page opens; a right swipe from the left edge closes it (its swipe-back). */
    @Test
    public void definitionPageOpensAndSwipesBack() {
        DownloadDefinitionSettingActivity activity =
                Robolectric.buildActivity(DownloadDefinitionSettingActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The gesture starts at x 2, y 300, hugging the left edge.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 300, 0));
        // The move goes 398 pixels right with only 10 pixels of vertical drift, so it reads as a
        // horizontal swipe.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400, 310, 0));
        // The finger is released further right at x 500, ending the swipe.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 500, 310, 0));
        // The activity is expected to be finishing once the swipe-back completes.
        assertTrue(activity.isFinishing());
    }
}
