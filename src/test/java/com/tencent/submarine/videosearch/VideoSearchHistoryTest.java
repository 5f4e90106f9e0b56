/*
 * Sets up the context, utils config, RAFT and a KV store named searchtest, then runs three
 * searches through VideoSearchViewModel.showResult. It reads back the stored history along with
 * the last keyword and its source. The history is cleared first, so entries left by an earlier run
 * can't change the list.
 */
package com.tencent.submarine.videosearch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.kvimpl.SubmarineKVHelper;
import com.tencent.submarine.videosearch.search.viewmodel.VideoSearchViewModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching through the search page's view model records the keywords in the stored history:
 * newest first, a repeated keyword moved to the front instead of stored twice.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35, application = Application.class)
public class VideoSearchHistoryTest {

    @Test
    public void searchesAreKeptNewestFirstWithoutDuplicates() {
        Application app = RuntimeEnvironment.getApplication();
        Config.setContext(app);
        UtilsConfig.setData(app, false, 1, "test");
        // Guarded because RAFT may already be initialised in this process; Runnable::run runs its
        // tasks on the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        SubmarineKVHelper.init("searchtest");
        VideoSearchViewModel viewModel = new VideoSearchViewModel();
        viewModel.clearHistory();

        // The searches are ocean, river, then ocean again. That gives the history ocean, river,
        // and the recorded source is the last call's, sug.
        viewModel.showResult("ocean", "box");
        viewModel.showResult("river", "history");
        viewModel.showResult("ocean", "sug");

        assertEquals(Arrays.asList("ocean", "river"), viewModel.getHistory());
        assertEquals("ocean", viewModel.getSearchKeyWords());
        assertEquals("sug", viewModel.getSearchFrom());

        viewModel.clearHistory();
        assertEquals(0, viewModel.getHistory().size());
    }
}
