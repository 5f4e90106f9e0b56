/*
 * Checks two parts of the ad portrait service. The first test starts the report SDK, registers a
 * session listener, and moves an activity to the background and back. It expects exactly one
 * session-change reason, REASON_APP_IN, and a session id that differs from the first one. The
 * second test records a launch URI carrying a push marker and checks the start type the service
 * reports. The launch record is reset in a finally block, so the global recorder holds no push
 * launch after the test.
 */
package com.tencent.business.ad.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.report.AppEventReporter;
import com.tencent.qqlive.module.videoreport.report.PublicParamImpl;
import com.tencent.qqlive.protocol.pb.AdAppStartType;
import com.tencent.qqlive.qadreport.dataportrait.IQAdSessionChangeListener;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The ad portrait service hears a new report session each time the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdDataPortraitServiceTest {

    // Listeners are held weakly, as the app's service manager and portrait manager hold them.
    private final List<Integer> reasons = new ArrayList<>();
    /**
     * Kept in a field rather than passed inline, so the registered method reference stays
     * reachable for the whole test.
     */
    private final IQAdSessionChangeListener listener = reasons::add;
    private final QAdDataPortraitService service = new QAdDataPortraitService();

    @Test
    public void returnToFrontStartsNewSessionForAdListeners() {
        // The SDK must be running before the activity is built, so its app-event reporting sees
        // the lifecycle that follows.
        VideoReport.startWithComponent(RuntimeEnvironment.getApplication(), DTReportComponent.builder(null).build());
        service.registerSessionChangeListener(listener);

        // setup() runs create, start and resume, which puts the app in the front before the
        // baseline is taken.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        String firstSession = PublicParamImpl.getInstance().getSessionId();
        // This count is the baseline; the asserts look only at reasons added after it.
        int before = reasons.size();

        // Pausing and stopping the only activity sends the app to the background.
        controller.pause().stop();
        controller.start().resume();

        assertEquals(before + 1, reasons.size());
        assertEquals(AppEventReporter.REASON_APP_IN, (int) reasons.get(before));
        assertNotEquals(firstSession, PublicParamImpl.getInstance().getSessionId());
    }

    @Test
    public void startFromPushIsReportedAsPushStart() {
        // The from=push query parameter is what marks this launch as coming from a push.
        OutLaunchRecorder.getInstance().recordLaunchData("submarine://com.tencent.submarine/Home?from=push");
        try {
            assertEquals(AdAppStartType.AD_APP_START_TYPE_PUSH, service.getCommonAdSceneDesc().start_type);
        } finally {
            OutLaunchRecorder.getInstance().resetLaunchData();
        }
    }
}
