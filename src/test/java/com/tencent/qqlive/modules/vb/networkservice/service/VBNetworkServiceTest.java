/*
 * Sends a GET through the network service from RAFT to a local HTTP server started by the
 * transport test's helper. It checks that the listener gets error code 0, the server's exact bytes
 * and host state 1. The service is initialized with silent logging, a KV that only returns
 * defaults, and the transport test's executor. Its config names the local server as the domain and
 * turns dual race off. The server is stopped after each test.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkKV;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkLog;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceTest;
import com.tencent.raft.raftframework.RAFT;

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
public class VBNetworkServiceTest {
    /**
     * Started inside the test, so it is still null if the test fails before that point.
     */
    private HttpServer mServer;
    private IVBNetworkListener mListener;

    @After
    public void tearDown() {
        if (mServer != null) {
            // A delay of 0 stops the server at once, releasing its port before the next test.
            mServer.stop(0);
        }
    }

    @Test
    public void requestThroughTheNetworkServiceGoesOverTheTransportToTheDomain() throws Exception {
        byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
        mServer = VBTransportServiceTest.startServer(body);
        VBTransportServiceTest.initTransport();
        // The domain is host:port with no scheme, and the URL is built on it, so the request goes
        // to the local server.
        String domain = "127.0.0.1:" + mServer.getAddress().getPort();
        VBNetworkServiceInitTask.init(new VBNetworkInitConfig.Builder()
                .setApplication((Application) RuntimeEnvironment.getApplication())
                .setLogImpl(new IVBNetworkLog() {
                    public void d(String tag, String msg) { }
                    public void e(String tag, String msg) { }
                    public void e(String tag, String msg, Throwable tr) { }
                    public void i(String tag, String msg) { }
                })
                .setKVImpl(new IVBNetworkKV() {
                    // Every read returns the caller's default and every write is dropped, so no
                    // stored state can affect the request.
                    public boolean getBoolean(String key, boolean defaultValue) { return defaultValue; }
                    public String getString(String key, String defaultValue) { return defaultValue; }
                    public void putBoolean(String key, boolean value) { }
                    public void putString(String key, String value) { }
                })
                .setExecutorsImpl(VBTransportServiceTest.EXECUTOR::execute)
                .setConfigImpl(new IVBNetworkConfig() {
                    public String getClientV4Ip() { return ""; }
                    public String getClientV6Ip() { return ""; }
                    public int getOperatorType() { return 0; }
                    public String getServerDomain() { return domain; }
                    public String getServerV4Ip() { return ""; }
                    public String getServerV6Ip() { return ""; }
                    public boolean isDualRaceEnable() { return false; }
                })
                .build());

        IVBNetworkService service = RAFT.get(IVBNetworkService.class);
        VBNetworkRequest request = new VBNetworkRequest();
        // The request id is taken from the service's own counter.
        request.setRequestId(service.getAutoIncrementId());
        request.setMethod(VBNetworkMethod.GET);
        request.setDomain(domain);
        request.setUrl(domain + "/ping");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VBNetworkError> error = new AtomicReference<>();
        AtomicReference<VBNetworkResponse> response = new AtomicReference<>();
        // the task holds its listener weakly: the test keeps it
        mListener = (e, r) -> {
            error.set(e);
            response.set(r);
            done.countDown();
        };
        service.sendRequest(request, mListener, null);

        // The listener may be called on another thread. The latch and the atomic references carry
        // its result back to the test thread, and await fails the test after 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(0, error.get().getErrorCode());
        assertArrayEquals(body, response.get().getResponseBytes());
        // The report info's host state must be 1 for this request sent to the configured domain.
        assertEquals(1, response.get().getNetworkReportInfo().getHostState());
    }
}
