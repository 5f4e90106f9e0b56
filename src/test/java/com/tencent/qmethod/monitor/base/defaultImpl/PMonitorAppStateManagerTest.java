/*
 * Checks that app-state tracking turns to background only after the last started activity stops.
 * The first test works through the shared PMonitorAppStateManager singleton and the PandoraEx
 * flag. The second works through a LifecycleCallback built on its own and started after one
 * activity is already open.
 */
package com.tencent.qmethod.monitor.base.defaultImpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.pandoraex.api.PandoraEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PMonitorAppStateManagerTest {

    @Test
    public void activitiesStartingAndStoppingMoveTheMonitorToForegroundAndBack() {
        PMonitor.getConfig().setContext(RuntimeEnvironment.getApplication());
        // The context is set before register and init, so all three are in place before the first
        // activity starts below.
        PMonitorAppStateManager.INSTANCE.register(new PMonitorAppStateCallBack());
        PMonitorAppStateManager.INSTANCE.init();

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // After the first start, the manager's own flag and PandoraEx must both report foreground.
        assertTrue(PMonitorAppStateManager.INSTANCE.isAppOnForeground());
        assertTrue(PandoraEx.isApplicationForeground());

        // a second screen on top, then both stop: background only when the last one stops
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is still started, so stopping the first leaves one screen shown and
        // the app stays in front.
        first.pause().stop();
        assertTrue(PandoraEx.isApplicationForeground());
        // The second stop leaves no started activity, so both views of the state turn to
        // background.
        second.pause().stop();
        assertFalse(PMonitorAppStateManager.INSTANCE.isAppOnForeground());
        assertFalse(PandoraEx.isApplicationForeground());
    }

    @Test
    public void aScreenOpenBeforeInitStoppingUnderASecondOneKeepsTheAppInFront() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The callback is built directly with both constructor arguments null, and its init runs
        // after the first activity is already set up.
        PMonitorAppStateManager.LifecycleCallback callback = new PMonitorAppStateManager.LifecycleCallback(null, null);
        callback.init(RuntimeEnvironment.getApplication());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // Stopping the screen opened before init leaves the second one started, so the callback
        // still reports foreground.
        assertTrue(callback.isCurrentForeground());
        second.pause().stop();
        assertFalse(callback.isCurrentForeground());
    }
}
