/*
 * Checks that QuickPlayModel passes on only answers to the request it last sent. The test starts
 * RAFT if needed and sets up the KV, platform info and PB services with an IdNetwork that only
 * hands out ids and a store that holds nothing, then calls loadData for one vid. It then feeds
 * onSuccess twice by hand: an answer under a foreign request id must not reach the listener, while
 * one carrying the model's own mRequestId, read by reflection, must deliver its video list once
 * the main looper runs.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoRequest;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoResponse;
import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayModelTest {

    /** Hands out request ids; the batch message names no service, so nothing reaches sendRequest. */
    private static class IdNetwork implements IVBPBNetwork {
        /**
         * Pre-increment hands out ids from 1.
         */
        private int mId;
        @Override public void sendRequest(VBPBNetworkRequest r, IVBPBNetworkListener l, Map<String, String> h) { }
        @Override public void cancel(int i) { }
        @Override public int getAutoIncrementId() { return ++mId; }
        @Override public String getClientV4Ip() { return ""; }
        @Override public String getDomain() { return "pb.test.local"; }
        @Override public List<String> getDomainList() { return Collections.singletonList("pb.test.local"); }
        @Override public int getOperatorType() { return 0; }
        @Override public void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener l) { }
        @Override public void registerNetworkStateListener(IVBPBNetworkStateListener l) { }
        @Override public void setNacList(Map<String, VBPBNetworkNacListInfo> map) { }
        @Override public void startMonitor() { }
    }

    @Test
    public void loadDataSendsTheBatchAndOnlyTheLatestAnswerReachesTheListener() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "quickplaytest", 1, 35);
        VBPBServiceInitTask.init(VBPBInitConfig.Builder.newBuilder().setNetworkImpl(new IdNetwork())
                .setKVImpl(new IVBPBKV() {
                    // The store is always empty: reads return null or the default and writes are
                    // dropped.
                    @Override public <T> T getObjSync(String s, Class<T> c) { return null; }
                    @Override public String getString(String s, String def) { return def; }
                    @Override public void put(String s, String v) { }
                    @Override public void put(String s, byte[] bytes, boolean b) { }
                    @Override public void registerValueChangeListener(OnValueChangeListener l) { }
                })
                .setLogImpl(new IVBPBLog() {
                    @Override public void d(String s, String s1) { }
                    @Override public void e(String s, String s1) { }
                    @Override public void e(String s, String s1, Throwable t) { }
                    @Override public void i(String s, String s1) { }
                })
                .setExecutorsImpl(Runnable::run).build());

        final List<List<TVKPlayRspVideoInfo>> pages = new ArrayList<>();
        QuickPlayModel model = new QuickPlayModel();
        // The listener records each delivered video list; the cache keys and the "hd" definition
        // are passed as-is for the single vid v1.
        model.loadData(new QuickPlayModelListener(QuickPlayNetCacheKey.of(1, "wifi"), new QuickPlayVideoCacheKey("hd"),
                (net, video, list) -> pages.add(list)), "hd", Collections.singletonList("v1"));

        VBPBResponse<TVKPlayGetBatchVInfoResponse> response = new VBPBResponse<>();
        response.setResponseMessage(new TVKPlayGetBatchVInfoResponse.Builder()
                .videoList(Collections.singletonList(new TVKPlayRspVideoInfo.Builder().vid("v1").build())).build());
        VBPBRequest<TVKPlayGetBatchVInfoRequest> request = new VBPBRequest<>();
        // Negative, so it cannot equal the positive id the model holds, which is checked below.
        request.setRequestId(-99);
        model.onSuccess(request, response);
        // Delivery may be posted to the main thread; idling the looper runs anything posted, so
        // the empty check means something.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.isEmpty());

        // the id the PB service gave this request (the service may have been set up by an earlier test)
        java.lang.reflect.Field requestId = QuickPlayModel.class.getDeclaredField("mRequestId");
        // mRequestId is private, so setAccessible comes before reading the id the model got when
        // loadData sent its request.
        requestId.setAccessible(true);
        assertTrue(requestId.getInt(model) > 0);
        // The same response, now under the model's own id, must reach the listener once the looper
        // runs.
        request.setRequestId(requestId.getInt(model));
        model.onSuccess(request, response);
        shadowOf(Looper.getMainLooper()).idle();
        // The first delivered page holds the vid from the response.
        assertEquals("v1", pages.get(0).get(0).vid);
    }
}
