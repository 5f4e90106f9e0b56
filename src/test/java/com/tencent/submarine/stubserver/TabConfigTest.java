/*
 * Sets up RAFT, KV, platform info and transport, starts a LocalServer on the /stubserver/tab
 * folder and initialises TabManagerHelper. It then waits for and checks a string config, a
 * JSON-array config and a toggle, all taken from that folder's data. The configs and the toggle
 * are polled in separate loops, each with up to 100 rounds of advancing the main looper 100 ms and
 * sleeping 20 ms. The assertions after each loop then report a readable failure if the wait ran
 * out.
 */
package com.tencent.submarine.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The remote-config SDK asks the servers' stand-in: the data folder's tab-config.json reaches the
 * app's readers as configs (a string, and JSON given as JSON) and as toggles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TabConfigTest {

    /**
     * Stopped in tearDown once the test has started it.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        if (mServer != null) {
            mServer.stop();
        }
    }

    @Test
    public void configsAndTogglesOfTheDataFolderReachTheirReaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.submarine.basic.injector.Config.setContext(app);
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "stubserver", 1, 35);
        VBTransportServiceInitTask.init();
        // toURI before building the File decodes escaped characters in the resource URL, so the
        // path names the folder on disk.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/stubserver/tab").toURI()).getPath());
        mServer = LocalServer.startFromSettings();
        assertNotNull(mServer);

        TabManagerHelper.init(false);
        // The configs are applied off the main thread: wait for both that are read below.
        for (int i = 0; i < 100 && (!"1".equals(TabManagerHelper.getConfigString("smart_search"))
                || TabManagerHelper.getConfigJSONArray("config_personal_center_poster", null) == null); i++) {
            // idleFor moves the looper clock forward so delayed main-thread posts run, and the
            // sleep gives off-main work time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("1", TabManagerHelper.getConfigString("smart_search"));
        JSONArray posters = TabManagerHelper.getConfigJSONArray("config_personal_center_poster", null);
        // The first poster object in the array must carry the id "p1" from the data file.
        assertEquals("p1", posters.getJSONObject(0).getString("id"));
        for (int i = 0; i < 100 && TabManagerHelper.getToggleInfo("offline_video_download_enable") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        TabToggleInfo download = TabManagerHelper.getToggleInfo("offline_video_download_enable");
        // The null check sits inside the assertion, so a missing toggle fails as an assertion
        // rather than with a NullPointerException.
        assertTrue(download != null && download.isOnStatus());
    }
}
