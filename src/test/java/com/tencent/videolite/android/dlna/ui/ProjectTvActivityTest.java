package com.tencent.videolite.android.dlna.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The casting page opens under the program's start, where nothing registered a cast controller:
 * its first use installs the one the older start registers, and with no TV found the page shows
 * its empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class ProjectTvActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensWithNoDeviceFound() {
        ProjectTvActivity activity = Robolectric.buildActivity(ProjectTvActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.kh).getVisibility());
    }
}
