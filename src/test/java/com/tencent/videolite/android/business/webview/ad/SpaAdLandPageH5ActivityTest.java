/*
 * Starts the ad landing page through Robolectric with the extras an ad launch carries, then checks
 * the values the activity exposes afterwards. It runs under the program's own application class,
 * and the teardown puts the test host's Instrumentation back after each test.
 */
package com.tencent.videolite.android.business.webview.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.videolite.android.R;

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
public class SpaAdLandPageH5ActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // ActivityThread and its mInstrumentation field are hidden platform API, so both the
        // current thread and the field are reached by reflection. The value written back comes
        // from the test registry.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The ad launcher's intent opens the landing page on its ad web view, with the ad's report keys. */
    @Test
    public void landingPageOpensWithTheAdsReportKeys() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaAdLandPageH5Activity.class);
        intent.putExtra("url", "https://v.qq.com/ad/landing.html");
        intent.putExtra("adId", "order1");
        intent.putExtra("adPos", "feed");
        intent.putExtra("adReportKey", "key1");
        // setup() drives create, start and resume, so the assertions see the page as it stands
        // after a full start.
        SpaAdLandPageH5Activity activity = Robolectric.buildActivity(SpaAdLandPageH5Activity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.ip) instanceof H5SpaAdView);
        assertEquals("order1", activity.getAdId());
        assertEquals("key1", activity.getAdReportKey());
        // The source value this launch produces is pinned at 2, so any change in how the page
        // classifies this launch fails here.
        assertEquals(2, activity.getFrom());
    }
}
