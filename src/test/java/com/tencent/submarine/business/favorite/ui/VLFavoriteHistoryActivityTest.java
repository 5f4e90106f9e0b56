package com.tencent.submarine.business.favorite.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.business.watchrecord.WatchRecordServer;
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
 * Favorites and history, drawn by the card bundle that the app ships: the favorites page shows
 * the cards of the server's answer, and the history page the cards that the server answers for
 * the videos watched on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class VLFavoriteHistoryActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private LocalServer server;

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /** The servers' stand-in answers GetVLPage with the answer of this test data folder from now on. */
    private void answerPage(String folder) throws Exception {
        String name = "trpc.submarine.scene.SceneService.GetVLPage.json";
        Files.copy(new File(getClass().getResource("/" + folder + "/" + name).toURI()).toPath(),
                new File(data.getRoot(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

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

    /** What the card of the activity's page of this type shows, once it shows more than its loading text. */
    private static List<String> cardTexts(VLFavoriteHistoryActivity activity, Class<?> pageType) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && (texts.isEmpty() || texts.contains("加载中...")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (pageType.isInstance(fragment)) {
                    texts = TDFCardTexts.shown(fragment.getView());
                }
            }
        }
        return texts;
    }

    @Test
    public void favoritesAndHistoryShowTheServersCards() throws Exception {
        answerPage("favorite");
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, data.getRoot().getPath());
        server = LocalServer.startFromSettings();
        // a device unpacks the app's native libraries into a folder of its own
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
        // a video watched on the device, as the player's status manager records it
        VBWatchRecord watched = VBWatchRecord.create();
        watched.cid = "c1";
        watched.vid = "v1";
        watched.videoTime = 30;
        watched.totalWatchTime = 600;
        watched.viewDate = System.currentTimeMillis();
        watched.recordId = watched.getKeyId();
        WatchRecordServer.getInstance().updateWatchRecord(watched, true);
        shadowOf(Looper.getMainLooper()).idle();

        VLFavoriteHistoryActivity page = Robolectric.buildActivity(VLFavoriteHistoryActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals(Arrays.asList("Lantern Bridge", "Salt Road"), cardTexts(page, VLFavoriteFragment.class));

        answerPage("history");
        View historyTab = text(root, "历史");
        while (!historyTab.hasOnClickListeners()) {
            historyTab = (View) historyTab.getParent();
        }
        historyTab.performClick();
        assertEquals(Arrays.asList("Tea Garden", "Blue Harbour"), cardTexts(page, VLHistoryFragment.class));
    }
}
