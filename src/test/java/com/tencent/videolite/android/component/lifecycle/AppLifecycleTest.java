/*
 * Checks how LifecycleManager and AppLifecycle turn one activity's steps into app-level events.
 * After init, an app listener and an activity callback are registered on the singletons, and a
 * plain activity is driven through setup, pause, stop and destroy. The recorded events, the
 * tracked top activity and the activity count are then checked. The listener and callback are
 * removed in finally because the singletons outlive the test.
 */
package com.tencent.videolite.android.component.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-state job: activity callbacks become app create, foreground, background and exit
 * events, and each activity step reaches the registered activity callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void activityStepsBecomeAppEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // Init runs before any activity is built, so the activity's very first step is already
        // seen; the second argument is passed as null.
        LifecycleManager.init(app, null);
        final List<String> events = new ArrayList<>();
        AppLifecycle.AppLifecycleListener appListener = new AppLifecycle.AppLifecycleListener() {
            @Override
            public void onAppCreate() {
                events.add("create");
            }

            @Override
            public void onForeground() {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }

            @Override
            public void onAppExit() {
                events.add("exit");
            }
        };
        ActivityLifecycleManager.ActivityCallback activityCallback = new ActivityLifecycleManager.ActivityCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                events.add("resumed");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                events.add("destroyed");
            }
        };
        AppLifecycle.getInstance().addListener(appListener);
        ActivityLifecycleManager.getInstance().addCallback(activityCallback);
        try {
            // setup() runs create, start and resume. By this point create, resumed and foreground
            // have been recorded, and the built activity must be the tracked top one.
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            assertTrue(AppLifecycle.getInstance().isForeground());
            assertSame(controller.get(), LifecycleManager.getTopActivity());

            // Pausing and stopping the only activity is what moves the app to the background.
            controller.pause().stop();
            assertFalse(AppLifecycle.getInstance().isForeground());
            controller.destroy();

            // The resumed callback comes before the app's foreground event. Exit comes only after
            // destroyed, once the last activity is gone, which is also why the activity count must
            // be 0.
            assertEquals(java.util.Arrays.asList("create", "resumed", "foreground", "background", "destroyed", "exit"), events);
            assertEquals(0, LifecycleManager.getActivityCount());
        } finally {
            AppLifecycle.getInstance().removeListener(appListener);
            ActivityLifecycleManager.getInstance().removeCallback(activityCallback);
        }
    }
}
