package com.tencent.submarine.android.component.playerwithui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.application.SubmarineApplication;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home feed's player whose video has an episode list: its episode panel lists the episodes in rows that fit the
 * width the feed gives it. The panel counts the cells that fit each time it is laid out, so the home screen's content
 * pane must not also lay the feed out at an unbounded width (the count then flipped every frame and the screen never
 * settled).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class HomeFeedEpisodePanelTest {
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
    public void feedPlayersPanelListsTheEpisodesInRowsThatFit() throws Exception {
        // the home feed's answers and the player's detail answer with an episode list
        for (String folder : new String[]{"/start/home", "/player/episodes"}) {
            for (File file : new File(getClass().getResource(folder).toURI()).listFiles()) {
                Files.copy(file.toPath(), new File(data.getRoot(), file.getName()).toPath());
            }
        }
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, data.getRoot().getAbsolutePath());
        LocalServer server = LocalServer.startFromSettings();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ShadowDialog.getLatestDialog().findViewById(com.tencent.submarine.R.id.tv_agree).performClick();
            ViewGroup rows = null;
            for (int i = 0; i < 100 && texts(rows).isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                if (HomeActivity.getPlayerFragment(activity) != null) {
                    rows = HomeActivity.getPlayerFragment(activity).getView().findViewById(R.id.episodes);
                }
            }

            assertEquals(Arrays.asList("1", "2", "3"), texts(rows));
            View panel = (View) rows.getParent();
            assertTrue(rows.getWidth() > 0 && rows.getWidth() <= panel.getWidth());
        } finally {
            server.stop();
            System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        }
    }

    /** The texts of the shown cells of the panel's rows. */
    private static List<String> texts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            ViewGroup line = rows.getChildAt(i).findViewById(R.id.tv_item_holder);
            for (int j = 0; j < line.getChildCount(); j++) {
                if (line.getChildAt(j).getVisibility() == View.VISIBLE) {
                    texts.add(((TextView) line.getChildAt(j).findViewById(R.id.tv_text)).getText().toString());
                }
            }
        }
        return texts;
    }
}
