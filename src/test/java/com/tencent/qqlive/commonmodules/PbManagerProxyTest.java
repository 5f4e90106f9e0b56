/*
 * Runs PbManagerProxy against a fake server in the same process. ServerNetwork unpacks each framed
 * tRPC request, first gunzipping it when the Content-Encoding header says gzip, and decodes the
 * RequestProtocol head and the DispatchRequest body. It answers synchronously with a framed
 * response whose ipInfo is "answer-to-" plus the request's appKey. setUp starts RAFT, the KV and
 * platform-info services and the PB service with inline executors, so a request completes on the
 * caller's thread. One test sends through PbManagerProxy with a listener; the other sends a PB
 * task through TaskQueueV2 and reads the decoded response from the PbRequestHolder.
 */
package com.tencent.qqlive.commonmodules;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tencent.qqlive.commonbase.CommonBaseConfig;
import com.tencent.qqlive.commonbase.task.TaskHandler;
import com.tencent.qqlive.commonbase.task.TaskQueueV2Helper;
import com.tencent.qqlive.commonbase.task.pb.PbRequestHolder;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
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
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.trpc.proto.standard.common.vbpb.RequestProtocol;
import com.tencent.trpc.proto.standard.common.vbpb.ResponseProtocol;

import com.tencent.qqlive.taskqueuev2.TaskQueueV2;
import com.tencent.qqlive.taskqueuev2.config.TaskQueueV2Configs;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.entity.TaskWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import okio.ByteString;
import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PbManagerProxyTest {

    /** Plays the server behind the network: reads the framed tRPC request and answers it. */
    private static class ServerNetwork implements IVBPBNetwork {
        /**
         * Set on every send to the head of the latest request, so a test can check the callee it
         * carried.
         */
        final AtomicReference<RequestProtocol> head = new AtomicReference<>();
        private int mId;

        @Override
        public void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headers) {
            try {
                byte[] frame = request.getRequestBytes();
                // The frame may arrive gzip-compressed. It is inflated one byte at a time until
                // read returns -1, so the fixed offsets below apply to the plain frame.
                if ("gzip".equals(headers.get("Content-Encoding"))) {
                    InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(frame));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    for (int b; (b = in.read()) >= 0; ) out.write(b);
                    frame = out.toByteArray();
                }
                // Request layout: 4 bytes skipped, a 4-byte total length at offset 4, a 2-byte
                // head length at offset 8, then the head from offset 16 with the body right after
                // it. For example, a 20-byte head in a 100-byte frame leaves a body of 100 - 16 -
                // 20 = 64 bytes starting at offset 36.
                ByteBuffer in = ByteBuffer.wrap(frame);
                in.getInt();
                int total = in.getInt();
                // getShort is signed, so this parse holds for heads of up to 32767 bytes.
                int headLen = in.getShort();
                head.set(RequestProtocol.ADAPTER.decode(ByteString.of(frame, 16, headLen)));
                DispatchRequest body = DispatchRequest.ADAPTER.decode(ByteString.of(frame, 16 + headLen, total - 16 - headLen));
                // The response head repeats the request_id decoded above and reports ret and
                // func_ret as 0.
                byte[] rspHead = new ResponseProtocol.Builder().request_id(head.get().request_id).ret(0).func_ret(0).build().encode();
                // The body's ipInfo carries "answer-to-" plus the request's appKey. The tests read
                // this value to see that the request body was decoded and that the answer reached
                // them.
                byte[] rspBody = new DispatchResponse(0, Collections.<String, trpc.ias.accessDispQuery.DispatchUnitResult>emptyMap(),
                        "answer-to-" + body.appKey, Collections.<String, String>emptyMap()).encode();
                // The response gets the same 16-byte header: two shorts, the total length taken
                // from the buffer capacity, the head length, a zero short and a zero int. For
                // example, a 10-byte head and a 30-byte body give a total of 16 + 10 + 30 = 56.
                ByteBuffer out = ByteBuffer.allocate(16 + rspHead.length + rspBody.length);
                out.putShort((short) 0x930).putShort((short) 0).putInt(out.capacity())
                        .putShort((short) rspHead.length).putShort((short) 0).putInt(0);
                out.put(rspHead).put(rspBody);
                VBPBNetworkError error = new VBPBNetworkError();
                error.setErrorCode(0);
                VBPBNetworkResponse response = new VBPBNetworkResponse();
                response.setResponseBytes(out.array());
                // The listener is called before sendRequest returns. Together with the inline
                // executors from setUp, this lets the first test assert right after its send
                // without idling a looper.
                listener.onRequestFinish(error, response);
            } catch (IOException e) {
                // An IOException from the gzip stream or the decoders is rethrown unchecked,
                // because sendRequest declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }

        @Override public void cancel(int i) { }
        /**
         * Ids start at 1 and grow by one per call.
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

    private final ServerNetwork network = new ServerNetwork();

    @Before
    public void setUp() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // RAFT is started only if no earlier test in the same process has started it, and its
        // executor runs each job inline.
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // The KV service keeps its data in a kv folder under the app's files directory.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "pbtest", 1, 35);
        // The PB config wires in the fake network, a KV stub, a log that drops everything and an
        // inline executor. The KV stub answers reads with the supplied default or null and ignores
        // writes.
        VBPBInitConfig config = VBPBInitConfig.Builder.newBuilder()
                .setNetworkImpl(network)
                .setKVImpl(new IVBPBKV() {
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
                .setExecutorsImpl(Runnable::run)
                .build();
        // init runs before doInit with the same config, and both run again in every setUp.
        VBPBServiceInitTask.init(config);
        VBPBServiceInitTask.doInit(config);
    }

    @Test
    public void pbRequestGoesThroughTheProtocolManagerAndTheDecodedAnswerReachesTheListener() {
        final AtomicReference<DispatchResponse> answer = new AtomicReference<>();
        PbManagerProxy.get().sendRequest(new DispatchRequest.Builder().setAppKey("app-3").build(),
                new IProtocolBufferListener<DispatchRequest, DispatchResponse>() {
                    // The request object is passed to sendRequest directly, so this generator
                    // returns null.
                    @Override public DispatchRequest generatorPbRequest() { return null; }

                    @Override
                    public DispatchResponse generatorPbResponse(byte[] data) {
                        try {
                            // Decodes the raw response body; if decoding fails the result is null.
                            return DispatchResponse.ADAPTER.decode(data);
                        } catch (IOException e) {
                            return null;
                        }
                    }

                    @Override
                    public void onPbResponseSucc(int requestId, DispatchRequest request, DispatchResponse response) {
                        answer.set(response);
                    }

                    @Override
                    public void onPbResponseFail(int requestId, DispatchRequest request, DispatchResponse response, int errCode) {
                        // Any failure callback fails the test, with the error code in the message.
                        throw new AssertionError("failed with " + errCode);
                    }
                }, "trpc.test.Dispatch", "/trpc.test.Dispatch/Query", null, Collections.singletonMap("k", "v"));

        // The head captured by ServerNetwork must name, as its callee, the service passed as the
        // third argument.
        assertEquals("trpc.test.Dispatch", network.head.get().callee.utf8());
        // The expected ipInfo shows that the response was decoded and delivered to
        // onPbResponseSucc.
        assertEquals("answer-to-app-3", answer.get().ipInfo);
    }

    @Test
    public void queuedPbTaskIsSentAndItsResponseIsDecodedByTheRequestName() {
        final List<String> finished = new ArrayList<>();
        CommonBaseConfig.setContext(RuntimeEnvironment.getApplication());
        // The queue config comes from a global listener that builds it on request. Its TaskHandler
        // records each finished task's key before deferring to the default handling.
        TaskQueueV2Helper.setTaskGlobalListener(() -> new TaskQueueV2Configs().addTaskQueue(
                TaskQueueV2Helper.buildTaskQueue("pb_test").setTaskListener(new TaskHandler() {
                    @Override
                    public boolean onTaskFinish(TaskWrapper task) {
                        finished.add(task.getTaskKey());
                        return super.onTaskFinish(task);
                    }
                }).build()));
        // The holder carries the request plus the callee and function names, and after the task
        // runs it also holds the response.
        PbRequestHolder holder = new PbRequestHolder(new DispatchRequest.Builder().setAppKey("app-4").build(),
                "trpc.test.Dispatch", "/trpc.test.Dispatch/Query");
        Task task = TaskQueueV2Helper.buildPbTaskUnBind("pb_test", holder).build();

        TaskQueueV2.sendTask(TaskQueueV2Helper.getTaskQueue("pb_test"), task);
        // Idling the main looper lets the queue dispatch the task, and the fake network answers
        // inline.
        shadowOf(getMainLooper()).idle();

        // The holder was given no decoder, yet the response arrives as a DispatchResponse carrying
        // the answer for "app-4".
        assertEquals("answer-to-app-4", ((DispatchResponse) holder.response).ipInfo);
        assertEquals(Collections.singletonList(task.getTaskKey()), finished);
    }
}
