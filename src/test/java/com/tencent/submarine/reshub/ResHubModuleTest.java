/*
 * Sets the injector context, initialises RAFT with an inline executor, runs the thread init task
 * and installs the app's ResHubDownloadStorageImpl as the hub's download storage delegate. It then
 * asks the hub for the unzip folder of a version-3 "submarine_fonts" request. The expected path is
 * the common root dir joined with "resources", the resource id, the "online" value, the version
 * and the resource id again. A change to the storage adapter's folder layout therefore fails this
 * test.
 */
package com.tencent.submarine.reshub;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.rdelivery.reshub.ResConfig;
import com.tencent.rdelivery.reshub.ResConfigExtKt;
import com.tencent.rdelivery.reshub.core.AppInfo;
import com.tencent.rdelivery.reshub.core.ResHubCenter;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.core.ResLoadRequest;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.init.task.AppCreateServiceTasksTest;
import com.tencent.submarine.init.task.all.ThreadInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The hub, given the app's storage adapter, unpacks resources into the app's own resource folders. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the hub's delegates are set once a class loader
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class,
        instrumentedPackages = {"com.tencent.rdelivery.reshub", "com.tencent.submarine.reshub"})
public class ResHubModuleTest {

    @Test
    public void hubUnpacksIntoTheAppResourceFolder() {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.submarine.basic.injector.Config.setContext(app);
        // RAFT may already be running from another test in the JVM. It is initialised only once
        // here, with an executor that runs tasks on the calling thread and SLA reporting turned
        // off.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        new ThreadInitTask().execute();
        // as ResHubModule.init hands the app's storage adapter to the hub
        ResHubCenter.INSTANCE.setDownloadStorageDelegate(new ResHubDownloadStorageImpl());

        // The version 3 becomes the last folder of the expected version path below.
        ResConfig config = new ResConfig();
        config.version = 3;
        config.downloadUrl = "https://example.invalid/fonts.zip";
        // The "online" value passed to AppInfo appears as the folder after the resource id in the
        // expected path.
        ResLoadRequest request = new ResLoadRequest("submarine_fonts", new AppInfo("app", "key", TargetType.AndroidApp, "online"), null, Runnable::run);
        request.setResConfig(config);

        // For a root dir R this gives R/resources/submarine_fonts/online/3, and the unzip folder
        // adds /submarine_fonts under it.
        String version = FileUtil.getCommonRootDir() + File.separator + "resources" + File.separator
                + "submarine_fonts" + File.separator + "online" + File.separator + "3";
        assertEquals(version + File.separator + "submarine_fonts", ResConfigExtKt.getUnZipResDir(request));
    }
}
