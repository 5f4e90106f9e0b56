package com.tencent.submarine.init.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;
import com.tencent.qqlive.toast.ToastConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.net.NetworkManager;
import com.tencent.submarine.basic.download.v2.DownloadMgrServer;
import com.tencent.submarine.basic.imageloaderimpl.report.ImageLoadListener;
import com.tencent.submarine.basic.storage.StorageModule;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.font.wrapper.FontKVWrapper;
import com.tencent.submarine.init.task.all.FontInitTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.main.ApkMgrModuleInitTask;
import com.tencent.submarine.init.task.main.CheckMainModuleInitTask;
import com.tencent.submarine.init.task.main.DownloadModuleInitTask;
import com.tencent.submarine.init.task.main.LaunchConfigTabUpdateTask;
import com.tencent.submarine.init.task.main.NetworkChangedRefreshTask;
import com.tencent.submarine.init.task.main.StorageModuleInitTask;
import com.tencent.submarine.init.task.main.ToastInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The module set-up launch tasks of this group, each run as the launch engine runs it. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the modules these tasks set up are set once a class loader
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class,
        instrumentedPackages = {"com.tencent.submarine.init", "com.tencent.submarine.basic", "com.tencent.submarine.font"})
public class LaunchModuleTasksTest {

    @Test
    public void tasksSetUpTheirModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.submarine.basic.injector.Config.setContext(app);
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        assertTrue(new ThreadInitTask().execute()); // a priority task, run before these

        // fonts are looked up in the app's font settings
        assertTrue(new FontInitTask().execute());
        assertEquals("", FontKVWrapper.getFontPathFromKV("NO_SUCH_FONT"));

        // storage: no warning floor, IO work goes to the app's IO threads
        assertTrue(new StorageModuleInitTask().execute());
        assertEquals(0L, StorageModule.getStorageConfig().getMinWarningAvailableStorage());
        CountDownLatch ran = new CountDownLatch(1);
        StorageModule.getThreadProxy().io(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        // toasts are shown through the app's toast helper
        assertTrue(new ToastInitTask().execute());
        ToastConfig.getToaster().showToastShort("hello");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // the network receiver is registered
        assertTrue(new NetworkChangedRefreshTask().execute());
        assertNotNull(NetworkManager.getNetworkMonitorReceiver());

        // apk downloads get their own download manager, after the download module (the engine's order)
        assertTrue(new DownloadModuleInitTask().execute());
        assertTrue(new ApkMgrModuleInitTask().execute());
        assertNotNull(DownloadMgrServer.get(ApkDownloadParams.class));

        // the image loader is set up with the app's load listener
        assertTrue(new CheckMainModuleInitTask().execute());
        assertTrue(VBImageLoadManager.getInstance().getConfig().getImageLoadListener() instanceof ImageLoadListener);

        // remote launch toggles are copied into the local launch settings
        Map<String, Boolean> toggles = new HashMap<>();
        toggles.put("toggle_launch_speeder", true);
        toggles.put("toggle_launch_logger_async", true);
        toggles.put("toggle_launch_ark", false);
        TabManagerHelper.setDebugToggles(toggles);
        SharedPreferences sp = app.getSharedPreferences("sp_submarine", 0);
        sp.edit().putBoolean("toggle_launch_ark", true).commit();
        assertTrue(new LaunchConfigTabUpdateTask().execute());
        assertTrue(sp.getBoolean("toggle_launch_speeder", false));
        assertFalse(sp.getBoolean("toggle_launch_ark", true));
    }
}
