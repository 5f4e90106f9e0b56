/*
 * Runs the app's shortcut update launch task against Robolectric's shortcut manager. A stale
 * dynamic shortcut is added first. The task is then executed, the "take_tab" key point is
 * signalled, and the test polls until the dynamic shortcuts are empty. RAFT and ThreadInitTask are
 * started beforehand, as the launch sequence has them.
 */
package com.tencent.submarine.business.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.init.task.AppCreateServiceTasksTest;
import com.tencent.submarine.init.task.all.ShortcutsUpdateTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.rmonitor.point.KeyPointManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The idle launch task that refreshes the app's shortcuts once the tab key point is reached. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class)
public class ShortcutsUpdateTaskTest {

    @Test
    public void withTheToggleOffStaleDynamicShortcutsAreCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised only if no earlier test in the JVM did so. Its executor runs each
        // task inline on the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        assertTrue(new ThreadInitTask().execute());
        ShortcutManagerCompat.addDynamicShortcuts(app, Collections.singletonList(
                new ShortcutInfoCompat.Builder(app, "stale").setShortLabel("stale")
                        .setIntent(new Intent(Intent.ACTION_VIEW)).build()));
        // This confirms the stale shortcut is really registered, so an empty list at the end can
        // only come from the task.
        assertEquals(1, ShortcutManagerCompat.getDynamicShortcuts(app).size());

        // The task is executed before the key point below is notified, matching the launch order
        // in which the refresh waits for the tab key point.
        assertTrue(new ShortcutsUpdateTask().execute());
        KeyPointManager.getInstance().notifyKeyPointDone("take_tab");

        // no TAB config: "toggle_shortcut" is off, so the update only clears
        for (int i = 0; i < 50 && !ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty(); i++) {
            // The loop polls up to 50 times at 100 ms each, about five seconds in all. It sleeps
            // for work on other threads, then idles the main looper for work posted back to it.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, ShortcutManagerCompat.getDynamicShortcuts(app).size());
    }
}
