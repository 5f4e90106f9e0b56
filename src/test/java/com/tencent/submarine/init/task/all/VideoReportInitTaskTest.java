/*
 * Boots the full SubmarineApplication, registers a VideoReport interceptor that watches for one
 * funnel event, then triggers the top-view start on FunnelReportManager and waits up to ten
 * seconds for that event. The main looper is idled first so the app's start-up work has run before
 * the trigger.
 */
package com.tencent.submarine.init.task.all;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.submarine.application.SubmarineApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Once the app's start has run the VR start task, the ad funnel reports leave their wait list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class VideoReportInitTaskTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // The current ActivityThread, whose instrumentation field is reset to the test host's.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void funnelReportIsSentAfterVrInit() throws Exception {
        // Drains work posted during application start-up before the interceptor is installed.
        shadowOf(Looper.getMainLooper()).idle();
        final CountDownLatch sent = new CountDownLatch(1);
        // Every other event passes through without touching the latch.
        VideoReport.setEventInterceptor((object, event, params) -> {
            if ("ad_conversionfunnel_scd_top_view_loading".equals(event)) sent.countDown();
        });

        FunnelReportManager.getInstance().onTopViewInitStart();

        // await returns false on timeout, so a missing event fails the test instead of hanging it.
        assertTrue(sent.await(10, TimeUnit.SECONDS));
    }
}
