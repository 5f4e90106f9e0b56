package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineProxyApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.loginimpl.ui.LoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Logged out, a tap on the older order button opens the older login dialog on the top activity,
 * which the program's start hands to the older lifecycle tracker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class)
public class GameOrderTestActivityTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void tapOnOrderShowsTheLoginDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        GameOrderTestActivity page = Robolectric.buildActivity(GameOrderTestActivity.class).setup().get();

        page.findViewById(R.id.n8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
    }
}
