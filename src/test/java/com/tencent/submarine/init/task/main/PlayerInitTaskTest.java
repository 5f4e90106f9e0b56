package com.tencent.submarine.init.task.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigHelper;
import com.tencent.qqlive.protocol.pb.TVKPlayUserInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayVideoInfo;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.init.task.AppCreateServiceTasksTest;
import com.tencent.submarine.init.task.all.MMKVInitTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The player launch task waits for the QIMEI id, then starts the player and hands the quick-play module its request parts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class)
public class PlayerInitTaskTest {

    @Test
    public void playerStartsOnQimeiAndQuickPlayBuildsRequestsFromTheAppConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // priority tasks, run before the engine's tasks: the KV store and the thread pools
        new MMKVInitTask().execute();
        new ThreadInitTask().execute();
        // as BusinessProxyHelper fills the container at launch
        IBusinessConfig config = new BusinessConfigImpl();
        ProxyContainer.put(IBusinessConfig.class, config);

        assertTrue(new PlayerInitTask().execute());
        // no QIMEI yet: the quick-play module has no request parts
        assertNull(QuickPlayConfigHelper.getTVKPlayUserInfo());

        QimeiObserver.getInstance().notifyQimeiDispatch(new Qimei("q16", "q36"));
        shadowOf(Looper.getMainLooper()).idle();

        TVKPlayUserInfo user = QuickPlayConfigHelper.getTVKPlayUserInfo();
        assertEquals(config.getCurrentGUID(), user.guid);
        TVKPlayVideoInfo video = QuickPlayConfigHelper.getTVKPlayVideoInfo(Arrays.asList("v1", "v2"));
        assertEquals(Arrays.asList("v1", "v2"), video.vids);
        assertEquals(Integer.valueOf(config.getPlayerPlatform()), video.platform);
        // the parts survive the wire: the request carries them to the server
        assertEquals(video, TVKPlayVideoInfo.ADAPTER.decode(TVKPlayVideoInfo.ADAPTER.encode(video)));
    }
}
