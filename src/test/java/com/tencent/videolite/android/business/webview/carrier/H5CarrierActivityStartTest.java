/*
 * Follows the route the personal centre uses to reach the carrier page. A scheme link is opened
 * through ActionUtils, and the trampoline activity it starts is created. The intent that activity
 * starts in turn is checked and then used to start the carrier page. The program's own application
 * class runs here, and the Instrumentation it installs is put back by reflection after each test.
 */
package com.tencent.videolite.android.business.webview.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.literoute.OpenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The carrier page, reached as the personal centre's carrier row opens it, under the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class H5CarrierActivityStartTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void carrierRowLinkOpensThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The user-authorization setting is turned on before the link is opened, so the route is
        // followed in the authorised state.
        ConfigKeys.userAuthorization.setValue(true);
        String page = "https://m.v.qq.com/carrier/index.html";
        // The link names the target screen by its class name and carries the page address as its
        // url parameter.
        ActionUtils.open(app, ActionUtils.baseUrlBuilder("H5CarrierActivity").appendParam("url", page).getUrl());
        // Opening from the application context starts OpenActivity, not the carrier page. The real
        // start is only issued once that activity is created.
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, trampoline).create().get();
        Intent intent = shadowOf(open).getNextStartedActivity();
        assertEquals(H5CarrierActivity.class.getName(), intent.getComponent().getClassName());
        // The url parameter from the link must arrive unchanged as the intent's url extra.
        assertEquals(page, intent.getStringExtra("url"));
        H5CarrierActivity activity = Robolectric.buildActivity(H5CarrierActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
    }
}
