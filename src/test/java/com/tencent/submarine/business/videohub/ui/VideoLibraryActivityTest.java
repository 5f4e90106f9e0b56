/*
 * Starts a LocalServer on an empty temporary data folder, so the category call has no reply, and
 * waits for the library's error view. It then writes a two-item category reply into that folder,
 * points the native library folder at the app's files directory and taps retry. After waiting for
 * the tabs, it checks the first tab's card fragment and its request params. Teardown stops the
 * server when it was started and puts the host's Instrumentation back on the ActivityThread.
 */
package com.tencent.submarine.business.videohub.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.submarine.application.SubmarineProxyApplication;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.business.mvvm.verticaltablayout.VerticalTabLayout;
import com.tencent.submarine.business.videohub.R;
import com.tencent.submarine.vectorlayout.fragment.VLCardViewFragment;
import com.tencent.submarine.stubserver.LocalServer;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The video library asks the server for its categories: a server that has none for it (trpc
 * error 12) gets the error view with the error code; a retry once the server has them shows one
 * tab a category and the first category's card page, asked with that category's params.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class)
public class VideoLibraryActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private LocalServer server;

    @After
    public void tearDown() throws Exception {
        // server stays null if the test failed before the server was started.
        if (server != null) {
            server.stop();
        }
        // The application swaps in its own Instrumentation at attach. The host's one goes back on
        // the ActivityThread here, before the next test runs.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void categoriesMissing_showErrorWithItsCode_retryShowsTheCategories() throws Exception {
        // The folder is still empty, so the first category request finds no reply file.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, data.getRoot().getAbsolutePath());
        server = LocalServer.startFromSettings();
        shadowOf(Looper.getMainLooper()).idle();
        VideoLibraryActivity page = Robolectric.buildActivity(VideoLibraryActivity.class).setup().get();
        // Up to 200 rounds of a 50 ms sleep and a looper idle, about 10 s in all, stopping once
        // the error view is visible.
        for (int i = 0; i < 200 && page.errorView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals("错误码 12", page.errorView.subtitleView.getText().toString());

        // The reply file is named after the call's trpc service and method plus .json, the same
        // form as the filter test's reply files. It is written before the retry.
        Files.write(new File(data.getRoot(), "trpc.submarine.access.navigation.GetNavigationChannelItems.json").toPath(),
                CATEGORIES.getBytes(StandardCharsets.UTF_8));
        // The host (Robolectric) gives the app no native library folder; the card page's SoLoader needs one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        page.errorView.getRetryView().performClick();
        VerticalTabLayout tabs = page.findViewById(R.id.video_library_tabs);
        // The same wait of about 10 s, now ending as soon as any tab exists.
        for (int i = 0; i < 200 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, page.errorView.getVisibility());
        // Two tabs, one for each of the two category items in CATEGORIES.
        assertEquals(2, tabs.getTabCount());
        // The card fragment sits two levels down: the tab page is in tab_container, and the cards
        // are in that page's own child fragment manager.
        Fragment tabPage = page.getSupportFragmentManager().findFragmentById(R.id.tab_container);
        Fragment cards = tabPage.getChildFragmentManager().findFragmentById(R.id.video_library_page);
        assertTrue(cards instanceof VLCardViewFragment);
        // The first category is the one shown, so its video_page_request_map value "movie" must
        // reach the card fragment's request params under channel_id.
        PageRequestParam params = (PageRequestParam) cards.getArguments().getSerializable("feed_fragment_page_request_param");
        assertEquals("movie", params.params.get("channel_id"));
    }

    /**
     * Each block wraps a SubmarineVideoCategoryItem with a title, a category id and the request
     * map that its card page is asked with. Both blocks share block_type 100003.
     */
    private static final String CATEGORIES = "{\"class\": \"com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryListResponse\","
            + " \"modules\": [{\"sections\": [{\"block_list\": {\"blocks\": ["
            + "{\"block_type\": 100003, \"data\": {\"class\": \"com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryItem\","
            + " \"title\": \"电影\", \"video_category_id\": \"c1\", \"video_page_request_map\": {\"channel_id\": \"movie\"}}},"
            + "{\"block_type\": 100003, \"data\": {\"class\": \"com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryItem\","
            + " \"title\": \"电视剧\", \"video_category_id\": \"c2\", \"video_page_request_map\": {\"channel_id\": \"tv\"}}}"
            + "]}}]}]}";
}
