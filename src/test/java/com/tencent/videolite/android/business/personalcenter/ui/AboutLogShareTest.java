package com.tencent.videolite.android.business.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class AboutLogShareTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** Five taps on the small logo, then 分享: the log package is written and handed to the share chooser. */
    @Test
    public void sharesTheLogPackage() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.lq).performClick();
        }
        ((CommonDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = null;
        // the worker thread starts the chooser, then posts its toast to the main thread
        for (int i = 0; i < 50 && (chooser == null || ShadowToast.getTextOfLatestToast() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (chooser == null) {
                chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
