package com.tencent.videolite.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.personalcenter.ui.AboutActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.ui.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older version's links (videolite://v.qq.com/&lt;Route&gt;) under the program's start, where the
 * older start never registered its route table: the first lookup registers it, a link opens its
 * screen once the user agreed to the privacy terms, and before that goes to the home screen with
 * the link kept for later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class RouteHelperTest {

    private static final String ABOUT = "videolite://v.qq.com/AboutActivity";

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void linkOpensItsScreenAfterConsentAndHomeBefore() {
        Application app = RuntimeEnvironment.getApplication();

        ConfigKeys.userAuthorization.setValue(false);
        Intent beforeConsent = open(app, ABOUT);
        assertEquals(HomeActivity.class.getName(), beforeConsent.getComponent().getClassName());
        assertEquals(ABOUT, beforeConsent.getStringExtra("next_action"));
        // the host starts it: the manifest declares the older home
        assertNotNull(app.getPackageManager().resolveActivity(beforeConsent, 0));

        ConfigKeys.userAuthorization.setValue(true);
        assertEquals(AboutActivity.class.getName(), open(app, ABOUT).getComponent().getClassName());
    }

    /** The link goes through the link trampoline, as the program's own links do; what it starts. */
    private static Intent open(Application app, String url) {
        ActionUtils.open(app, url);
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), trampoline.getComponent().getClassName());
        OpenActivity activity = Robolectric.buildActivity(OpenActivity.class, trampoline).create().get();
        return shadowOf(activity).getNextStartedActivity();
    }
}
