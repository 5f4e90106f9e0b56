/*
 * Sends a request through the RAFT-registered IVBPBService instead of calling VBPBSender directly,
 * checking that service setup wires the caller's network, store, log and executor into the PB
 * stack. The test starts RAFT only if no earlier test in the JVM has, sets up the KV service and
 * the platform info service, then hands a VBPBInitConfig to VBPBServiceInitTask and registers
 * DispatchResponse as the parser for DispatchRequest. FakeServerNetwork decodes the framed
 * request, records its head and replies at once through the listener, so with Runnable::run as the
 * executor the answer is in place by the time send returns.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import okio.ByteString;
import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBPBServiceTest {

    /** Plays the server behind the network: unframes the tRPC request and answers with a framed response. */
    private static class FakeServerNetwork implements IVBPBNetwork {
        /**
         * Last decoded request head; the test reads its callee.
         */
        final AtomicReference<RequestProtocol> head = new AtomicReference<>();
        /**
         * Backs getAutoIncrementId; pre-increment starts the ids at 1.
         */
        private int mId;

        @Override
        public void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headers) {
            try {
                byte[] frame = request.getRequestBytes();
                // Only gzip-encoded requests are inflated before parsing.
                if ("gzip".equals(headers.get("Content-Encoding"))) {
                    GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(frame));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    frame = out.toByteArray();
                }
                ByteBuffer in = ByteBuffer.wrap(frame);
                // Reads the 2-byte marker and the 2 bytes after it as one int, without checking
                // either.
                in.getInt();
                // Then come the 4-byte total length and the 2-byte head length; the head starts at
                // offset 16 and the body runs from the head's end to total, so total 46 with a
                // 20-byte head leaves 10 body bytes.
                int total = in.getInt();
                int headLen = in.getShort();
                head.set(RequestProtocol.ADAPTER.decode(ByteString.of(frame, 16, headLen)));
                DispatchRequest body = DispatchRequest.ADAPTER.decode(ByteString.of(frame, 16 + headLen, total - 16 - headLen));

                // Echoing request_id lets the sender pair the answer with its request; ret and
                // func_ret are 0, so the answer counts as a success.
                byte[] rspHead = new ResponseProtocol.Builder().request_id(head.get().request_id).ret(0).func_ret(0)
                        .build().encode();
                // The body echoes the request's appKey into ipInfo, which the test asserts on.
                byte[] rspBody = new DispatchResponse(0, Collections.<String, trpc.ias.accessDispQuery.DispatchUnitResult>emptyMap(),
                        "answer-to-" + body.appKey, Collections.<String, String>emptyMap()).encode();
                // Same 16-byte header the request used: marker 0x930, a zero short, the total
                // length taken from the buffer capacity, the head length, then a zero short and a
                // zero int.
                ByteBuffer out = ByteBuffer.allocate(16 + rspHead.length + rspBody.length);
                out.putShort((short) 0x930).putShort((short) 0).putInt(out.capacity())
                        .putShort((short) rspHead.length).putShort((short) 0).putInt(0);
                out.put(rspHead).put(rspBody);
                VBPBNetworkError error = new VBPBNetworkError();
                error.setErrorCode(0);
                VBPBNetworkResponse response = new VBPBNetworkResponse();
                response.setResponseBytes(out.array());
                // Delivered before sendRequest returns, so the whole listener chain runs on the
                // test thread.
                listener.onRequestFinish(error, response);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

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
    public void requestThroughTheRaftServiceReachesTheNetworkAndTheAnswerComesBack() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // The KV store lives under the app's files directory and is set up before the platform
        // info and PB services are initialised.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        // device and version info come from the platform info service, as in the app
        RAFT.get(IVBPlatformInfoService.class).init(1, "pbtest", 1, 35);

        FakeServerNetwork network = new FakeServerNetwork();
        // Plain in-memory map behind the IVBPBKV given to the config.
        final Map<String, Object> kv = new HashMap<>();
        // All four collaborators are set; Runnable::run keeps the send synchronous.
        VBPBInitConfig config = VBPBInitConfig.Builder.newBuilder()
                .setNetworkImpl(network)
                .setKVImpl(new IVBPBKV() {
                    @Override public <T> T getObjSync(String s, Class<T> c) { return c.cast(kv.get(s)); }
                    @Override public String getString(String s, String def) { return kv.containsKey(s) ? (String) kv.get(s) : def; }
                    @Override public void put(String s, String v) { kv.put(s, v); }
                    @Override public void put(String s, byte[] bytes, boolean b) { kv.put(s, bytes); }
                    @Override public void registerValueChangeListener(OnValueChangeListener l) { }
                })
                .setLogImpl(new IVBPBLog() {
                    @Override public void d(String s, String s1) { }
                    @Override public void e(String s, String s1) { }
                    @Override public void e(String s, String s1, Throwable t) { }
                    @Override public void i(String s, String s1) { }
                })
                .setExecutorsImpl(Runnable::run)
                .build();
        VBPBServiceInitTask.init(config);
        VBPBServiceInitTask.doInit(config); // an earlier test in the JVM may have started PB on another network

        // The service comes from RAFT, so it is whatever RAFT registered for IVBPBService, not an
        // object the test built.
        IVBPBService service = RAFT.get(IVBPBService.class);
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers = new HashMap<>();
        parsers.put(DispatchRequest.class, DispatchResponse.ADAPTER);
        // Registers DispatchResponse.ADAPTER as the decoder for answers to DispatchRequest before
        // anything is sent.
        service.init(parsers);

        final AtomicReference<DispatchResponse> answer = new AtomicReference<>();
        // The null argument sits between the function name and the listener, as in the direct
        // sender test; onFailure throws, so any failure fails the test.
        service.send(new DispatchRequest.Builder().setAppKey("app-2").build(), "trpc.test.Dispatch", "Query", null,
                new IVBPBListener<DispatchRequest, DispatchResponse>() {
                    @Override
                    public void onSuccess(int id, DispatchRequest req, DispatchResponse rsp) {
                        answer.set(rsp);
                    }

                    @Override
                    public void onFailure(int id, int code, DispatchRequest req, DispatchResponse rsp, Throwable t) {
                        throw new AssertionError("failed with " + code, t);
                    }
                });

        // The callee reached the fake unchanged and the answer carries the echoed appKey, so both
        // directions passed through the service.
        assertEquals("trpc.test.Dispatch", network.head.get().callee.utf8());
        assertEquals("answer-to-app-2", answer.get().ipInfo);
    }
}
