package com.tencent.submarine.videosearch.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.business.route.activity.LRouterActivity;
import com.tencent.submarine.ui.activity.HomeActivity;
import com.tencent.submarine.videosearch.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A search link with a keyword opens the search screen on that keyword's results, and so does the next one. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class SearchLinkTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void linkedKeywordShowsItsResults() throws Exception {
        // a device unpacks the app's native libraries into a folder of its own
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                java.nio.file.Files.createTempDirectory("lib").toString();
        shadowOf(Looper.getMainLooper()).idle();
        // the app is running: the link opens its screen over the home
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // a second link opens once the first page's delayed messages have run
        for (String keyword : new String[] {"harbor", "ferry"}) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("submarine://com.tencent.submarine/SearchPage?searchKey=" + keyword));
            LRouterActivity router = Robolectric.buildActivity(LRouterActivity.class, link).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(router).getNextStartedActivity();

            SearchActivity page = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
            // the keyword is read once the window is attached (its first layout pass)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertEquals(keyword, ((TextView) page.findViewById(R.id.search_input)).getText().toString());
            assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.search_bottom_layout) instanceof SearchResultFragment);
        }
    }
}
