package com.tencent.submarine.business.route.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.ui.activity.HomeActivity;
import com.tencent.submarine.videosearch.search.ui.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A submarine:// link from outside resolves to the router, which opens the link's screen over the running app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class OutsideLinkRouteTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void linkReachesItsScreen() throws Exception {
        // a device unpacks the app's native libraries into a folder of its own
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        // Idling first lets work that the application posted during its onCreate run before the
        // home activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        // setup() takes HomeActivity through create, start, resume and visible, as a running app
        // would have it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("submarine://com.tencent.submarine/SearchPage"));
        // resolveActivity with flags 0 checks the manifest's intent filter for the link,
        // independently of the router's own code.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LRouterActivity.class.getName(), handler.activityInfo.name);

        // The intent is the same one that was resolved above, so the router sees exactly what an
        // outside caller would send.
        ActivityController<LRouterActivity> router = Robolectric.buildActivity(LRouterActivity.class, link).setup();
        // This idle runs any start that the router posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Reading from the router activity's shadow means the checked start is one that the router
        // itself issued.
        Intent next = shadowOf(router.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
