/*
 * Checks the config request task against a config manager and a local HTTP server. A pulled
 * response's cookie must flow from the manager into the next request the task builds. Text that
 * cannot be parsed, and a refused answer, must both come back as error responses. The first test
 * hands a parsed response straight to the shared manager, so no network is used. The second serves
 * two paths from a JDK HttpServer on a loopback port and stops it in finally.
 */
package com.tencent.rfix.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import com.tencent.rfix.lib.RFixParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import zq.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTaskTest {

    @Test
    public void successfulPullGivesNextRequestItsCookieWithoutRematch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RFixParams params = new RFixParams();
        params.appId = "app";
        params.appKey = "key";
        params.userId = "user";
        params.appVersion = "1.0";
        ConfigManager manager = new ConfigManager();
        // The same manager is given to the task, so what onResponse stores is what createRequest
        // reads next.
        ConfigRequestTask task = new ConfigRequestTask(context, true, params, manager);

        ConfigRequest first = task.createRequest();
        // Before any response the first type entry carries no cookie and asks for a rematch.
        assertNull(first.typeList.get(0).cookie);
        assertTrue(first.typeList.get(0).forceRematch);

        ConfigResponse response = ConfigResponse.parse("{\"ret_code\":0,\"cookie\":\"c1\"}", false, context);
        // Links the response to the request it answers before the manager receives it.
        response.request = first;
        manager.onResponse(response);

        ConfigRequest next = task.createRequest();
        assertEquals("c1", next.typeList.get(0).cookie);
        assertFalse(next.typeList.get(0).forceRematch);
    }

    @Test
    public void badConfigTextAndServerErrorGiveErrorResponses() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bad", exchange -> {
            byte[] body = "not json".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/down", exchange -> {
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ConfigRequestTask task = new ConfigRequestTask(RuntimeEnvironment.getApplication(), true, new RFixParams(), new ConfigManager());

            ConfigResponse bad = task.fetchConfig(requestTo(base + "/bad"));
            assertEquals(-1009, bad.errorCode);
            // The stored text gains a trailing CRLF after the served body.
            assertEquals("not json\r\n", bad.responseText);
            ConfigResponse down = task.fetchConfig(requestTo(base + "/down"));
            assertEquals(-1002, down.errorCode);
            assertEquals(500, down.responseCode);
        } finally {
            server.stop(0);
        }
    }

    /**
     * An anonymous subclass overrides getSpec so fetchConfig targets the local server, with
     * encryption turned off for the request.
     */
    private static ConfigRequest requestTo(String url) {
        ConfigRequest request = new ConfigRequest() {
            @Override
            public String getSpec() {
                return url;
            }
        };
        request.encrypted = false;
        return request;
    }
}
