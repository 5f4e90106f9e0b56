package com.tencent.qqlive.modules.vb.transportservice.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportKV;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportLog;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitTask;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * application = Application.class makes Robolectric create a plain Application, so only the setup
 * these tests do by hand applies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBTransportServiceTest {
    /**
     * Set by whichever test starts a server; tearDown stops it with no delay so its port and
     * threads are released before the next test.
     */
    private HttpServer mServer;
    /** The services start once a process, so they share one pool that stays open. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Reassigned by each test; as a field it stays reachable for as long as the test instance
     * lives.
     */
    private IVBTransportBytesListener mListener;

    @After
    public void tearDown() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void bytesRequestThroughTheServiceReachesTheServerAndReturnsItsBody() throws Exception {
        byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
        mServer = startServer(body);
        initTransport();

        IVBTransportService service = RAFT.get(IVBTransportService.class);
        VBTransportBytesRequest request = new VBTransportBytesRequest();
        request.setMethod(VBTransportMethod.GET)
                .setAddress("127.0.0.1:" + mServer.getAddress().getPort() + "/ping")
                .setAsyncRequest(true);
        // The listener counts down once while the test thread waits on it; the latch also makes
        // the values set in the callback visible to the test thread.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VBTransportError> error = new AtomicReference<>();
        AtomicReference<VBTransportBytesResponse> response = new AtomicReference<>();
        // the transport holds its listener weakly: the test keeps it
        mListener = (e, r) -> {
            error.set(e);
            response.set(r);
            done.countDown();
        };
        long requestId = service.sendRequestWithBytes(request, mListener);

        // The id comes back from the send call itself, before any reply, and must be positive.
        assertTrue(requestId > 0);
        // await returns false after 20 seconds without a callback, which fails the test instead of
        // hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // On success the listener still receives an error object, with code 0, alongside the
        // response.
        assertEquals(0, error.get().getErrorCode());
        assertArrayEquals(body, response.get().getData());
    }

    @Test
    public void aServerErrorStatusReachesTheListenerAsItsErrorCode() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/ping", exchange -> {
            // Status 500 with length -1 sends no body, so the status code is the only signal the
            // transport gets.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        mServer.start();
        initTransport();

        VBTransportBytesRequest request = new VBTransportBytesRequest();
        request.setMethod(VBTransportMethod.GET)
                .setAddress("127.0.0.1:" + mServer.getAddress().getPort() + "/ping")
                .setAsyncRequest(true);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VBTransportError> error = new AtomicReference<>();
        mListener = (e, r) -> {
            error.set(e);
            done.countDown();
        };
        RAFT.get(IVBTransportService.class).sendRequestWithBytes(request, mListener);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The HTTP status itself is expected as the error code.
        assertEquals(500, error.get().getErrorCode());
    }

    @Test
    public void theOlderInitWithContextAndLogStartsTheTransport() {
        // Uses the older init that takes a context and a log instead of a config object, and only
        // asserts that the context was stored.
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) {
            // With Runnable::run, tasks RAFT hands to its executor run on the calling thread.
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        // The KV store lives in a kv folder under the app's files directory and is started before
        // the transport.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        VBTransportInitTask.init(app, new IVBTransportLog() {
            public void d(String tag, String msg) { }
            public void e(String tag, String msg) { }
            public void e(String tag, String msg, Throwable tr) { }
            public void i(String tag, String msg) { }
        });

        assertNotNull(VBTransportInitTask.sContext);
    }

    /** A local server on 127.0.0.1 that answers /ping with the body. */
    public static HttpServer startServer(byte[] body) throws Exception {
        // The caller owns the returned, already started server and must stop it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            // The exact length is declared before writing; closing the stream in
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        return server;
    }

    /** RAFT and the transport as the app starts them, with a KV that keeps nothing. */
    public static void initTransport() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) {
            // RAFT starts once a JVM; other tests may have started it already
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        // Log methods do nothing, KV writes are dropped and registerListener reports false, and
        // the transport hands every task to the shared EXECUTOR pool; each test calls this, so it
        // runs more than once per JVM.
        VBTransportServiceInitTask.init(new VBTransportInitConfig.Builder()
                .setContext(app)
                .setLogImpl(new IVBTransportLog() {
                    public void d(String tag, String msg) { }
                    public void e(String tag, String msg) { }
                    public void e(String tag, String msg, Throwable tr) { }
                    public void i(String tag, String msg) { }
                })
                .setKVImpl(new IVBTransportKV() {
                    public void put(String key, String value, boolean keep) { }
                    public void put(String key, boolean value, boolean keep) { }
                    public boolean registerListener(OnValueChangeListener listener) { return false; }
                })
                .setExecutosImpl(EXECUTOR::execute)
                .build());
    }
}
