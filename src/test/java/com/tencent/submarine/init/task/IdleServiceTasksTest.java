/*
 * Turns on two debug toggles, then runs the web-app manager start task and the carrier init task,
 * checking the web-app parameters it sets and the carrier manager's state afterwards.
 */
package com.tencent.submarine.init.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppParams;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.carrier.carrierimpl.JalmeRexManager;
import com.tencent.submarine.init.task.main.CarrierInitTask;
import com.tencent.submarine.init.task.main.WebAppManagerStartTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The idle-stage launch tasks of this group, with their toggles on as a debug build may set them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class)
public class IdleServiceTasksTest {

    @Test
    public void tasksStartWebAppAndCarrier() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        Map<String, Boolean> toggles = new HashMap<>();
        toggles.put("switch_h5_offline_package", true);
        toggles.put("switch_carrier_new", true);
        // Set before either task executes, so both run with these switches on.
        TabManagerHelper.setDebugToggles(toggles);

        assertTrue(new WebAppManagerStartTask().execute());
        // The main package id and config file name are the values the start task hands to
        // WebAppParams.
        assertEquals("H5_offline_cache", WebAppParams.getMainPackageId());
        assertEquals("rules.json", WebAppParams.getConfigFileName());

        // The carrier SDK's init runs and stops at its licence check, which the licence stand-in refuses.
        assertTrue(new CarrierInitTask().execute());
        // The task's true result only means it ran; the manager still reports itself
        // uninitialised.
        assertFalse(JalmeRexManager.getInstance().isInitialized());
    }
}
