/*
 * Starts RAFT if no earlier test has done so. It then checks that VBLottie's hardware-acceleration
 * flag comes from the app configuration that RAFT resolves, expecting Boolean.FALSE.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBLottieRaftConfigTest {

    @Test
    public void lottieReadsTheAppConfigThroughRaft() {
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder()
                .setExecutor(Runnable::run)
                .setOpenSLAReporter(false)
                .build());

        // the app's LottieTaskConfigImpl, found through the entry map, turns hardware acceleration off
        assertEquals(Boolean.FALSE, VBLottie.isEnableHardwareAccelerate());
    }
}
