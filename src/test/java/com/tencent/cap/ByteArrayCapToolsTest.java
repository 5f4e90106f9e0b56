/*
 * Runs a loopback server on the capture tool's fixed local port and checks the framed exchange in
 * both directions. A request frame has an int marker, an int length and a JSON body whose Base64
 * data field holds the original bytes. The reply frame has its own marker, a length and JSON whose
 * data field carries the replacement bytes. The client returns those replacement bytes. With no
 * server listening, the second test expects the input bytes back as they were.
 */
package com.tencent.cap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayCapToolsTest {

    @Test
    public void localCapServerReplacesTheBytesItIsSent() throws Exception {
        byte[] original = "request".getBytes(StandardCharsets.UTF_8);
        byte[] replaced = "mocked".getBytes(StandardCharsets.UTF_8);
        try (ServerSocket server = new ServerSocket(BaseCapTools.CAP_TOOLS_LOCAL_PORT, 1,
                InetAddress.getByName("127.0.0.1"))) {
            // The server side runs on another thread because capByteArrayMsg waits for the reply
            // on the calling thread.
            CompletableFuture<JSONObject> received = CompletableFuture.supplyAsync(() -> {
                try (Socket s = server.accept();
                     DataInputStream in = new DataInputStream(s.getInputStream());
                     DataOutputStream out = new DataOutputStream(s.getOutputStream())) {
                    assertEquals(100000003, in.readInt());
                    // The body is length-prefixed, and readFully blocks until exactly that many
                    // bytes have arrived.
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    // NO_WRAP keeps the Base64 text on one line inside the JSON string.
                    byte[] reply = new JSONObject().put("data", Base64.encodeToString(replaced, Base64.NO_WRAP))
                            .toString().getBytes(StandardCharsets.UTF_8);
                    out.writeInt(100000004);
                    out.writeInt(reply.length);
                    out.write(reply);
                    out.flush();
                    return new JSONObject(new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // Supplier cannot throw checked exceptions, so a failure is wrapped and comes
                    // out of received.get() as an ExecutionException.
                    throw new RuntimeException(e);
                }
            });

            byte[] result = ByteArrayCapTools.capByteArrayMsg(original, 1, "FooRequest#12", 7, true);

            assertArrayEquals(replaced, result);
            // Waits for the server thread and returns the request JSON it parsed.
            JSONObject sent = received.get();
            assertEquals("FooRequest#12", sent.getString("serviceCmd"));
            assertEquals(7, sent.getInt("seq"));
            // The DEFAULT decode flag also accepts Base64 text that has line breaks.
            assertArrayEquals(original, Base64.decode(sent.getString("data"), Base64.DEFAULT));
        }
    }

    @Test
    public void withoutCapServerTheBytesPassUnchanged() {
        byte[] original = "request".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(original, ByteArrayCapTools.capByteArrayMsg(original, 1, "FooRequest#12", 7, true));
    }
}
