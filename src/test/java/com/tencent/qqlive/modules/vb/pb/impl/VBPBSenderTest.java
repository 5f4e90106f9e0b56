/*
 * Drives VBPBSender end to end against an in-process fake server. Each test sets up the PB stack
 * with no-op logging, a map-backed store, an executor that runs tasks on the calling thread and a
 * FakeServerNetwork, then registers DispatchResponse as the parser for DispatchRequest.
 * FakeServerNetwork unframes the request bytes, records the decoded head and body, and answers at
 * once through the listener with a framed ResponseProtocol head and a DispatchResponse body.
 * Because every step runs inline, the answer or failure has reached the test's listener by the
 * time send returns, so assertions can follow the call directly. The last test only checks how
 * getRequestFunc turns a service path into a function name.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
public class VBPBSenderTest {

    /** Plays the server: unframes the tRPC request, answers with a framed response. */
    private static class FakeServerNetwork implements IVBPBNetwork {
        /**
         * Last request head the fake decoded; tests read callee and func from it after send
         * returns.
         */
        final AtomicReference<RequestProtocol> head = new AtomicReference<>();
        /**
         * Last decoded request body; its appKey is echoed into the answer's ipInfo as "answer-to-"
         * plus the key.
         */
        final AtomicReference<DispatchRequest> body = new AtomicReference<>();
        /**
         * Value written into the response head's ret field; zero by default, and set before init
         * to make the sender report a server error.
         */
        int ret;

        @Override
        public void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headers) {
            try {
                byte[] frame = request.getRequestBytes();
                // Unzips only when the request's headers say gzip, so the decoding below sees the
                // same frame whether or not the sender compressed it.
                if ("gzip".equals(headers.get("Content-Encoding"))) {
                    frame = gunzip(frame);
                }
                // The frame is read in ByteBuffer's default big-endian order: a 2-byte marker that
                // must be 0x930, 2 bytes skipped, a 4-byte total frame length, a 2-byte head
                // length, then 6 more header bytes, so the head always starts at offset 16.
                ByteBuffer in = ByteBuffer.wrap(frame);
                assertEquals(0x930, in.getShort());
                in.getShort();
                int total = in.getInt();
                int headLen = in.getShort();
                // The total field must count the whole frame, header included; a 20-byte head and
                // a 10-byte body give 46.
                assertEquals(frame.length, total);
                RequestProtocol reqHead = RequestProtocol.ADAPTER.decode(ByteString.of(frame, 16, headLen));
                head.set(reqHead);
                // The body is whatever follows the head: with total 46 and head length 20 it is
                // bytes 36 to 45, length 46 - 16 - 20 = 10.
                body.set(DispatchRequest.ADAPTER.decode(ByteString.of(frame, 16 + headLen, total - 16 - headLen)));

                // Echoing request_id lets the sender match the answer to its pending request;
                // func_ret is always 0 and ret comes from the field above.
                byte[] rspHead = new ResponseProtocol.Builder().request_id(reqHead.request_id).ret(ret).func_ret(0)
                        .build().encode();
                byte[] rspBody = new DispatchResponse(0, Collections.<String, trpc.ias.accessDispQuery.DispatchUnitResult>emptyMap(), "answer-to-" + body.get().appKey, Collections.<String, String>emptyMap()).encode();
                // Builds the answer in the same 16-byte layout it parsed: the total length written
                // is the buffer capacity, 16 + head + body, and the trailing short and int are
                // zero.
                ByteBuffer out = ByteBuffer.allocate(16 + rspHead.length + rspBody.length);
                out.putShort((short) 0x930).putShort((short) 0).putInt(out.capacity())
                        .putShort((short) rspHead.length).putShort((short) 0).putInt(0);
                out.put(rspHead).put(rspBody);
                VBPBNetworkError error = new VBPBNetworkError();
                error.setErrorCode(0);
                VBPBNetworkResponse response = new VBPBNetworkResponse();
                response.setResponseBytes(out.array());
                // Called inside sendRequest, so the sender's response handling runs before
                // sendRequest returns; error code 0 marks the transport as successful, leaving any
                // failure to the head's ret.
                listener.onRequestFinish(error, response);
            } catch (Exception e) {
                // Wraps checked decode and IO exceptions; assertEquals failures are Errors, not
                // Exceptions, so they pass through unwrapped.
                throw new RuntimeException(e);
            }
        }

        private static byte[] gunzip(byte[] data) throws Exception {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Copies 1 KB at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        @Override public void cancel(int i) { }
        private int mId;
        /**
         * Pre-increment makes the ids start at 1.
         */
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

    private static class MapKV implements IVBPBKV {
        final Map<String, Object> values = new HashMap<>();
        @Override public <T> T getObjSync(String s, Class<T> c) { return c.cast(values.get(s)); }
        @Override public String getString(String s, String def) { return values.containsKey(s) ? (String) values.get(s) : def; }
        @Override public void put(String s, String v) { values.put(s, v); }
        @Override public void put(String s, byte[] bytes, boolean b) { values.put(s, bytes); }
        @Override public void registerValueChangeListener(OnValueChangeListener l) { }
    }

    private static class NoLog implements IVBPBLog {
        @Override public void d(String s, String s1) { }
        @Override public void e(String s, String s1) { }
        @Override public void e(String s, String s1, Throwable t) { }
        @Override public void i(String s, String s1) { }
    }

    /**
     * Both init calls come before any send: the first installs the collaborators, the second maps
     * each request class to the adapter that decodes its answer.
     */
    private static void init(FakeServerNetwork network) {
        VBPBInitTask.init(VBPBInitConfig.Builder.newBuilder()
                .setLogImpl(new NoLog())
                .setKVImpl(new MapKV())
                .setNetworkImpl(network)
                .setExecutorsImpl(new IVBPBExecutors() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Runs each task on the caller's thread, so a whole send completes
                        // synchronously.
                        runnable.run();
                    }
                })
                .build());
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers = new HashMap<>();
        parsers.put(DispatchRequest.class, DispatchResponse.ADAPTER);
        VBPBInitTask.init(parsers);
    }

    @Test
    public void requestIsPackedSentAndTheAnswerUnpacked() {
        FakeServerNetwork network = new FakeServerNetwork();
        init(network);

        final AtomicReference<DispatchResponse> answer = new AtomicReference<>();
        DispatchRequest request = new DispatchRequest.Builder().setAppKey("app-1").build();
        // The null argument sits between the function name and the listener; the returned id is
        // checked as positive and later passed to isRunning.
        int requestId = VBPBSender.getInstance().send(request, "trpc.test.Dispatch", "Query", null,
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

        assertTrue(requestId > 0);
        assertEquals("trpc.test.Dispatch", network.head.get().callee.utf8());
        assertEquals("Query", network.head.get().func.utf8());
        assertEquals("app-1", network.body.get().appKey);
        assertEquals("answer-to-app-1", answer.get().ipInfo);
        // The answer was delivered inline, so the request must no longer count as running.
        assertTrue(!VBPBSender.getInstance().isRunning(requestId));
    }

    @Test
    public void aServerErrorInTheAnswerHeadReachesOnFailureWithItsCode() {
        FakeServerNetwork network = new FakeServerNetwork();
        // Set before init so the fake's response head carries ret 31, which must reach onFailure
        // as the code.
        network.ret = 31;
        init(network);
        final AtomicReference<Integer> code = new AtomicReference<>();
        VBPBSender.getInstance().send(new DispatchRequest.Builder().setAppKey("app-2").build(), "trpc.test.Dispatch", "Query", null,
                new IVBPBListener<DispatchRequest, DispatchResponse>() {
                    @Override
                    public void onSuccess(int id, DispatchRequest req, DispatchResponse rsp) {
                        throw new AssertionError("a failed answer reached onSuccess");
                    }

                    @Override
                    public void onFailure(int id, int c, DispatchRequest req, DispatchResponse rsp, Throwable t) {
                        code.set(c);
                    }
                });
        assertEquals(Integer.valueOf(31), code.get());
    }

    @Test
    public void anExplicitFuncInServicePathFormGivesPackageServiceMethod() {
        DispatchRequest request = new DispatchRequest.Builder().setAppKey("app-3").build();
        // A function given as /package.Service/method loses the leading slash and has its second
        // slash turned into a dot.
        assertEquals("trpc.ias.accessDispQuery.DispServiceV1.dispatch",
                VBPBSender.getInstance().getRequestFunc(request, "/trpc.ias.accessDispQuery.DispServiceV1/dispatch"));
    }
}
