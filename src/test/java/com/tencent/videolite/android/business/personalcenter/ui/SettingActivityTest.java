/*
 * Checks the settings screen under Robolectric in two set-ups. The first test runs under a plain
 * Application, so it initializes logging, utility settings and the adapter's impression helper
 * itself before building the activity and counting its list's items. The second runs under the
 * program's own application, taps the third row twice and reads back both the stored
 * offline-download level and the drawable shown in that row. After each test the host's
 * Instrumentation is written back into the ActivityThread.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.impression.RecyclerImpressionHelper;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadLevel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The class-level Config picks a plain Application; a test that needs the program's start
 * overrides it with its own Config annotation on the method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SettingActivityTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        // Writes straight into the thread's mInstrumentation field, replacing whatever
        // Instrumentation the program installed during the test.
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The settings screen opens with its four rows: notifications, cache definition, carrier cache, about. */
    @Test
    public void opensWithItsFourRows() {
        // A plain Application does not run the program's start, so logging gets a printer whose
        // methods drop every message and return 0.
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "videolite", false);
        // Utility settings are likewise set by hand before any screen code reads them.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // The app's adapter setup installs the impression helper that every list item binds through.
        AdapterConfig.install(null, new RecyclerImpressionHelper());
        // setup() drives create, start, post-create, resume and visible, so the list is attached
        // and bound when it is looked up.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sa);
        // Counts the adapter's items rather than laid-out children, so a row outside the visible
        // area still counts.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** In the program, a tap on the carrier-cache row turns its switch and the stored level to all networks; a second tap turns both back. */
    @Test
    @Config(application = SubmarineApplication.class)
    public void carrierCacheRowTogglesTheStoredLevel() {
        RecyclerView list = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.sa);
        // Idling the main looper runs posted work, so the rows exist as children before getChildAt
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        // Child index 2 is the third laid-out row; the click goes to its sc view, not to the row
        // itself.
        list.getChildAt(2).findViewById(R.id.sc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfflineDownloadLevel.ALL, OfflineModule.getDownloadLevel());
        // getCreatedFromResId returns the resource id the shadow recorded when the drawable was
        // loaded, so the check compares ids, not pixels.
        assertEquals(R.drawable.h1, shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.sb)).getDrawable()).getCreatedFromResId());
        // The second tap on the same view reverses both checks: level WIFI and drawable h0.
        list.getChildAt(2).findViewById(R.id.sc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfflineDownloadLevel.WIFI, OfflineModule.getDownloadLevel());
        assertEquals(R.drawable.h0, shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.sb)).getDrawable()).getCreatedFromResId());
    }
}
