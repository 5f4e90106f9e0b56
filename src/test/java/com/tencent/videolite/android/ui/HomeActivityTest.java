package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.ui.home.HomeTabFragment;
import com.tencent.videolite.android.ui.home.PersonalCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

/**
 * The older version's home screen, opened as the host starts it (under the program's application):
 * it shows the home channel tab and, on a first start, the privacy consent dialog; tapping the last tab of
 * the bottom bar shows the personal centre, whose history row shows the posters the servers' stand-in answers
 * and whose VIP row opens the membership page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class HomeActivityTest {

    private LocalServer mServer;

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        if (mServer != null) {
            mServer.stop();
        }
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    private static Fragment shown(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomeTabAsksConsentAndSwitchesToPersonalCentre() throws Exception {
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/stubserver/older").getPath()).getAbsolutePath());
        mServer = LocalServer.startFromSettings();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity) instanceof HomeTabFragment);
        // A first start asks for consent to the privacy terms.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ty));

        RecyclerView tabs = activity.findViewById(R.id.ix);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof PersonalCenterFragment);

        // The row under 观看历史 fills with the answer's posters.
        View page = shown(activity).getView();
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            page.findViewsWithText(found, "History one", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue(!found.isEmpty() && found.get(0).isShown());

        // Tapping the VIP row routes to the membership page that the fragment's click handler names.
        found.clear();
        page.findViewsWithText(found, "开通VIP会员", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getStringExtra("action_key").startsWith("videolite://v.qq.com/H5HollywoodActivity?"));
    }
}
