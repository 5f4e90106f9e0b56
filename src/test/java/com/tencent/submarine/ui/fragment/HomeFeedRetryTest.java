/*
 * Runs the home screen against a LocalServer whose answers are JSON files in a temporary folder.
 * At first only the channels answer is there, and the player fragment's error view appears. The
 * test then copies the feed answer in, waits to show that nothing reloads on its own, clicks
 * retry, and polls until the fragment's ModuleFeedsAdapter fills. The main looper is advanced by
 * hand throughout, with short real sleeps so that work on other threads can land between rounds.
 */
package com.tencent.submarine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.submarine.R;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.submarine.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The home feed that the server could not give shows its error view with a retry button; tapping
 * it asks again, and the feed that the server now has shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = com.tencent.submarine.application.SubmarineApplication.class)
public class HomeFeedRetryTest {
    /**
     * A fresh folder for each test, used as the server's data folder; answers exist in it only
     * once the test copies them in.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void retryAsksAgainAndShowsTheFeed() throws Exception {
        // The source answers sit under /start/home on the test classpath, and new File(URI)
        // accepts only a file: URI, so they must be plain files.
        File home = new File(getClass().getResource("/start/home").toURI());
        String channels = "trpc.submarine.access.navigation.GetFeedsChannels.json";
        String feed = "trpc.submarine.access.access.SubmarineAccess.json";
        Files.copy(new File(home, channels).toPath(), new File(data.getRoot(), channels).toPath());
        // Set before startFromSettings is called and cleared in the finally block, so no later
        // test sees this folder.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, data.getRoot().getAbsolutePath());
        LocalServer server = LocalServer.startFromSettings();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Accepts the dialog shown at start, taken as the latest dialog Robolectric has
            // recorded.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
            ErrorView error = null;
            // Runs at most 100 rounds of 100 ms looper time plus 20 ms real sleep, about 10 s of
            // looper time, and stops once the error view is visible.
            for (int i = 0; i < 100 && (error == null || error.getVisibility() != View.VISIBLE); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // The fragment is looked up again each round because it may not exist yet in the
                // early rounds.
                if (HomeActivity.getPlayerFragment(activity) != null) {
                    error = HomeActivity.getPlayerFragment(activity).getView().findViewById(R.id.error_view);
                }
            }
            assertEquals(View.VISIBLE, error.getVisibility());
            TextView retry = (TextView) error.getRetryView();
            assertEquals("重试", retry.getText().toString());
            // A non-zero size shows the button was laid out, not only added to the view tree.
            assertTrue(retry.getWidth() > 0 && retry.getHeight() > 0);

            // The feed answer goes into the folder only now, so no earlier request could have
            // received it.
            Files.copy(new File(home, feed).toPath(), new File(data.getRoot(), feed).toPath());
            ModuleFeedsAdapter adapter = HomeActivity.getPlayerFragment(activity).getPageLogic().getModuleFeedsAdapter();
            // Three seconds pass with no tap, and the adapter staying empty shows the screen does
            // not ask again by itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(0, adapter.getItemCount());

            retry.performClick();
            // The same bounded polling, this time until the adapter holds any item.
            for (int i = 0; i < 100 && adapter.getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The answer's three items, once: it says has_next_page false, so no next page joins them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Waits out a next-page load that may still be running, so the count below is final.
            for (int i = 0; i < 100 && HomeActivity.getPlayerFragment(activity).isLoadingNextPage(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(3, adapter.getItemCount());
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Stops the server and clears the property even when an assertion above failed.
            server.stop();
            System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        }
    }
}
