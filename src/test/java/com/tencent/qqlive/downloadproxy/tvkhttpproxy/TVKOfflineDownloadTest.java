/*
 * Exercises the offline download manager that TVKFactoryManager returns after
 * TVKTencentDownloadProxy.init. Each test registers an IVBDownloadListener and waits on
 * CountDownLatch objects with a 10 s limit, because loads and operation results arrive through the
 * listener. The first test selects a storage, starts one download, and checks the reported add
 * operation, the record list, a database reload and the stored record's fields. The second checks
 * the order of events when a switch to an unset storage comes before a switch to a set one.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TVKOfflineDownloadTest {

    /**
     * Fixed answers for the app values the proxy asks for; isAuthorized returns true and log lines
     * are dropped.
     */
    private static class AppUtils implements ITVKUtils {
        @Override public void printLog(String file, int line, int level, String tag, String msg) { }
        @Override public String getStaGuid() { return "guid-1"; }
        @Override public String getAppKey() { return ""; }
        @Override public int getEncryptVer() { return 0; }
        @Override public String getAppVer() { return "1.0"; }
        @Override public String getPlatfrom() { return "10303"; }
        @Override public String getOnlineSdtfrom() { return ""; }
        @Override public boolean isAuthorized() { return true; }
        @Override public String getHostConfig() { return ""; }
        @Override public String getPlayerVersion() { return ""; }
    }

    @Test
    public void startedDownloadIsRecordedReportedAndKeptInTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TVKTencentDownloadProxy.init(context, "", new AppUtils(), null);
        ITVKDownloadManager manager = TVKFactoryManager.getDownloadManager();

        // One latch waits for the storage load and the other for the operation result.
        final CountDownLatch loaded = new CountDownLatch(1);
        final CountDownLatch added = new CountDownLatch(1);
        final AtomicReference<String> operation = new AtomicReference<>();
        manager.setDownloadListener(new IVBDownloadListener() {
            @Override public void onDownloadFacadeNetworkChange(int i) { }
            // Packs the callback into one string, so a single assertion checks the vid,
            // definition, operation type and error code together.
            @Override public void onDownloadOperateFinish(String vid, String definition, int operateType, int errorCode, String extraInfo) {
                operation.set(vid + "/" + definition + "/" + operateType + "/" + errorCode);
                added.countDown();
            }
            @Override public void onDownloadProgress(String vid, String definition, long currentSize, int state, int errorCode, long fileSize, String filePath, long periodDownloadTime) { }
            @Override public void onDownloadStatusChange(String vid, String definition, int state, int errorCode, String filePath) { }
            @Override public void onLoadOfflineSuccess(String vid) { loaded.countDown(); }
            @Override public void onSwitchVideoStorage(String saveDir, int all) { }
            @Override public void onUpdateProcessChanged(int taskId, int percentage, int status, String errCode, IVBDownloadRecord record) { }
            @Override public void onVerifyOfflineFailed(String vid, String definition, int errCodeType, long errCode) { }
        });
        // A storage has to be set under a name before switching to it. The switch triggers the
        // offline load that releases the loaded latch.
        manager.setVideoStorage("user1", context.getFilesDir().getAbsolutePath());
        manager.switchVideoStorage("user1");
        // await returns false if the load callback does not arrive within 10 s, which fails the
        // test.
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        TVKDownloadParam param = new TVKDownloadParam("vid1", "shd", false);
        param.setGlobalId("g1");
        // startDownload must return true. The add result arrives later through
        // onDownloadOperateFinish, hence the second latch.
        assertTrue(manager.startDownload(param, null));
        assertTrue(added.await(10, TimeUnit.SECONDS));

        // 5 is the add operation, 0 no error
        assertEquals("vid1/shd/5/0", operation.get());
        // Exactly one record exists, the one for the started download.
        assertEquals(1, manager.getAllDownloadRecords().size());
        // the record survives a reload from the storage's database
        assertEquals(0, TVKDatabaseManager.getInstace().loadRecord());
        // Looked up by vid and definition after the reload, the record still carries the global id
        // set on the param and the storage it was started under.
        IVBDownloadRecord record = manager.getDownloadRecord("vid1", "shd");
        assertEquals("g1", record.getGlobalId());
        assertEquals("user1", record.getStorage());
    }

    @Test
    public void failedStorageSwitchReportsNoLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TVKTencentDownloadProxy.init(context, "", new AppUtils(), null);
        ITVKDownloadManager manager = TVKFactoryManager.getDownloadManager();

        // Both callbacks append to one list in arrival order, and this list type tolerates appends
        // from callback threads while the test thread reads it.
        final List<String> events = new CopyOnWriteArrayList<>();
        final CountDownLatch loaded = new CountDownLatch(1);
        manager.setDownloadListener(new IVBDownloadListener() {
            @Override public void onDownloadFacadeNetworkChange(int i) { }
            @Override public void onDownloadOperateFinish(String vid, String definition, int operateType, int errorCode, String extraInfo) { }
            @Override public void onDownloadProgress(String vid, String definition, long currentSize, int state, int errorCode, long fileSize, String filePath, long periodDownloadTime) { }
            @Override public void onDownloadStatusChange(String vid, String definition, int state, int errorCode, String filePath) { }
            // The load callback passes the storage name in its vid argument, as the expected "load
            // user2" entry shows.
            @Override public void onLoadOfflineSuccess(String vid) { events.add("load " + vid); loaded.countDown(); }
            @Override public void onSwitchVideoStorage(String saveDir, int all) { events.add("switch " + saveDir + " " + all); }
            @Override public void onUpdateProcessChanged(int taskId, int percentage, int status, String errCode, IVBDownloadRecord record) { }
            @Override public void onVerifyOfflineFailed(String vid, String definition, int errCodeType, long errCode) { }
        });
        // "user3" was never set, so its switch fails (-2); the later switch to "user2" succeeds.
        manager.setVideoStorage("user2", context.getFilesDir().getAbsolutePath());
        manager.switchVideoStorage("user3");
        manager.switchVideoStorage("user2");
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        // The failed switch reports -2 and the successful one reports 0. Only the successful
        // storage is loaded, and its load comes after its switch event.
        assertEquals(Arrays.asList("switch user3 -2", "switch user2 0", "load user2"), events);
    }
}
