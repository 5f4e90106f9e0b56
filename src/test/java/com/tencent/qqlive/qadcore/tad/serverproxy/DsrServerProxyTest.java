/*
 * Checks DsrServerProxy's authorization call against a local server from the JDK's
 * com.sun.net.httpserver package. The server records the request query and answers with a JSON
 * token and expiry. The test registers the server's URL as the dsrAuth api on a CommManager, sends
 * the credentials through the proxy, and waits on a latch that the proxy's callback counts down.
 * It then checks the success flag, the parsed token and expiry, and the query parameters.
 */
package com.tencent.qqlive.qadcore.tad.serverproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DsrServerProxyTest {

    @Test
    public void authorizationSendsCredentialsAndKeepsToken() throws Exception {
        final AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            // The expected parse result is the token "tok" with an expiry of 7200.
            byte[] body = "{\"access_token\":\"tok\",\"expires_in\":7200}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            CommManager commManager = new CommManager();
            // The proxy reaches the server only through this api name.
            commManager.registerApi("dsrAuth", "http://127.0.0.1:" + server.getAddress().getPort() + "/token");
            final CountDownLatch done = new CountDownLatch(1);
            final boolean[] success = new boolean[1];
            DsrServerProxy proxy = new DsrServerProxy(commManager, (p, api, isSuccess) -> {
                success[0] = isSuccess;
                done.countDown();
            });
            proxy.sendDsrAuthorization("app1", "secret1");
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertTrue(success[0]);
            assertEquals("tok", proxy.getToken());
            assertEquals(Long.valueOf(7200), proxy.getExpired());
            // Only grant_type and appid are asserted; the secret is not checked in the query.
            assertTrue(query.get().contains("grant_type=client_credential"));
            assertTrue(query.get().contains("appid=app1"));
        } finally {
            // Stopped in finally, so a failing assertion still frees the port.
            server.stop(0);
        }
    }
}
