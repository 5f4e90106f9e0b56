/*
 * Checks that a request marked QUIC is sent over HTTP when the QUIC engine is not loaded. A local
 * HTTP server answering "pong" is started. RAFT is initialised if no earlier test did so, and the
 * transport starts with QUIC switched on, no-op log and KV, and the shared test executor. An async
 * GET tagged as the QUIC probe is then sent, and the test waits for the listener. The request must
 * succeed with error code 0 and the server's body, and its protocol type must have been switched
 * to HTTP. tearDown stops the server.
 */
package com.tencent.qqlive.modules.vb.tquic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportKV;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportLog;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportDefaultConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceTest;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TQUICFallbackTest {
    private HttpServer mServer;
    /**
     * Kept in a field, so the listener stays reachable for the whole test, not only while the
     * method's locals are live.
     */
    private IVBTransportBytesListener mListener;

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        mServer.stop(0);
    }

    @Test
    public void quicRequestGoesOverHttpWhileTheQuicEngineIsNotLoaded() throws Exception {
        // These bytes are what the server returns, and they are compared with the response data at
        // the end.
        byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
        mServer = VBTransportServiceTest.startServer(body);
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised only if an earlier test has not done so; Runnable::run runs its
        // executor work inline.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        // as the app's transport task starts it with QUIC switched on (the transport starts the
        // QUIC engine itself; the first start in a process wins)
        VBTransportServiceInitTask.init(new VBTransportInitConfig.Builder()
                .setContext(app)
                .setConfigImpl(new VBTransportDefaultConfig() {
                    @Override
                    public boolean isQUICProtocolEnabled() { return true; }
                })
                .setLogImpl(new IVBTransportLog() {
                    // Log output is dropped.
                    public void d(String tag, String msg) { }
                    public void e(String tag, String msg) { }
                    public void e(String tag, String msg, Throwable tr) { }
                    public void i(String tag, String msg) { }
                })
                .setKVImpl(new IVBTransportKV() {
                    // KV writes are dropped, and listener registration reports false.
                    public void put(String key, String value, boolean keep) { }
                    public void put(String key, boolean value, boolean keep) { }
                    public boolean registerListener(OnValueChangeListener listener) { return false; }
                })
                .setExecutosImpl(VBTransportServiceTest.EXECUTOR::execute)
                .build());

        VBTransportBytesRequest request = new VBTransportBytesRequest();
        // The address has no scheme: loopback host, the server's ephemeral port and the /ping
        // path.
        request.setMethod(VBTransportMethod.GET)
                .setAddress("127.0.0.1:" + mServer.getAddress().getPort() + "/ping")
                .setProtocolType(VBTransportProtocolType.QUIC)
                .setAsyncRequest(true)
                .setTag("TESTQUICTAG"); // the tag of the app's QUIC probe: only the engine check applies
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VBTransportError> error = new AtomicReference<>();
        AtomicReference<VBTransportBytesResponse> response = new AtomicReference<>();
        // The listener stores both values before counting down, so they are visible to the test
        // thread once await returns; AtomicReference lets the lambda hand them out.
        mListener = (e, r) -> {
            error.set(e);
            response.set(r);
            done.countDown();
        };
        RAFT.get(IVBTransportService.class).sendRequestWithBytes(request, mListener);

        // Up to 20 s for the async request to complete.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // A successful request still delivers an error object, and its code 0 means no error.
        assertEquals(0, error.get().getErrorCode());
        assertArrayEquals(body, response.get().getData());
        // The service rewrote the protocol type on the request object itself, which shows the
        // fallback to HTTP took place.
        assertEquals(VBTransportProtocolType.HTTP, request.getProtocolType());
    }
}
