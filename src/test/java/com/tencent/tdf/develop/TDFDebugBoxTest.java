/*
 * Starts the debug box against the Robolectric application, enables it, and talks to its WebSocket
 * server on TDFDebugBoxServerController.SERVER_PORT on the loopback address. A card list command,
 * opCode 2, must come back with an empty cards array. An unknown opCode must come back with opCode
 * -1 and a message naming the code. Replies are handed from the client's thread to the test
 * through a blocking queue.
 */
package com.tencent.tdf.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TDFDebugBoxTest {

    /**
     * Up to 50 tries, each with its own client, a 2-second connect timeout and a 100 ms pause
     * after a failure; if none connect, the test fails.
     */
    private static WebSocketClient connect(BlockingQueue<String> replies) throws Exception {
        // The server binds on its own thread, so the first attempts may come too early.
        for (int attempt = 0; attempt < 50; attempt++) {
            WebSocketClient client = new WebSocketClient(
                    new URI("ws://127.0.0.1:" + TDFDebugBoxServerController.SERVER_PORT)) {
                @Override public void onOpen(ServerHandshake handshake) {}
                // Messages arrive on the client's own thread and are queued for the test thread.
                @Override public void onMessage(String message) { replies.add(message); }
                @Override public void onClose(int code, String reason, boolean remote) {}
                @Override public void onError(Exception ex) {}
            };
            if (client.connectBlocking(2, TimeUnit.SECONDS)) {
                return client;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("debug box server did not accept a connection");
    }

    @Test
    public void commandsReachTheirHandlersThroughTheDebugBoxServer() throws Exception {
        TDFDebugBox.initialize(RuntimeEnvironment.getApplication());
        TDFDebugBox.setEnable(true);
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        WebSocketClient client = connect(replies);
        try {
            // "2" is the card list command: no activity is in front, so the list is empty.
            client.send("{\"opCode\":2}");
            String reply = replies.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply);
            JSONObject json = new JSONObject(reply);
            // The command was sent with a numeric opCode, and the reply's opCode must read back as
            // the string "2".
            assertEquals("2", json.getString("opCode"));
            assertEquals(0, json.getJSONObject("userInfo").getJSONArray("cards").length());

            // Here the opCode is sent as a string, and the error reply quotes it back.
            client.send("{\"opCode\":\"99\"}");
            json = new JSONObject(replies.poll(10, TimeUnit.SECONDS));
            assertEquals(-1, json.getInt("opCode"));
            assertEquals("Unsupported client command: 99", json.getString("userInfo"));
        } finally {
            // The client is closed and the debug box disabled even when an assertion fails.
            client.closeBlocking();
            TDFDebugBox.setEnable(false);
        }
    }
}
