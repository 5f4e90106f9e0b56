package com.tencent.videolite.android.business.personalcenter.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tencent.submarine.BuildConfig;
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
 * The about page opens under the program's start, where no page host or upgrade module was set
 * up, and shows the program's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class AboutActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensWithTheProgramsVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("版本" + BuildConfig.VERSION_NAME, ((TextView) activity.findViewById(R.id.wx)).getText().toString());
    }
}
