/*
 * Drives the router in two ways after initialising it with the submarine scheme host and the home
 * activity: an outside VIEW intent handed to LRouterActivity, and a direct LRouter.route call. The
 * first test checks that the link's from and report_content values land in the OutLaunchRecorder
 * singleton and that the router finishes. The second checks that a query key with no value still
 * lets SearchPage start its activity.
 */
package com.tencent.submarine.business.route.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.submarine.business.route.LRouter;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LRouterActivityTest {

    @Test
    public void outsideLinkIsRecordedAsItsLaunchAndTheRouterCloses() {
        // The full name is needed because the imported Config is Robolectric's annotation.
        com.tencent.submarine.basic.injector.Config.setContext(RuntimeEnvironment.getApplication());
        // as LRouterInitTask sets it up
        LRouter.init("submarine://com.tencent.submarine", "HomeActivity");
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("submarine://com.tencent.submarine/Home?from=push&report_content=r1"));

        // create() alone is enough: isFinishing is already true after onCreate, so the router
        // calls finish during creation.
        LRouterActivity activity = Robolectric.buildActivity(LRouterActivity.class, link).create().get();

        assertTrue(activity.isFinishing());
        assertEquals("push", OutLaunchRecorder.getInstance().getCallFrom());
        assertEquals("2", OutLaunchRecorder.getInstance().getCallType());
        assertEquals("r1", OutLaunchRecorder.getInstance().getReportData());
    }

    @Test
    public void linkWithAValuelessPageTypeStillOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.submarine.basic.injector.Config.setContext(app);
        LRouter.init("submarine://com.tencent.submarine", "HomeActivity");

        // The key pageType has no '=' and no value, yet the route must still resolve SearchPage.
        LRouter.route(app, "submarine://com.tencent.submarine/SearchPage?pageType&from=push");

        // The start is read from the application's shadow because route was given the application
        // as its context, not an activity.
        assertEquals("com.tencent.submarine.videosearch.search.ui.SearchActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
