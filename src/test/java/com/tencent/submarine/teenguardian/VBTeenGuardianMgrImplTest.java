/*
 * Brings up RAFT, KV, transport, a network config with a fixed domain and PB with a default
 * config. It then gets IVBTeenGuardianService and registers a listener that records each switch
 * value. A GetSubmarineTeenConfigResponse with teen status ON is fed directly to
 * TeenGardianManager.onLoadFinish, with no network call. After the main looper runs, the listener
 * must have seen exactly one true and isTeenModeOpen must return true.
 */
package com.tencent.submarine.teenguardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.TeenGardianManager;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianModeSwitchListener;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBTeenGuardianMgrImplTest {

    @Test
    public void teenModeTurnedOnByServerConfigReachesListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised once per JVM, with an inline executor and SLA reporting off.
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        VBTransportServiceInitTask.init();
        VBNetworkServiceInitTask.init(new IVBNetworkConfig() {
            public String getClientV4Ip() { return ""; }
            public String getClientV6Ip() { return ""; }
            public int getOperatorType() { return 0; }
            public String getServerDomain() { return "pb.test.local"; }
            public String getServerV4Ip() { return ""; }
            public String getServerV6Ip() { return ""; }
            public boolean isDualRaceEnable() { return false; }
        });
        VBPBServiceInitTask.init(null);
        IVBTeenGuardianService service = RAFT.get(IVBTeenGuardianService.class);
        // Starting off shows that the later true comes from the injected response.
        assertFalse(service.isTeenModeOpen());
        List<Boolean> switches = new ArrayList<>();
        // The cast turns switches::add into the listener interface, so each switch value the
        // service reports is appended in order.
        service.registerTeenGuardianListener((ITeenGuardianModeSwitchListener) switches::add);
        // the app's pb mode applies a switch when the refreshed config arrives from the server
        TeenGardianManager.getInstance().onLoadFinish(null, 0, new GetSubmarineTeenConfigResponse.Builder()
                .teen_status(SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_ON).build());
        // Runs any listener delivery posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // One switch, to true: the ON status gives a single notification.
        assertEquals(Arrays.asList(true), switches);
        assertTrue(service.isTeenModeOpen());
    }
}
