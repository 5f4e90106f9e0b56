package com.tencent.submarine.init.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.init.task.all.HighPriorityTask;
import com.tencent.submarine.init.task.all.LoggerInitTask;
import com.tencent.submarine.init.task.all.MMKVInitTask;
import com.tencent.submarine.init.task.all.NetworkBasicInitTask;
import com.tencent.submarine.init.task.all.PBServiceInitTask;
import com.tencent.submarine.init.task.all.PlatformInfoInitTask;
import com.tencent.submarine.init.task.all.SimpleTracerInitTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.all.TransportServiceInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the log, thread and PB services start once a class loader, and another
// test may have started them with other settings
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.tencent.submarine.init")
public class AttachBaseTasksTest {

    @Test
    public void priorityAndAttachBaseTasksStartTheirServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.submarine.basic.injector.Config.setContext(app);
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());

        // the priority tasks, as TaskEngineInitProxy runs them
        assertTrue(new HighPriorityTask().execute());
        assertTrue(new LoggerInitTask().execute());
        assertTrue(new MMKVInitTask().execute());
        assertTrue(new ThreadInitTask().execute());
        assertTrue(new SimpleTracerInitTask().execute());
        // then the attach-base tasks of this group, in AppLaunchInitTaskEngine's order
        assertTrue(new PlatformInfoInitTask().execute());
        assertTrue(new TransportServiceInitTask().execute());
        assertTrue(new NetworkBasicInitTask().execute());
        assertTrue(new PBServiceInitTask().execute());

        // the log service writes the app's lines into its own files
        QQLiveLog.i("AttachBaseTasksTest", "line after the logger task");
        IVBLogService log = RAFT.get(IVBLogService.class);
        log.syncFlush(2000);
        StringBuilder all = new StringBuilder();
        File[] files = new File(log.getLogFolderPath()).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().startsWith("SubmarineLog")) {
                all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        assertTrue(all.toString(), all.toString().contains("line after the logger task"));

        // the thread service runs work
        CountDownLatch ran = new CountDownLatch(1);
        RAFT.get(IVBThreadService.class).execIOTask(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        // the PB service is set up: a second start is refused
        assertFalse(VBPBServiceInitTask.ensureInit());
    }
}
