/*
 * Runs a first app start end to end under Robolectric. A local server is started from a test
 * resource folder, the home screen is brought up, and the agree view of the latest dialog is
 * clicked. The main looper is then pumped until the default config reports the first-launched
 * task. The test then checks that the 36-character id from QimeiHelper equals the one DeviceUtil
 * returns. restoreInstrumentation runs after the test.
 */
package com.tencent.submarine.launchcompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.tencent.submarine.R;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.business.report.qimei.QimeiHelper;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.submarine.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * A first start after the privacy consent: the device id is issued, the launch chain goes past the
 * teen-guardian wait and its end task marks the first launch done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class LaunchChainEndTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // ActivityThread and InstrumentationRegistry are reached by class name and reflection, and
        // mInstrumentation is the field written back.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void afterConsentTheChainEndsWithTheDeviceId() throws Exception {
        // getResource returns null when the launchchain folder is not on the test classpath, and
        // toURI then throws, so the test fails before any server starts.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/launchchain").toURI()).getPath());
        LocalServer server = LocalServer.startFromSettings();
        try {
            // Runs the work the application posted during its start before the home activity is
            // created.
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(HomeActivity.class).create().start().resume();
            // Two seconds of looper time pass before the latest dialog is read and expected to
            // exist.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertNotNull(privacy);
            privacy.findViewById(R.id.tv_agree).performClick();
            // At most 300 rounds, each 100 ms of looper time plus 20 ms of real sleep, which is 30
            // s of looper time and about 6 s of wall time. The real sleep gives background threads
            // a chance to run, and the loop stops as soon as the flag is set.
            for (int i = 0; i < 300 && !ConfigHelper.getInstance().getDefaultConfig().hasDidFirstLaunchedTask(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(ConfigHelper.getInstance().getDefaultConfig().hasDidFirstLaunchedTask());
            String qimei36 = QimeiHelper.getInstance().getQimeiSync().getQimei36();
            // The id must be exactly 36 characters, and DeviceUtil must return the same string.
            assertEquals(36, qimei36.length());
            assertEquals(qimei36, DeviceUtil.getDeviceQIMEI36());
        } finally {
            // The finally block stops the server and clears the property even when an assertion
            // fails, so later tests in the run don't see them.
            server.stop();
            System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        }
    }
}
