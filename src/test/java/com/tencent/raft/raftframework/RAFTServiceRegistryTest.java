package com.tencent.raft.raftframework;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.module.launchtask.ILaunchTaskConfig;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.init.config.LaunchTaskConfigImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application, so that the app's own start does not run RAFT.init before the test
@Config(sdk = 35, application = Application.class)
public class RAFTServiceRegistryTest {

    @Test
    public void getReturnsTheImplementationThatTheEntryMapRegisters() {
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder()
                .setExecutor(Runnable::run)
                .setOpenSLAReporter(false)
                .build());

        ILaunchTaskConfig config = RAFT.get(ILaunchTaskConfig.class);

        assertTrue(config instanceof LaunchTaskConfigImpl);
        assertTrue(config.getSubThreadCore() == 1);
        // the entry's scope is Singleton: the same instance every time
        assertSame(config, RAFT.get(ILaunchTaskConfig.class));
    }

    @Test
    public void unregisteredServiceIsRefused() {
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder()
                .setExecutor(Runnable::run)
                .setOpenSLAReporter(false)
                .build());

        assertThrows(IllegalArgumentException.class, () -> RAFT.get(Runnable.class));
    }
}
