/*
 * Runs four app-create launch tasks in one test, after the thread task, and checks each through
 * the module it configures: the privacy monitor, the download module, the mini-program config and
 * the APM service. RAFT is set up with an executor that runs work on the calling thread, so a
 * task's effects can be asserted as soon as its execute returns. The nested App answers the base
 * application's questions with fixed values. The APM steps depend on debug-toggle state that
 * persists, so the toggle-off check must come before the toggle is set.
 */
package com.tencent.submarine.init.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.vb.apm.service.IVBApmService;
import com.tencent.qqlive.modules.vb.apm.service.VBApmService;
import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.key.DefaultKeyGenerator;
import com.tencent.submarine.basic.downloadimpl.v2.okhttp.OkHttpDownloadTask;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.main.ApmServicePreInitTask;
import com.tencent.submarine.init.task.main.DownloadModuleInitTask;
import com.tencent.submarine.init.task.main.MiniProgramInitTask;
import com.tencent.submarine.init.task.main.PMonitorTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The attach-base / app-create launch tasks of this group, run as the launch engine runs them. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the APM service pre-initialises once a class loader, and its own test
// may have done it already
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class, instrumentedPackages = "com.tencent.submarine.init.task.main")
public class AppCreateServiceTasksTest {

    /** The app's base application, in a debug build. */
    public static class App extends BasicApplication {
        /**
         * Left empty, so attaching the test application adds no early work of its own.
         */
        public void doEarliestWork(Application base) { }
        /**
         * Answers main process, so any main-process check made during these tasks passes.
         */
        public boolean isMainProcess() { return true; }
        public String getVersionName() { return "1.0"; }
        public int getVersionCode() { return 1; }
        /**
         * The one answer that differs from ReportServiceTasksTest.App, which returns false here.
         */
        public boolean isDebug() { return true; }
        /**
         * Every permission check is answered as granted.
         */
        public boolean checkAppPermission(android.content.Context context, String name) { return true; }
        /**
         * The process name is the package name, which agrees with isMainProcess returning true.
         */
        public String getAppProcessName() { return getPackageName(); }
    }

    @Test
    public void tasksSetUpPrivacyMonitorDownloadMiniProgramAndApm() {
        Application app = RuntimeEnvironment.getApplication();
        // The guard skips init when RAFT is already up in this sandbox; Runnable::run makes
        // submitted work run synchronously, and SLA reporting is turned off.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());

        assertTrue(new ThreadInitTask().execute()); // a priority task, run before these
        assertTrue(new PMonitorTask().execute());
        // assertSame checks identity, so the monitor must hold the very application object, not an
        // equal one.
        assertSame(app, PMonitor.INSTANCE.getInitParam().getContext());

        assertTrue(new DownloadModuleInitTask().execute());
        // The download module's HTTP task class must be the OkHttp one after the task runs.
        assertSame(OkHttpDownloadTask.class, DownloadV2Module.config().getHttpFileTaskClz());
        assertTrue(DownloadV2Module.keyGenerator() instanceof DefaultKeyGenerator);

        assertTrue(new MiniProgramInitTask().execute());
        assertSame(app, MiniProgramConfig.getAppContext());
        // Compares values from a fresh BusinessConfigImpl, so the task must take the app id from
        // the same config.
        assertEquals(new BusinessConfigImpl().getWXAppId(), MiniProgramConfig.getWxAppId());

        // the APM pre-init follows its toggle
        VBApmService apm = (VBApmService) RAFT.get(IVBApmService.class);
        // No APM toggle has been set yet, so the task returns false and must leave the pre-init
        // flag unset.
        assertFalse(new ApmServicePreInitTask().execute());
        assertFalse(apm.getMIsPreInitExecuted());
        // The toggle stays set for the rest of the test, which is why the off case is checked
        // first.
        TabManagerHelper.setDebugToggles(Collections.singletonMap("toggle_apm_service", true));
        assertTrue(new ApmServicePreInitTask().execute());
        // The same RAFT instance fetched earlier now reports that pre-init ran.
        assertTrue(apm.getMIsPreInitExecuted());
    }
}
