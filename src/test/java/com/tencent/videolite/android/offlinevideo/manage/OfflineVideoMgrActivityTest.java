package com.tencent.videolite.android.offlinevideo.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The download manager opens under the program's start, where the older start never set up the
 * download module, with both its tabs: the videos and the app downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class OfflineVideoMgrActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void opensWithItsVideoAndAppTabs() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), OfflineVideoMgrActivity.class).putExtra("switch_tab", "video");
        OfflineVideoMgrActivity activity = Robolectric.buildActivity(OfflineVideoMgrActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.xh)).getAdapter().getCount());
    }
}
