/*
 * Checks the chain from app lifecycle to ad reports. QADUtilsConfig is given the application, and
 * registerAppSwitchFrontBackground is then called. A listener is added to LifeCycleManager, and a
 * Robolectric activity is taken through pause and stop. The listener's onBackground must fire. The
 * registration comes after setData because the config is what carries the application.
 */
package com.tencent.qqlive.qadconfig.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.qqlive.qadutils.lifecycle.LifeCycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Once the host registers the app switch source, the ad reports hear the app go to the background. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QADReportUtilTest {

    @Test
    public void appGoingToBackgroundReachesReportListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // The second setData argument is null; only the application is supplied.
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), null);
        QADReportUtil.registerAppSwitchFrontBackground();
        // A one-element array lets the anonymous listener report back to the test.
        boolean[] background = new boolean[1];
        LifeCycleManager.LifeCycleListener listener = new LifeCycleManager.LifeCycleListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                background[0] = true;
            }
        };
        LifeCycleManager.getInstance().addListener(listener);

        // Setting up, pausing and stopping the only activity is what takes the app to the
        // background.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        assertTrue(background[0]);
    }
}
