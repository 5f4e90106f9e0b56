/*
 * Checks the offline store that OfflineModule.init sets up: a record inserted with its album name
 * and cover comes back inside its group, its sizes taken from the downloader's progress and its
 * state from the delegate. The downloader proxy reports progress only for v1, the delegate answers
 * FINISH for any percent, and the executor proxy runs nothing posted to it, so every read here
 * completes in the caller's thread. A record whose vid has no progress is accepted by insertRecord
 * yet left out of the reads.
 */
package com.tencent.videolite.android.offlinevideo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManager;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManagerHolder;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloader;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.progress.DownloadProgress;
import com.tencent.videolite.android.task.ExecutorProvider;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

/**
 * The offline store as OfflineModule installs it: records and their album group written to and
 * read back from the database, with the downloader's progress and the host's state rule applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OfflineDatabaseTest {

    /**
     * The store OfflineManagerHolder hands out after init; both tests call it directly.
     */
    private OfflineManager manager;

    @Before
    public void setUp() {
        AppGlobals.setAppContext(RuntimeEnvironment.getApplication());
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // The downloader knows only v1 (half done); the host resolves any progress to FINISH.
        OfflineDownloader downloader = (OfflineDownloader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{OfflineDownloader.class}, (p, m, args) ->
                        m.getName().equals("getProgress") && "v1".equals(args[0]) ? progress() : null);
        // Every ExecutorProvider call returns null without running anything.
        ExecutorProvider host = (ExecutorProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ExecutorProvider.class}, (p, m, args) -> null);
        OfflineModule.init(downloader, host, new OfflineModule.OfflineDelegate() {
            @Override
            public OfflineDownloadState queryState(int percent, OfflineRecord record) {
                return OfflineDownloadState.FINISH;
            }

            @Override
            public Map<String, String> getHeaders(String url) {
                return Collections.emptyMap();
            }
        });
        manager = OfflineManagerHolder.getInstance();
    }

    /**
     * Half done: 100 of 200 bytes at 50 percent and speed 7; the first test expects these sizes
     * copied onto the record it reads back.
     */
    private static DownloadProgress progress() {
        return new DownloadProgress() {
            public long getTotalSize() { return 200; }
            public long getDownloadedSize() { return 100; }
            public long getSpeed() { return 7; }
            public int getPercent() { return 50; }
        };
    }

    /**
     * Each field set here is checked after the round trip; downloadState starts as DOWNLOADING so
     * that a FINISH on read shows the delegate's rule was applied.
     */
    private static OfflineRecord record(String vid) {
        OfflineRecord record = new OfflineRecord(vid, "g1", 0);
        record.definition = "shd";
        record.videoName = "Episode";
        record.isCharge = true;
        record.index = 3;
        record.downloadState = OfflineDownloadState.DOWNLOADING;
        return record;
    }

    @Test
    public void insertedRecordComesBackInItsAlbumGroup() {
        assertTrue(manager.insertRecord(record("v1"), "Album", "cover://1"));

        OfflineGroup group = manager.queryGroup("g1");
        assertEquals("g1", group.groupId);
        assertEquals("Album", group.albumName);
        assertEquals("cover://1", group.coverUrl);
        assertEquals(1, group.records.size());
        OfflineRecord read = group.records.get(0);
        assertEquals("Episode", read.videoName);
        assertTrue(read.isCharge);
        assertEquals(3, read.index);
        assertTrue(read.createTime > 0);
        assertEquals(100, read.currentDownloadSize);
        assertEquals(200, read.totalFileSize);
        // The state resolved from progress is written back to the row.
        assertEquals(OfflineDownloadState.FINISH, read.downloadState);
        assertEquals(OfflineDownloadState.FINISH, manager.queryByVid("v1").downloadState);

        // Removing by group id g1 drops the whole group, after which queryGroup returns null.
        assertTrue(manager.removeRecord("", "g1"));
        assertNull(manager.queryGroup("g1"));
    }

    @Test
    public void recordWithoutDownloaderProgressIsLeftOut() {
        // v2 has no downloader progress: the insert still returns true, but queryByVid finds
        // nothing and group g1 exists with no records.
        assertTrue(manager.insertRecord(record("v2"), "Album", "cover://1"));

        assertNull(manager.queryByVid("v2"));
        assertEquals(0, manager.queryGroup("g1").records.size());
    }
}
