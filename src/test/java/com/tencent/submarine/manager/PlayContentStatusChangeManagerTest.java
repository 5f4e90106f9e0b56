package com.tencent.submarine.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.business.watchrecord.WatchRecordServer;
import com.tencent.submarine.business.watchrecord.entity.WatchRecordCoreData;
import com.tencent.submarine.ui.activity.CommonPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * A video played on the player screen goes into the watch history that the history page asks for:
 * when another screen covers it, its record holds the video and the position it was played to.
 * The manager measures the watch time on the wall clock; instrumented, it reads the looper's clock,
 * as on a device, where the two run together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class, instrumentedPackages = "com.tencent.submarine.manager")
public class PlayContentStatusChangeManagerTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void aPlayedVideoIsRecordedWhenItsScreenIsCovered() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPlayerActivity.class)
                .putExtra("vid", "k0041xyz").putExtra("cid", "mzc00200abc");
        ActivityController<CommonPlayerActivity> page = Robolectric.buildActivity(CommonPlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        // another screen covers it: paused, then stopped once that screen shows
        page.pause();
        shadowOf(Looper.getMainLooper()).idle();
        page.stop();

        List<WatchRecordCoreData> records = WatchRecordServer.getInstance().getAllWatchRecordCoreData();
        assertEquals(1, records.size());
        assertEquals("k0041xyz", records.get(0).getVid());
        assertEquals("mzc00200abc", records.get(0).getCid());
        assertEquals(40, records.get(0).getVideoTime());

        // the screen comes back and the video plays on; covered again, the record follows it
        page.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        page.pause();
        shadowOf(Looper.getMainLooper()).idle();
        page.stop();
        assertEquals(60, WatchRecordServer.getInstance().getAllWatchRecordCoreData().get(0).getVideoTime());
    }
}
