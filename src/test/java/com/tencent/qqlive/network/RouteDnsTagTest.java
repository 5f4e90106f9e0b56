/*
 * Checks that a TaskAddress attached to an OkHttp request as a typed tag steers the connection.
 * The URL names a host under the reserved .invalid domain, which ordinary DNS never resolves, so
 * the request reaching the loopback server shows that RouteTaskDns used the address's forced IP.
 */
package com.tencent.qqlive.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.network.dns.RouteTaskDns;
import com.tencent.qqlive.network.trace.RequestEventListener;
import com.tencent.qqlive.route.TaskAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class RouteDnsTagTest {

    @Test
    public void forcedIpOfTheTaskAddressReachesTheServer() throws Exception {
        // Loopback address and a free port chosen by the system.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "ok".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            OkHttpClient client = new OkHttpClient.Builder()
                    .eventListener(new RequestEventListener())
                    .dns(new RouteTaskDns())
                    .build();
            // Host and port match the URL; the null argument is passed as it stands.
            TaskAddress address = new TaskAddress("route.invalid", null, port);
            address.setDestIp("127.0.0.1");
            address.setForceIpDirect(true);
            // Tagged by class, so code holding the request can fetch it with
            // tag(TaskAddress.class).
            Request request = new Request.Builder()
                    .url("http://route.invalid:" + port + "/")
                    .tag(TaskAddress.class, address)
                    .build();
            // try-with-resources closes the response and releases the connection.
            try (Response response = client.newCall(request).execute()) {
                assertEquals(200, response.code());
                assertEquals("ok", response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }
}
