package com.tencent.videolite.android.startup2;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Under the program's start the older device facts come from the platform info the older start
 * installs on first use: the screen's short side as its width, the long side as its height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class, qualifiers = "w411dp-h731dp-land")
public class PlatformInfoManagerTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void screenSidesAreShortThenLongWhateverTheOrientation() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();

        assertEquals(Math.min(metrics.widthPixels, metrics.heightPixels), DeviceUtils.getScreenWidth());
        assertEquals(Math.max(metrics.widthPixels, metrics.heightPixels), DeviceUtils.getScreenHeight());
    }
}
