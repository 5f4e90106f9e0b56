package com.tencent.submarine.business.personalcenter.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineProxyApplication;
import com.tencent.submarine.business.loginimpl.ui.LoginDialog;
import com.tencent.submarine.business.personalcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Logged out, a tap on the personal centre's profile opens the login dialog with its sign-in button
 * on the top activity (the application that the manifest names hands the activity events on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class)
public class PersonalCenterLoginTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void tapToLogInShowsTheLoginDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        PersonalCenterNewActivity page = Robolectric.buildActivity(PersonalCenterNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.uv_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.wx_login_view).isShown());
    }
}
