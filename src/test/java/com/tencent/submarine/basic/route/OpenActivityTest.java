/*
 * Builds OpenActivity with a given intent under the app's proxy application, asserts it finishes
 * during create, and reads the next started activity's component. A shortcut intent must start the
 * video filter screen and a web url the home screen. After each test the host's Instrumentation is
 * written back into the current ActivityThread.
 */
package com.tencent.submarine.basic.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineProxyApplication;
import com.tencent.submarine.business.framework.utils.ShortcutUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A desktop shortcut's intent opens OpenActivity, which hands the app's route to the router and
 * finishes; a url the router does not take falls back to the launcher page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class)
public class OpenActivityTest {

    @After
    public void restoreInstrumentation() throws Exception {
        // Reflection reads the current ActivityThread and the test host's Instrumentation, then
        // stores the latter in mInstrumentation, undoing any replacement made while the app
        // started.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    private Intent open(Intent intent) {
        // Pending main-looper tasks run before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        // Only create is called, so the page must finish without being started or resumed.
        OpenActivity page = Robolectric.buildActivity(OpenActivity.class, intent).create().get();
        assertTrue(page.isFinishing());
        // The next started activity is the one the page routed to; the tests read its component
        // class name.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void shortcutIntent_opensItsRoute_andAForeignUrlTheLauncherPage() {
        // The shortcut helper wraps this route url in the intent that OpenActivity receives.
        Intent shortcut = ShortcutUtils.createOpenIntent(RuntimeEnvironment.getApplication(),
                "submarine://com.tencent.submarine/VideoFilter?channel=tv");
        Intent started = open(shortcut);
        assertEquals("com.tencent.submarine.business.videohub.ui.VideoFilterActivity",
                started.getComponent().getClassName());

        // An explicit intent to OpenActivity with a web url as data, which the router must not
        // take.
        Intent foreign = new Intent(RuntimeEnvironment.getApplication(), OpenActivity.class)
                .setData(Uri.parse("https://www.example.com/page"));
        started = open(foreign);
        assertEquals("com.tencent.submarine.ui.activity.HomeActivity", started.getComponent().getClassName());
    }
}
