/*
 * Registers a listener on the offline download service from RAFT and runs the service's init with
 * a test config. It waits for the offline load to finish, then starts a download and waits for the
 * add operation to finish. Both waits alternate sleeping with running the main looper, giving work
 * on other threads and posts to the main looper time to deliver. The test then checks that the
 * listener saw operation 5 for vid1/shd with error 0, and that the stored record carries the given
 * global id and the storage id user1.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class VBOfflineDownloadServiceTest {

    /**
     * Supplies one storage device, user1, rooted at the folder passed in and made current. The
     * platform and guid are fixed, no app key or initial user data is set, the initial
     * multiple-download limit is 1, and no keep-alive manager is given.
     */
    private static class Config implements IVBOfflineDownloadServiceConfig {
        private final String mDir;
        /**
         * One scheduler per config, returned every time the service asks for its pool.
         */
        private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

        Config(String dir) {
            mDir = dir;
        }

        @Override public String getAppKey() { return ""; }
        @Override public String getPlatform() { return "10303"; }
        @Override public ScheduledExecutorService getOfflineDownloadThreadPoolExecutor() { return mExecutor; }
        @Override public String getInitialCurrentStorageId() { return "user1"; }
        @Override public Map<String, Object> getInitialUserData() { return new HashMap<>(); }
        @Override public Map<String, String> getInitialStorageDevices() { return Collections.singletonMap("user1", mDir); }
        @Override public int getInitialMultipleDownloadLimit() { return 1; }
        @Override public IVBDownloadServiceKeepAliveManager getKeepAliveManager() { return null; }
        @Override public String getStaGuid() { return "guid-1"; }
    }

    /**
     * Returns once box[0] is set or after 200 rounds of 50 ms, about 10 s. It does not assert, so
     * a timeout shows up in the checks that follow.
     */
    private static void idleUntil(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Same loop for a flag, except that it fails the test if the flag is still false after the
     * last round.
     */
    private static void idleUntil(boolean[] flag) throws InterruptedException {
        for (int i = 0; i < 200 && !flag[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(flag[0]);
    }

    @Test
    public void startDownloadAddsTheRecordInTheDownloadProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        IVBOfflineDownloadService service = RAFT.get(IVBOfflineDownloadService.class);
        final String[] added = {null};
        final boolean[] loaded = {false};
        IVBDownloadListener listener = new IVBDownloadListener() {
            @Override public void onDownloadFacadeNetworkChange(int i) { }
            @Override public void onDownloadOperateFinish(String vid, String format, int type, int error, String extra) {
                if (type == 5) {
                    added[0] = vid + "/" + format + "/" + error;
                }
            }
            @Override public void onDownloadProgress(String vid, String format, long p, int s, int e, long size, String path, long t) { }
            @Override public void onDownloadStatusChange(String vid, String format, int s, int e, String path) { }
            @Override public void onLoadOfflineSuccess(String vid) {
                loaded[0] = true;
            }
            @Override public void onSwitchVideoStorage(String dir, int all) { }
            @Override public void onUpdateProcessChanged(int id, int p, int s, String e, IVBDownloadRecord r) { }
            @Override public void onVerifyOfflineFailed(String vid, String format, int t, long e) { }
        };
        // Registered before init, because the test then waits for the onLoadOfflineSuccess that
        // follows init.
        service.registerDownloadListener(listener);
        // The download process's start: the download engine, its storage and the process flag.
        VBOfflineDownloadServiceInitTask.init(new Config(app.getFilesDir().getAbsolutePath()), false);
        // A download is started only after the offline load has finished.
        idleUntil(loaded);

        VBDownloadParam param = new VBDownloadParam("vid1", "shd", false);
        param.setGlobalId("g1");
        // The call's true result and the later add callback are checked separately.
        assertTrue(service.startDownload(param, null));
        idleUntil(added);

        // operation 5 (add) finished with no error
        assertEquals("vid1/shd/0", added[0]);
        // The record is looked up by vid and format. Its storage is the current storage id from
        // the config, user1, not the folder path.
        IVBDownloadRecord record = service.getDownloadRecord("vid1", "shd");
        assertEquals("g1", record.getGlobalId());
        assertEquals("user1", record.getStorage());
    }
}
