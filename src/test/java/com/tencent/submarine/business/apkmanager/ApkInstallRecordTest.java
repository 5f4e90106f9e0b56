/*
 * Starts the thread, download and apk-manager modules in order, stores a finished download record
 * for one package, then broadcasts ACTION_PACKAGE_ADDED for that package and waits for the
 * download table to empty. The record must be gone within at most 50 rounds of idling the main
 * looper and sleeping 100 ms, about five seconds.
 */
package com.tencent.submarine.business.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.download.v2.db.DownloadDBServer;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.init.task.AppCreateServiceTasksTest;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.main.ApkMgrModuleInitTask;
import com.tencent.submarine.init.task.main.DownloadModuleInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A finished apk download's record is dropped once the system reports the package installed. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the download and apk modules are set up once a class loader
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class,
        instrumentedPackages = {"com.tencent.submarine.init", "com.tencent.submarine.basic.download", "com.tencent.submarine.business.apkmanager"})
public class ApkInstallRecordTest {

    @Test
    @SuppressWarnings("unchecked")
    public void installedPackageRemovesItsDownloadRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.submarine.basic.injector.Config.setContext(app);
        // Initialization runs only once per process; the executor runs each task on the calling
        // thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // Run in this order, thread setup before the download module and the apk manager.
        new ThreadInitTask().execute();
        new DownloadModuleInitTask().execute();
        new ApkMgrModuleInitTask().execute();

        // The store for ApkDownloadParams records; the same instance is queried before and after
        // the broadcast.
        com.tencent.submarine.basic.download.v2.db.DownloadDBApi db = DownloadDBServer.get(ApkDownloadParams.class);
        ApkDownloadParams params = ApkDownloadParams.newBuilder("https://example.invalid/game.apk").pkgName("com.example.game").build();
        // The record starts in FINISH state; the size check confirms it is stored before the
        // broadcast is sent.
        db.synAdd(db.create(params, DownloadStateV2.FINISH, null));
        assertEquals(1, db.synQueryAll().size());

        // The package: uri carries the same package name as pkgName above.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Polls up to 50 times and stops as soon as the table is empty; each round runs due
        // main-looper tasks, which delivers the broadcast, and sleeps 100 ms for work on other
        // threads.
        for (int i = 0; i < 50 && !db.synQueryAll().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(db.synQueryAll().isEmpty());
    }
}
