/*
 * Serves the filter page from a LocalServer whose data folder is a JUnit temporary folder. This
 * lets the test change the server's answers mid-test by copying resource folders in or by deleting
 * a reply file. Small helpers walk the view tree to collect shown text, find a view by its text
 * and click its nearest clickable ancestor, while idle() advances the main looper as real threads
 * do the network work. The test reads the tabs and cards after launch, taps Drama, then removes
 * the page reply and taps All to reach the error view.
 */
package com.tencent.submarine.business.videohub.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.business.videohub.R;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.tdf.card.TDFCardTexts;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video library's filter page: the library's tabs come from the tab list call, the selected
 * filter's items from the page call, drawn by the card bundle that the app ships; picking another
 * filter asks for its items, and a call that gets no answer shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class VideoFilterActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private LocalServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        // the app swaps in its own Instrumentation at attach; the host's goes back for teardown
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The servers' stand-in answers with the files of this test data folder from now on. */
    private void answer(String folder) throws Exception {
        // Files from the named classpath folder overwrite same-named files in the data folder.
        // Files the new folder lacks stay, so answers accumulate across calls: after
        // "videohub-drama" the tab list reply from "videohub" is still served.
        for (File file : new File(getClass().getResource("/" + folder).toURI()).listFiles()) {
            Files.copy(file.toPath(), new File(data.getRoot(), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Each of the 50 rounds moves looper time 100 ms and sleeps 20 ms, with no early exit: 5 s of
     * looper time and about 1 s of wall time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Walks depth-first in child order and adds the text of each shown TextView with non-empty
     * text. The tab assertion depends on this order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the given string
     * exactly, or null if there is none.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View view = text(root, text);
        // Climbs from the matched text to the first view that has a click listener, the text view
        // itself included, because a tab's label need not be the clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void filterPageShowsTheLibrarysTabsAndThePickedFiltersItems() throws Exception {
        answer("videohub");
        // The property is set after the files are copied and before the server starts.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, data.getRoot().getPath());
        server = LocalServer.startFromSettings();
        // a device unpacks the app's native libraries into a folder of its own
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
        shadowOf(Looper.getMainLooper()).idle();

        VideoFilterActivity page = Robolectric.buildActivity(VideoFilterActivity.class).setup().get();
        idle();
        View root = page.getWindow().getDecorView();
        List<String> tabs = new ArrayList<>();
        texts(root, tabs);
        // Texts are collected from the whole decor view, so exactly these four, in tree order, may
        // be shown at this point.
        assertEquals(Arrays.asList("Series", "Movies", "All", "Drama"), tabs);
        // Card texts are read through the card bundle's helper, separately from the plain view
        // texts above.
        assertEquals(Arrays.asList("River Town", "Night Ferry"), TDFCardTexts.shown(root));

        // The drama replies are copied before the tap, so the page call that the tap triggers is
        // answered with the drama items.
        answer("videohub-drama");
        tap(root, "Drama");
        idle();
        assertEquals(Arrays.asList("Harbour Lights", "Paper Kites"), TDFCardTexts.shown(root));

        // Deleting the page call's reply leaves that call unanswered. The next tap must then show
        // the error view carrying trpc code 12.
        new File(data.getRoot(), "trpc.submarine.scene.SceneService.GetVLPage.json").delete();
        tap(root, "All");
        idle();
        // The error view is looked up on the activity, outside the card views.
        ErrorView error = page.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("错误码 12", error.subtitleView.getText().toString());
    }
}
