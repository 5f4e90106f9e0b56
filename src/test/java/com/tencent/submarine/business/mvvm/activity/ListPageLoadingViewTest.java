/*
 * Starts ListPageActivity under SubmarineApplication on SDK 35. It checks that the view with id
 * loading_view is an ArrowLoadingView whose loadingView spinner is a direct child of it. After
 * each test, the ActivityThread's Instrumentation is set back by reflection to the one the test
 * host registered.
 */
package com.tencent.submarine.business.mvvm.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;
import com.tencent.submarine.business.mvvm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A feed screen inflates its feed layout: the loading view is found by its id and holds its own spinner. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class ListPageLoadingViewTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // ActivityThread is not part of the public API, so it is loaded by name and its static
        // accessor is called through ReflectionHelpers.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void feedShowsItsLoadingView() {
        // The main looper is idled before and after setup so that work queued during application
        // start and the activity lifecycle has run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListPageActivity page = Robolectric.buildActivity(ListPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View found = page.findViewById(R.id.loading_view);
        assertTrue(found instanceof ArrowLoadingView);
        LoadingWebpView spinner = ((ArrowLoadingView) found).loadingView;
        // The spinner's parent must be the ArrowLoadingView itself, not some other container in
        // the feed layout.
        assertSame(found, spinner.getParent());
    }
}
