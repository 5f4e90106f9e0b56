/*
 * Opens PersonalCenterActivity twice under SubmarineProxyApplication on SDK 35 and checks its
 * vertical tab layout and the fragment shown in the content area. Without extras, it shows four
 * tabs with the first selected, and AnonymousFavoriteFragment with a visible login view. With
 * destPath history/recent, the intent gains tabKey and itemKey extras, the second tab is selected
 * and VLHistoryFragment is shown. After the test, the host's Instrumentation is put back into
 * ActivityThread by reflection.
 */
package com.tencent.submarine.business.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tencent.submarine.application.SubmarineProxyApplication;
import com.tencent.submarine.business.favorite.ui.VLHistoryFragment;
import com.tencent.submarine.business.mvvm.verticaltablayout.VerticalTabLayout;
import com.tencent.submarine.business.personalcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The personal centre with its side menu: it opens on the tab that the route's destPath names,
 * and a signed-out user gets the login prompt in place of the favorites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class)
public class PersonalCenterActivityTest {

    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /**
     * Idles the main looper before and after building the activity so that work queued during
     * startup and setup has run before anything is read.
     */
    private PersonalCenterActivity open(Intent intent) {
        shadowOf(Looper.getMainLooper()).idle();
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The content sits two levels down. The page's fragment in fragment_container holds, in its
     * child fragment manager, the fragment in personal_center_content.
     */
    private Fragment content(PersonalCenterActivity page) {
        Fragment home = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return home.getChildFragmentManager().findFragmentById(R.id.personal_center_content);
    }

    /** The application starts once a JVM, so both openings share one test. */
    @Test
    public void opensOnTheTabThatDestPathNames_withTheLoginPromptWhenSignedOut() {
        PersonalCenterActivity page = open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        VerticalTabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(content(page) instanceof AnonymousFavoriteFragment);
        // isShown needs the login view and all its ancestors to be visible, so this fails if the
        // anonymous page is attached but hidden.
        assertTrue(page.findViewById(R.id.anonymous_login).isShown());

        // The host (Robolectric) gives the app no native library folder; the history cards' SoLoader needs one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("destPath", "history/recent");
        page = open(intent);
        // The destPath history/recent comes back split at the slash, as tabKey history and itemKey
        // recent, on the activity's own intent.
        assertEquals("history", page.getIntent().getStringExtra("tabKey"));
        assertEquals("recent", page.getIntent().getStringExtra("itemKey"));
        // History is the tab at position 1, the second of the four.
        assertEquals(1, ((VerticalTabLayout) page.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        assertTrue(content(page) instanceof VLHistoryFragment);
    }
}
