/*
 * Sends a UniCmd HTTP request through the UniCmd service to a local JDK HttpServer and checks that
 * the server's body comes back with result code 0. It reuses the server, transport setup and
 * shared executor from VBTransportServiceTest, then initialises the network service with a config
 * whose server domain is the local server's host and port. The callback hands the response to the
 * test thread through an AtomicReference, and a latch makes the test wait for it.
 */
package com.tencent.qqlive.modules.vb.unicmd.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkKV;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkLog;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceTest;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpMethod;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse;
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
public class VBUniCmdServiceTest {
    /**
     * Stopped in tearDown with no delay.
     */
    private HttpServer mServer;

    @After
    public void tearDown() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void httpCmdRequestReachesTheLocalServerAndReturnsItsBody() throws Exception {
        byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
        mServer = VBTransportServiceTest.startServer(body);
        // The transport is initialised before the network service is started on top of it.
        VBTransportServiceTest.initTransport();
        String domain = "127.0.0.1:" + mServer.getAddress().getPort();
        // The network service gets the local domain as its server domain and hands its tasks to
        // the transport test's shared cached pool.
        VBNetworkServiceInitTask.init(new VBNetworkInitConfig.Builder()
                .setApplication((Application) RuntimeEnvironment.getApplication())
                .setLogImpl(new IVBNetworkLog() {
                    public void d(String tag, String msg) { }
                    public void e(String tag, String msg) { }
                    public void e(String tag, String msg, Throwable tr) { }
                    public void i(String tag, String msg) { }
                })
                .setKVImpl(new IVBNetworkKV() {
                    // Reads return the caller's default and writes are dropped, so nothing is kept
                    // between runs.
                    public boolean getBoolean(String key, boolean defaultValue) { return defaultValue; }
                    public String getString(String key, String defaultValue) { return defaultValue; }
                    public void putBoolean(String key, boolean value) { }
                    public void putString(String key, String value) { }
                })
                .setExecutorsImpl(VBTransportServiceTest.EXECUTOR::execute)
                .setConfigImpl(new IVBNetworkConfig() {
                    // Empty client and server IPs and operator type 0 leave only the domain; dual
                    // race is off.
                    public String getClientV4Ip() { return ""; }
                    public String getClientV6Ip() { return ""; }
                    public int getOperatorType() { return 0; }
                    public String getServerDomain() { return domain; }
                    public String getServerV4Ip() { return ""; }
                    public String getServerV6Ip() { return ""; }
                    public boolean isDualRaceEnable() { return false; }
                })
                .build());

        IVBUniCmdService service = RAFT.get(IVBUniCmdService.class);
        UniCmdRequest request = new UniCmdRequest();
        request.setCmd("ping");
        // The request id is generated by the service itself.
        request.setRequestId(service.genRequestId());
        UniCmdRequest.RequestHttpExtra extra = new UniCmdRequest.RequestHttpExtra();
        extra.setDomain(domain);
        // The URL is the domain plus /ping, again without a scheme, matching the server's only
        // context.
        extra.setUrl(domain + "/ping");
        extra.setMethod(UniCmdHttpMethod.GET);
        request.setRequestHttpExtra(extra);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<UniCmdResponse> response = new AtomicReference<>();
        // Only the response is used; the request and stats arguments are ignored.
        service.sendCmdRequest(request, (req, rsp, stat) -> {
            response.set(rsp);
            done.countDown();
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Result code 0 is expected on success, and the body must match byte for byte.
        assertEquals(0, response.get().getResultCode());
        assertArrayEquals(body, response.get().getResponseBody());
    }
}
