/*
 * Checks that AdSplitPageActivity, started under the real SubmarineApplication with an
 * AdSplitPageParams extra, builds its web container and stays open. The params carry a vid and an
 * empty url under the extra key the activity reads. After each test, reflection puts the host
 * Instrumentation back on ActivityThread.
 */
package com.tencent.qqlive.qadcommon.split_page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class AdSplitPageActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The split page opens on its params and asks for the click's landing page. */
    @Test
    public void opensOnItsParams() {
        // Startup work posted by the application runs before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdSplitPageActivity.class);
        // The extra key must match the one the activity reads; an empty url still counts as valid
        // params here.
        intent.putExtra("param_ad_split_params", new AdSplitPageParams.Builder().setVid("v1").setUrl("").build());
        AdSplitPageActivity activity = Robolectric.buildActivity(AdSplitPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The container id comes from the app's R class, not the ad library's.
        assertNotNull(activity.findViewById(com.tencent.videolite.android.R.id.old_split_page_web_container));
        // A screen that stays open shows that the params were accepted.
        assertFalse(activity.isFinishing());
    }
}
