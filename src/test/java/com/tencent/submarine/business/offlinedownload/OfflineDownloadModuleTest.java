package com.tencent.submarine.business.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.submarine.StartRunner;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadParams;
import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadRecord;
import com.tencent.submarine.business.offlinedownload.impl.OfflineDownloadListenerImpl;
import com.tencent.submarine.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Offline download from the app's start on a device (the start command's host: external storage mounted): the
 * module finds the storage, the download service that it starts opens it, and a chosen episode is listed and moves on
 * as the downloader reports (its asset request fails).
 */
@RunWith(StartRunner.Host.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class OfflineDownloadModuleTest {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void chosenEpisodeIsListedAndMovesOnAsTheDownloaderReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a first start: the user agrees to the privacy terms, the launch chain goes on
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(com.tencent.submarine.R.id.tv_agree).performClick();
        // the module's launch task (a sub thread) starts the download service, which the system creates
        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (OfflineVideoDownloadService.class.getName().equals(next.getComponent().getClassName())) {
                    service = next;
                }
            }
        }
        Robolectric.buildService(OfflineVideoDownloadService.class, service).create();
        // the downloader opens the storage on its own thread; the user chooses an episode once it reports the storage
        // loaded (its reports reach listeners through the main looper, so none is missed before the loop idles it)
        AtomicBoolean loaded = new AtomicBoolean();
        OfflineDownloadModule.getOfflineDownloaderService().setDownloadListener(new OfflineDownloadListenerImpl() {
            @Override
            public void onLoadOfflineSuccess(String storageId) {
                loaded.set(true);
            }
        });
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        OfflineVideoDownloadManager.INSTANCE.startDownload(new OfflineDownloadParams("ev1", "sd", "ec1", "Orchard", "Seeds", "", "", true, "drama"));
        List<OfflineDownloadRecord> records = OfflineVideoDownloadManager.INSTANCE.getUnFinishedRecords();
        for (int i = 0; i < 100 && (records.isEmpty() || records.get(0).getStatus() != 4); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            records = OfflineVideoDownloadManager.INSTANCE.getUnFinishedRecords();
        }

        assertEquals(1, records.size());
        assertEquals("ev1", records.get(0).getVid());
        // 4: failed, with the error that the downloader reported
        assertEquals(4, records.get(0).getStatus());
        assertEquals(Integer.valueOf(TVKSDKMgr.NO_VIDEO_INFO_SERVICE), records.get(0).getErrorCode());
    }
}
