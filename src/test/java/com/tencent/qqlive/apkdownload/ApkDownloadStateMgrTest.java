/*
 * Runs one APK download from a local file through the whole download stack and checks that the
 * state manager sees package com.example.game reach state 11. The setup wires globals, a thread
 * executor, storage, a mounted external store with free space, a file-URL task and the APK
 * manager, then declares a FileProvider. A listener opens a latch on state 11 while the test pumps
 * the main looper, and queryState must then report the same state.
 */
package com.tencent.qqlive.apkdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.os.Looper;

import com.tencent.qqlive.apkdownload.listener.DownloadProgressListener;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.ApkManager;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.downloadimpl.v2.DownloadInitializer;
import com.tencent.videolite.android.downloadimpl.v2.DownloadInitializerTest.FileUrlTask;
import com.tencent.videolite.android.storage.StorageRegistry;
import com.tencent.videolite.android.threadimpl.DefaultThreadExecutor;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadStateMgrTest {

    @Test
    public void apkAddedThroughApkManagerEndsInDownloadedState() throws Exception {
        // Every global the download stack reads is set before DownloadInitializer and
        // ApkManager.init run.
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        ThreadManager2.getInstance().setDelegate(new DefaultThreadExecutor());
        StorageRegistry.install(() -> 0L, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StatFs for external storage gets equal total, free and available block counts, so the
        // store shows free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // HttpEngine gets a factory for FileUrlTask, the task type the downloader is initialised
        // with next.
        HttpEngine.register(FileUrlTask.class, FileUrlTask::new);
        DownloadInitializer.initialize(FileUrlTask.class, null);
        ApkManager.init();
        // the finished-download notice builds a FileProvider uri: declare the app's provider
        ProviderInfo provider = new ProviderInfo();
        provider.authority = RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider";
        provider.name = FileProvider.class.getName();
        provider.packageName = RuntimeEnvironment.getApplication().getPackageName();
        provider.metaData = new Bundle();
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.svc_qq_file_paths);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(provider);

        // A 2048-byte temp file of zeros stands in as the APK, and its file URI is the download
        // URL.
        File src = File.createTempFile("game", ".apk");
        Files.write(src.toPath(), new byte[2048]);
        ApkDownloadStateMgr stateMgr = new ApkDownloadStateMgr();
        CountDownLatch downloaded = new CountDownLatch(1);
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override public void onProgressChanged(String pkgName, int last, int current) { }
            @Override public void onStateChanged(String pkgName, int last, int current) {
                // Only state 11 for this package opens the latch; other packages and states are
                // ignored.
                if ("com.example.game".equals(pkgName) && current == 11) downloaded.countDown();
            }
        };
        stateMgr.addStateListener(listener);

        // The download is added through the registry's API, not the state manager, with no install
        // step and with the network state ignored.
        ApkMgrRegistry.getApkMgrApi().addDownload(ApkDownloadParams.newBuilder(src.toURI().toString())
                .setPackageName("com.example.game").setFileName("game.apk")
                .setInstallPolicy(ApkInstallPolicy.NONE).setNeedIgnoreNetState(true).build());

        // Waits at most 200 rounds of 50 ms, about 10 s, and idles the main looper between waits
        // so posted callbacks run.
        for (int i = 0; i < 200 && !downloaded.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("apk download did not finish", downloaded.getCount() == 0);
        int[] state = new int[1];
        // The callback writes into the array, and the assert reads it right away, so the answer
        // must come within the call.
        stateMgr.queryState("com.example.game", result -> state[0] = result);
        assertEquals(11, state[0]);
    }
}
