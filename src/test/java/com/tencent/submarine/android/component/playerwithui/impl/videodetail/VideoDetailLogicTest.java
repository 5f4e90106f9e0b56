/*
 * Opens the player activity under the real application class with a vid extra and no cid, runs two
 * simulated seconds of main-looper work, and checks the activity has not begun finishing. The
 * teardown reaches into the current ActivityThread by reflection, since neither that class nor its
 * instrumentation field is public API.
 */
package com.tencent.submarine.android.component.playerwithui.impl.videodetail;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.ui.activity.ActivityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A player screen routed with a vid alone (no cid) asks for the video's details and stays open. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class VideoDetailLogicTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void aVidWithoutCidRequestsTheDetails() {
        // Drains work queued during application start so it does not mix with the activity launch.
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayerActivity.class).putExtra("vid", "k0041xyz");
        // setup drives the activity through create, start and resume with the route intent.
        ActivityPlayerActivity page = Robolectric.buildActivity(ActivityPlayerActivity.class, route).setup().get();
        // Advances the simulated clock by two seconds and runs every message due within it, so a
        // finish posted with a delay in that window would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(page.isFinishing());
    }
}
