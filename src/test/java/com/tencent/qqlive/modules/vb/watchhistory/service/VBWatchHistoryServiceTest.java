/*
 * Robolectric tests of the watch-history service. Each test brings up RAFT and the services it
 * depends on, sets the service up for the PB protocol, writes records through updateWatchRecord
 * and reads them back. Writes report completion through a callback, so the tests wait on a latch
 * before reading with getWatchRecord and getAllWatchRecords. The second test injects a clock
 * through the config provider so later writes carry later times, and checks that the full list is
 * ordered newest first.
 */
package com.tencent.qqlive.modules.vb.watchhistory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchHistoryServiceProtocolType;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBWatchHistoryServiceTest {

    /**
     * Starts the dependencies in order (KV, transport, network with a fixed domain, PB) and only
     * then fetches the watch-history service from RAFT. Every test calls this, so each init runs
     * again within the same JVM.
     */
    private static IVBWatchHistoryService startService() {
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // what the app's start sets up before the history manager's login monitor needs it
        VBKVServiceInitTask.init(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/kv", null);
        VBTransportServiceInitTask.init();
        // Empty IP values, operator type 0 and a fixed test domain; dual race is off.
        VBNetworkServiceInitTask.init(new IVBNetworkConfig() {
            public String getClientV4Ip() { return ""; }
            public String getClientV6Ip() { return ""; }
            public int getOperatorType() { return 0; }
            public String getServerDomain() { return "pb.test.local"; }
            public String getServerV4Ip() { return ""; }
            public String getServerV6Ip() { return ""; }
            public boolean isDualRaceEnable() { return false; }
        });
        // The PB service is started with a null argument.
        VBPBServiceInitTask.init(null);
        IVBWatchHistoryService service = RAFT.get(IVBWatchHistoryService.class);
        return service;
    }

    @Test
    public void anUpdatedRecordIsStoredAndReadBackByItsKey() throws Exception {
        IVBWatchHistoryService service = startService();
        // as the app does: PB protocol, the rest default
        service.setup(new IVBWatchHistoryConfigProvider() {
            public VBWatchHistoryServiceProtocolType getProtocolType() { return VBWatchHistoryServiceProtocolType.VBWatchHistoryServicePBProtocol; }
        });

        // Only cid, vid and videoTime are set; everything else stays as create() leaves it.
        VBWatchRecord record = VBWatchRecord.create();
        record.cid = "jobtests_cid";
        record.vid = "jobtests_vid";
        record.videoTime = 42;
        // A one-slot array carries the written record out of the callback; countDown followed by
        // await orders that write before the reads below.
        VBWatchRecord[] stored = new VBWatchRecord[1];
        CountDownLatch written = new CountDownLatch(1);
        service.updateWatchRecord(record, r -> { stored[0] = r; written.countDown(); });

        assertTrue(written.await(5, TimeUnit.SECONDS));
        // With only cid set, the record's key id equals the cid.
        assertEquals("jobtests_cid", stored[0].getKeyId());
        // callers pass lid, cid, vid, pid in this order
        VBWatchRecord read = service.getWatchRecord(null, "jobtests_cid", null, null);
        assertNotNull(read);
        // The value written, 42, comes back on the stored record.
        assertEquals(42, read.videoTime);
        // The record returned by getWatchRecord is also an element of the full list.
        assertTrue(service.getAllWatchRecords().contains(read));
    }

    @Test
    public void allRecordsComeNewestFirst() throws Exception {
        IVBWatchHistoryService service = startService();
        // Starts at 1,000,000 and each call to getNowTimeMillis returns 1000 more, so if each
        // update reads the clock once, order_old gets 1,001,000 and order_new 1,002,000.
        AtomicLong clock = new AtomicLong(1_000_000L);
        service.setup(new IVBWatchHistoryConfigProvider() {
            public VBWatchHistoryServiceProtocolType getProtocolType() { return VBWatchHistoryServiceProtocolType.VBWatchHistoryServicePBProtocol; }
            public long getNowTimeMillis() { return clock.addAndGet(1000); }
        });
        // Counts both writes; the reads below wait until both callbacks have run.
        CountDownLatch written = new CountDownLatch(2);
        for (String cid : new String[]{"order_old", "order_new"}) {
            VBWatchRecord record = VBWatchRecord.create();
            record.cid = cid;
            // Records carry only a cid and are written in array order, older first.
            service.updateWatchRecord(record, r -> written.countDown());
        }
        assertTrue(written.await(5, TimeUnit.SECONDS));
        List<VBWatchRecord> all = service.getAllWatchRecords();
        // The newer record must sit at a smaller index than the older one.
        assertTrue(all.indexOf(service.getWatchRecord(null, "order_new", null, null))
                < all.indexOf(service.getWatchRecord(null, "order_old", null, null)));
    }
}
