/*
 * Starts NotificationSettingActivity under the program's application and idles the looper so the
 * list fills in. It takes the second row, checks its label and that its tap target sc has been
 * laid out, and then taps that target twice. The stored appDownloadNotificationOpen value must
 * flip on the first tap and return on the second. The @After step restores the host's
 * Instrumentation.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * With system notifications on, tapping a notification-settings row (its whole row takes the tap)
 * flips its switch and the stored setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class NotificationRowToggleTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        // Puts the host's Instrumentation back into ActivityThread's mInstrumentation for
        // teardown.
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void tappingTheDownloadRowTogglesIt() {
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The main looper is idled so the RecyclerView has bound and laid out its rows before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.sa);
        // Index 1 is the second row on screen. The label check below confirms it is the download
        // row.
        View row = list.getChildAt(1);
        assertEquals("应用下载状态", ((TextView) row.findViewById(R.id.sd)).getText().toString());
        View target = row.findViewById(R.id.sc);
        // A height above zero shows the tap target was laid out, not collapsed.
        assertTrue(target.getHeight() > 0);
        // The starting value is read rather than assumed, so the test holds whichever way the
        // setting began.
        boolean before = ConfigKeys.appDownloadNotificationOpen.get();

        target.performClick();
        assertEquals(!before, ConfigKeys.appDownloadNotificationOpen.get());
        target.performClick();
        // The second tap must restore the starting value, so each click flips the stored value
        // exactly once.
        assertEquals(before, ConfigKeys.appDownloadNotificationOpen.get());
    }
}
