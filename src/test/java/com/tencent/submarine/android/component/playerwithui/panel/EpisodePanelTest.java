/*
 * Runs the episode panel against a local stub server that serves files from a test resource
 * folder. The test points the server at that folder through a system property, starts it, opens
 * the common player activity for vid e1 in cid c1, and polls until episode cells appear. tearDown
 * stops the server, clears the property and restores the host instrumentation.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.view.common.EpisodeItemView;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.submarine.ui.activity.CommonPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The player screen's episode panel: it lists the episodes of the detail answer with the playing one selected, and a
 * tapped episode is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class EpisodePanelTest {

    /**
     * Started inside the test once the data folder property is set, and stopped in tearDown.
     */
    private LocalServer server;

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void tearDown() throws Exception {
        server.stop();
        // Cleared so the folder setting does not carry over to other tests in the same JVM.
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void panelListsTheEpisodesAndATappedOneIsLoaded() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/player/episodes").toURI()).getPath());
        server = LocalServer.startFromSettings();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPlayerActivity.class)
                .putExtra("vid", "e1").putExtra("cid", "c1").putExtra("title", "Episode one");
        CommonPlayerActivity page = Robolectric.buildActivity(CommonPlayerActivity.class, intent).setup().get();
        // Polls up to 100 rounds, each advancing the simulated clock by 100 ms and sleeping 20 ms
        // of real time, so at most 10 simulated and about 2 real seconds; the real sleep gives
        // threads outside the looper time to answer.
        for (int i = 0; i < 100 && episodeCells(page).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        List<EpisodeItemView> cells = episodeCells(page);
        assertEquals(3, cells.size());
        assertEquals("2", ((TextView) cells.get(1).findViewById(R.id.tv_text)).getText().toString());
        assertTrue(cells.get(0).isSelected());
        assertFalse(cells.get(1).isSelected());

        cells.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The title the intent set, Episode one, turning into Episode two shows the tapped
        // episode's data reached the screen.
        assertEquals("Episode two", ((TextView) page.findViewById(R.id.tv_main_title)).getText().toString());
    }

    /** The shown cells of the panel's rows. */
    private static List<EpisodeItemView> episodeCells(CommonPlayerActivity page) {
        List<EpisodeItemView> cells = new ArrayList<>();
        ViewGroup rows = page.findViewById(R.id.episodes);
        // The episodes container can be absent before the panel is built; the null check then
        // yields an empty list, which keeps the polling loop going.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            ViewGroup line = rows.getChildAt(i).findViewById(R.id.tv_item_holder);
            for (int j = 0; j < line.getChildCount(); j++) {
                // Hidden cells in a row are skipped, so only shown episodes count toward the three
                // expected; every shown child is cast to EpisodeItemView.
                if (line.getChildAt(j).getVisibility() == View.VISIBLE) {
                    cells.add((EpisodeItemView) line.getChildAt(j));
                }
            }
        }
        return cells;
    }
}
