/*
 * Starts the real transport, network and PB stack against a LocalServer that answers from the
 * upgrade/newer resource folder. It then runs a manual update check through the RAFT upgrade
 * service and waits for the finish callback. The reply must offer a newer version, checked by both
 * name and code. Teardown clears the data-folder property and stops the server, so later tests in
 * the JVM inherit neither.
 */
package com.tencent.submarine.business.upgradeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpdateListener;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.service.IVBAppUpgradeService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.upgradeimpl.upgrade.request.VBUpdateRequestImpl;
import com.tencent.submarine.network.NetworkInitTask;
import com.tencent.submarine.stubserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The update check's reply (getBizInitPage) is read: a newer version offered by the server is seen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class UpgradeReplyTest {

    private LocalServer mServer;
    private IVBUpdateListener mListener;

    @After
    public void tearDown() {
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        // mServer stays null if the test failed before the server was started.
        if (mServer != null) {
            mServer.stop();
        }
    }

    @Test
    public void newerVersionFromTheServerIsSeen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT starts once per JVM, so it is initialised here only if no earlier test has started
        // it.
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "upgradereply", 1, 35);
        VBTransportServiceInitTask.init();
        // The network service uses the app's own config from NetworkInitTask, so requests go out
        // with the app's settings.
        VBNetworkServiceInitTask.init(NetworkInitTask.generateVBNetworkInitConfig());
        VBPBServiceInitTask.init(null);
        // The property is set before the server starts from its settings. The resource path is
        // made absolute first.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/upgrade/newer").getPath()).getAbsolutePath());
        mServer = LocalServer.startFromSettings();

        // The upgrade service is taken from RAFT only after the transport, network and PB services
        // above are in place.
        IVBAppUpgradeService service = RAFT.get(IVBAppUpgradeService.class);
        AtomicReference<VBUpdateInfo> finished = new AtomicReference<>();
        // the service holds its listeners weakly: this field keeps the test's one
        mListener = new IVBUpdateListener() {
            @Override public void onUpdateStateChanged(int state) { }
            @Override public void onUpdateCheckFinish(VBUpdateInfo updateInfo) { finished.set(updateInfo); }
        };
        // The listener is registered before checkUpdate, so the finish callback cannot be missed.
        service.registerUpdateListener(mListener);
        // as RaftUpgradeManager.checkUpdate sends it: manual check, no interval, 64-bit machine
        assertTrue(service.checkUpdate(new VBUpdateRequestImpl(false, 0, "64")));
        // Up to 200 rounds, each advancing looper time by 50 ms and sleeping 50 ms of real time:
        // at most about 10 s of wall time. The loop stops once the finish callback has stored its
        // info.
        for (int i = 0; i < 200 && finished.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50); // the network runs on real threads
        }

        // A null here means no finish arrived within the wait, which is a different failure from a
        // reply without an update.
        assertNotNull(finished.get());
        assertTrue(finished.get().hasUpdate());
        assertEquals("9.9.9.99999", finished.get().getVersionName());
        assertEquals(99999, finished.get().getVersionCode());
    }
}
