/*
 * Checks that EasterEggWebActivity, started under the real SubmarineApplication with no easter-egg
 * page preloaded, finishes itself instead of throwing. After each test, reflection sets the
 * ActivityThread's Instrumentation field back to the test host's instance.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
public class EasterEggWebActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // Both objects are reached by reflection on their class names, and the host's instance is
        // written straight into the private field.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** Opened with no preloaded easter-egg page, the screen closes itself without an exception. */
    @Test
    public void opensWithoutPreloadedPageAndFinishes() {
        // Idling first runs whatever the application posted during startup, before the activity is
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        EasterEggWebActivity activity = Robolectric.buildActivity(EasterEggWebActivity.class).setup().get();
        // The second idle runs what the activity posted, so a finish scheduled during creation has
        // taken effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
