package com.tencent.submarine.init.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.component.system.AppBrightnessController;
import com.tencent.submarine.init.task.AppCreateServiceTasksTest;
import com.tencent.submarine.init.task.all.BrightnessManagerInitTask;
import com.tencent.submarine.init.task.all.HighPriorityTask;
import com.tencent.submarine.init.task.all.LoggerInitTask;
import com.tencent.submarine.init.task.all.MMKVInitTask;
import com.tencent.submarine.init.task.all.NetworkBasicInitTask;
import com.tencent.submarine.init.task.all.PBServiceInitTask;
import com.tencent.submarine.init.task.all.PlatformInfoInitTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.all.TransportServiceInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Attach-base tasks that compile, added to the launch engine and run by its attach-base report. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the services these tasks start are set once a class loader
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class,
        instrumentedPackages = {"com.tencent.submarine.init", "com.tencent.submarine.basic.component.system"})
public class LaunchEngineTasksTest {

    @Test
    public void attachBaseReportRunsTheTasksAndStartsTheirModules() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // as LaunchInitManager.initLaunchManager and TaskEngineInitProxy set the engine up
        LaunchManager.getInstance().init(app, true);
        LaunchManager.getInstance().setApplication(app);
        new HighPriorityTask().execute();
        new LoggerInitTask().execute();
        new MMKVInitTask().execute();
        new ThreadInitTask().execute();
        // AppLaunchInitTaskEngine's attach-base main-looper tasks, in its order
        LaunchManager.getInstance().addTask(new PlatformInfoInitTask());
        LaunchManager.getInstance().addTask(new TransportServiceInitTask());
        LaunchManager.getInstance().addTask(new NetworkBasicInitTask());
        LaunchManager.getInstance().addTask(new PBServiceInitTask());
        LaunchManager.getInstance().addTask(new BrightnessManagerInitTask());

        LaunchManager.getInstance().reportAttachBase();
        shadowOf(Looper.getMainLooper()).idle();

        // the PB service is up: a second start is refused
        assertFalse(VBPBServiceInitTask.ensureInit());
        // the brightness observer watches activities: one created later gets the app's level
        AppBrightnessController.INSTANCE.setBrightness(0.3f);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
