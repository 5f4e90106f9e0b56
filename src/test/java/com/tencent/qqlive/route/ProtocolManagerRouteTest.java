/*
 * Runs a real HTTP round trip through ProtocolManager and RouteConfig against a loopback server.
 * The server decodes each posted JCE RequestCommand, records its command id and answers with a
 * ResponseCommand whose body is a serialized empty AdCommonConfigResponse, sent under the status
 * held in a one-element array. The test sets up NetworkConfig, points RouteConfig's server info,
 * port and executor at the server, and sends twice. The first send must give error code 0 and a
 * typed response; after the status switches to 500, the second must give error code 500 and no
 * typed response. The finally block stops the server and clears the RouteConfig statics so later
 * tests do not inherit them.
 */
package com.tencent.qqlive.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.network.NetworkConfig;
import com.tencent.qqlive.network.NetworkContext;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.QQVideoADJCECmd;
import com.tencent.qqlive.ona.protocol.jce.RequestCommand;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.ServerInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProtocolManagerRouteTest {

    /**
     * Copies the stream into memory 4096 bytes at a time; the loop ends when read returns 0 or -1,
     * so the whole request body is read before it is decoded.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Returns {errCode, 1 if the response is an AdCommonConfigResponse else 0}. The array and the
     * latch carry the listener's result back to the test thread, since the callback can arrive on
     * another thread; if no callback comes within 10 s, the assertion fails instead of the test
     * hanging.
     */
    private int[] send() throws Exception {
        final int[] result = new int[2];
        final CountDownLatch latch = new CountDownLatch(1);
        ProtocolManager.getInstance().sendRequest(ProtocolManager.createRequestId(), new AdCommonConfigRequest(),
                new IProtocolListener() {
                    @Override
                    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
                        result[0] = errCode;
                        result[1] = response instanceof AdCommonConfigResponse ? 1 : 0;
                        latch.countDown();
                    }
                });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void requestGoesThroughRouteToTheLocalServer() throws Exception {
        // Both are one-element arrays so the handler lambda can read the status the test changes
        // later and write back the command id it saw.
        final int[] status = {200};
        final int[] cmdSeen = {-1};
        // Port 0 lets the OS pick a free port, which is read back when RouteConfig.port is set; a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            RequestCommand req = new RequestCommand();
            ProtocolPackage.bytesToJceStruct(readAll(exchange.getRequestBody()), req);
            cmdSeen[0] = req.head.cmdId;
            ResponseCommand rsp = new ResponseCommand();
            rsp.head = new ResponseHead();
            rsp.head.requestId = req.head.requestId;
            rsp.head.cmdId = req.head.cmdId;
            // The response is two JCE layers: the inner AdCommonConfigResponse is serialized into
            // rsp.body, then the whole ResponseCommand is serialized again as the HTTP body.
            rsp.body = ProtocolPackage.jceStructToUTF8Byte(new AdCommonConfigResponse());
            byte[] body = ProtocolPackage.jceStructToUTF8Byte(rsp);
            // The content length is the exact body size; the status comes from status[0], so the
            // 500 case still sends a well-formed body.
            exchange.sendResponseHeaders(status[0], body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            // The callback passes retCode through unchanged, so the asserted error codes come
            // straight from the network layer. createRequestHead fills only requestId and cmdId,
            // which are the two fields the server reads back. makeUrlString uses the IP-direct URL
            // so the request goes to the loopback address instead of a domain.
            NetworkConfig.setup(RuntimeEnvironment.getApplication(), QQVideoADJCECmd.class,
                    new NetworkConfig.NetworkConfigCallback() {
                        @Override
                        public int onNetworkRequestFinish(int taskId, int retCode, Throwable throwable,
                                RequestTaskInfo taskInfo, JceStruct request, ResponseHead rspHead, JceStruct response,
                                NetworkContext requestContext) {
                            return retCode;
                        }

                        @Override
                        public RequestHead createRequestHead(int cmdId, int requestId, int businessId) {
                            RequestHead head = new RequestHead();
                            head.requestId = requestId;
                            head.cmdId = cmdId;
                            return head;
                        }

                        @Override
                        public String makeUrlString(TaskAddress address) {
                            return address.getIPDirectUrl();
                        }

                        @Override
                        public void onDualStackDecideFinish(int errCode, DualDecideResultInfo decideResult) {
                        }

                        @Override
                        public long getLoginQQUin() {
                            return 0;
                        }
                    });
            RouteConfig.serverInfo = new ServerInfo("127.0.0.1", 0, "127.0.0.1");
            // The server's real ephemeral port goes into RouteConfig.port.
            RouteConfig.port = server.getAddress().getPort();
            RouteConfig.executor = Executors.newSingleThreadExecutor();

            int[] ok = send();
            assertEquals(0, ok[0]);
            assertEquals(1, ok[1]);
            // Shows that the request carried the AdCommonConfig command id from the
            // QQVideoADJCECmd class passed to setup.
            assertEquals(QQVideoADJCECmd._AdCommonConfig, cmdSeen[0]);

            // The same body now goes out with a 500 status; the listener must then report 500 as
            // its errCode and give no AdCommonConfigResponse.
            status[0] = 500;
            int[] failed = send();
            assertEquals(500, failed[0]);
            assertEquals(0, failed[1]);
        } finally {
            server.stop(0);
            // RouteConfig's fields are static, so leaving them set would point other tests at a
            // stopped server.
            RouteConfig.serverInfo = null;
            RouteConfig.executor = null;
        }
    }
}
