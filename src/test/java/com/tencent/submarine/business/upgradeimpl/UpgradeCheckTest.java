/*
 * Runs a manual update check through the RAFT upgrade service against a PB network stub that fails
 * every request, and checks that the check still finishes with no update. The service chain is
 * built by hand in this order: RAFT, the KV store, platform info, then the PB service on the
 * failing network, with a KV that stores nothing, a silent log and an inline executor. A listener
 * records each state change and the final update info. The main looper is idled until state 8
 * appears, which delivers the posted failure.
 */
package com.tencent.submarine.business.upgradeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpdateListener;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.impl.VBTrunkUpdate;
import com.tencent.qqlive.modules.vb.appupgrade.service.IVBAppUpgradeService;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.upgradeimpl.upgrade.request.VBUpdateRequestImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * With a plain Application none of the app's own startup runs, so each service the check uses is
 * started in the test itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class UpgradeCheckTest {

    /** The upgrade server is out of reach: every request fails later, as a dropped connection would. */
    private static class UnreachableNetwork implements IVBPBNetwork {
        /**
         * This counts sendRequest calls. The test expects exactly one, and getAutoIncrementId
         * derives the next id from this count.
         */
        final AtomicInteger requests = new AtomicInteger();

        @Override
        public void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headers) {
            requests.incrementAndGet();
            VBPBNetworkError error = new VBPBNetworkError();
            error.setErrorCode(-1);
            // The failure is posted to the main looper instead of being delivered inside
            // sendRequest. The caller has therefore returned before it sees the error, and the
            // test has to idle the looper to deliver it.
            new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFinish(error, null));
        }

        @Override public void cancel(int i) { }
        /**
         * Ids follow the count: 1 before any request, 2 after the first.
         */
        @Override public int getAutoIncrementId() { return requests.get() + 1; }
        @Override public String getClientV4Ip() { return ""; }
        @Override public String getDomain() { return "upgrade.test.local"; }
        @Override public List<String> getDomainList() { return Collections.singletonList("upgrade.test.local"); }
        @Override public int getOperatorType() { return 0; }
        @Override public void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener l) { }
        @Override public void registerNetworkStateListener(IVBPBNetworkStateListener l) { }
        @Override public void setNacList(Map<String, VBPBNetworkNacListInfo> map) { }
        @Override public void startMonitor() { }
    }

    @Test
    public void appCheckThroughRaftEndsWithNoUpdateWhenTheServerIsOutOfReach() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // The KV service gets a kv folder under the app's files directory.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "upgradetest", 1, 35);
        UnreachableNetwork network = new UnreachableNetwork();
        // The PB config combines the failing network, a KV whose reads give null or the passed
        // default and whose writes do nothing, a log that drops everything, and an executor that
        // runs each task on the calling thread.
        VBPBInitConfig config = VBPBInitConfig.Builder.newBuilder()
                .setNetworkImpl(network)
                .setKVImpl(new IVBPBKV() {
                    @Override public <T> T getObjSync(String s, Class<T> c) { return null; }
                    @Override public String getString(String s, String def) { return def; }
                    @Override public void put(String s, String v) { }
                    @Override public void put(String s, byte[] bytes, boolean b) { }
                    @Override public void registerValueChangeListener(OnValueChangeListener l) { }
                })
                .setLogImpl(new IVBPBLog() {
                    @Override public void d(String s, String s1) { }
                    @Override public void e(String s, String s1) { }
                    @Override public void e(String s, String s1, Throwable t) { }
                    @Override public void i(String s, String s1) { }
                })
                .setExecutorsImpl(Runnable::run)
                .build();
        VBPBServiceInitTask.init(config);
        VBPBServiceInitTask.doInit(config); // an earlier test in the JVM may have started PB on another network

        IVBAppUpgradeService service = RAFT.get(IVBAppUpgradeService.class);
        // The list is thread-safe, since the listener may be called from a thread other than the
        // one reading it in the loop.
        List<Integer> states = new CopyOnWriteArrayList<>();
        AtomicReference<VBUpdateInfo> finished = new AtomicReference<>();
        service.registerUpdateListener(new IVBUpdateListener() {
            @Override public void onUpdateStateChanged(int state) { states.add(state); }
            @Override public void onUpdateCheckFinish(VBUpdateInfo updateInfo) { finished.set(updateInfo); }
        });
        // as RaftUpgradeManager.checkUpdate sends it: manual check, no interval, 64-bit machine
        assertTrue(service.checkUpdate(new VBUpdateRequestImpl(false, 0, "64")));
        // Up to 50 idles, stopping early once state 8 has been recorded. Each idle runs whatever
        // the failing network and the service have posted to the main looper.
        for (int i = 0; i < 50 && !states.contains(8); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the app's config picks the trunk update, which asks the upgrade server
        assertTrue(service.getUpdateMethod() instanceof VBTrunkUpdate);
        // A count of one means the check reached the network once and did not send again after the
        // failure.
        assertEquals(1, network.requests.get());
        // states.toString() is the failure message, so a failing assert prints every state
        // received, in order.
        assertTrue(states.toString(), states.contains(2) && states.contains(8));
        assertNotNull(finished.get());
        // A check whose only request failed still ends with update info, and that info reports no
        // update.
        assertFalse(finished.get().hasUpdate());
    }
}
