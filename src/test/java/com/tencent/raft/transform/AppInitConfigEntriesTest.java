/*
 * Starts RAFT once per JVM if no other test has started it. It uses an executor that runs each
 * task on the calling thread, with SLA reporting off. It then asks RAFT for four base-module
 * interfaces and checks that each one resolves to the app's own implementation class. A failing
 * check means that interface's entry does not map to that class.
 */
package com.tencent.raft.transform;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.config.PBServiceConfig;
import com.tencent.submarine.config.TransportServiceConfig;
import com.tencent.submarine.config.VBNetworkInitConfig;
import com.tencent.submarine.pagemonitor.RenderReportBridge;
import com.tencent.submarine.pagemonitor.RenderReportBridgeImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppInitConfigEntriesTest {

    @Test
    public void baseModulesGetTheAppsInitConfigsThroughRaft() {
        // RAFT init runs only once per JVM, so the started flag guards it. Runnable::run executes
        // each submitted task inline, so init's work is done when this line returns.
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder()
                .setExecutor(Runnable::run)
                .setOpenSLAReporter(false)
                .build());

        // the lookups that VBNetworkServiceInitTask, VBPBServiceInitTask, VBTransportServiceInitTask
        // and RenderReporter make
        assertTrue(RAFT.get(IVBNetworkInitConfig.class) instanceof VBNetworkInitConfig);
        // Each lookup is independent, so the assertions show which of the four entries resolves to
        // the wrong class.
        assertTrue(RAFT.get(IVBPBInitConfig.class) instanceof PBServiceConfig);
        assertTrue(RAFT.get(IVBTransportInitConfig.class) instanceof TransportServiceConfig);
        // RenderReportBridge is an app interface rather than a base-module config. It is still
        // expected to resolve through RAFT the same way.
        assertTrue(RAFT.get(RenderReportBridge.class) instanceof RenderReportBridgeImpl);
    }
}
