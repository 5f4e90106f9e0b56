/*
 * Starts the debug box WebSocket server on a free local port and connects a java-websocket client
 * to it. The test checks that a text message reaches the server's event handler, tagged with the
 * connection's client id. It also checks that the handler's reply on that connection comes back to
 * the client. Both directions are read through blocking queues with five-second timeouts, because
 * server and client run their own threads.
 */
package com.tencent.tdf.develop.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugBoxSocketServerTest {

    /**
     * Tries up to 50 times, each try waiting up to two seconds for the handshake and then 100 ms
     * before the next. Replies are pushed into the given queue.
     */
    private static WebSocketClient connect(int port, BlockingQueue<String> replies) throws Exception {
        // The server binds on its own thread, so the first attempts may come too early.
        for (int attempt = 0; attempt < 50; attempt++) {
            // A new client object is made for each attempt rather than reconnecting a failed one.
            WebSocketClient client = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
                @Override public void onOpen(ServerHandshake handshake) {}
                @Override public void onMessage(String message) { replies.add(message); }
                @Override public void onClose(int code, String reason, boolean remote) {}
                @Override public void onError(Exception ex) {}
            };
            // connectBlocking returns false when the handshake does not finish in time or the
            // connection is refused.
            if (client.connectBlocking(2, TimeUnit.SECONDS)) {
                return client;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("debug box server did not accept a connection");
    }

    @Test
    public void clientMessagesReachTheHandlerAndItsRepliesReachTheClient() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port. The probe socket is closed before the
        // server binds, so the port is only very likely to be free still.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        DebugBoxSocketServer server = new DebugBoxSocketServer(new DebugBoxServerEventHandler() {
            @Override public void onConnectionCreated(IClientConnection connection) {}
            @Override public void onConnectionClose() {}
            @Override public void onClientMessage(IClientConnection connection, String message) {
                // Each entry has the form "<clientId> <message>", and the handler answers on the
                // same connection.
                received.add(connection.getClientId() + " " + message);
                connection.send("ok " + message);
            }
            @Override public void onClientError(Exception error) {}
        });
        server.start(port);
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        WebSocketClient client = connect(port, replies);
        try {
            client.send("{\"opCode\":\"2\"}");
            String got = received.poll(5, TimeUnit.SECONDS);
            // Only the suffix is checked, because the client id is assigned by the server and not
            // known here.
            assertTrue(got, got != null && got.endsWith(" {\"opCode\":\"2\"}"));
            assertEquals("ok {\"opCode\":\"2\"}", replies.poll(5, TimeUnit.SECONDS));
        } finally {
            // Closing happens in finally, so the server's port is released even when an assertion
            // fails.
            client.closeBlocking();
            server.stop();
        }
    }
}
