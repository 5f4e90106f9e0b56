/*
 * Posts an empty ChannelListRequest through JceHttpPostTask to a single-use HTTP server on
 * loopback. It then checks that the request arrived as a POST with a body, that the callback
 * failed with -840, and that LoginHolder ended up initialized. A server thread takes one
 * connection, records the head, counts the Content-Length body bytes and replies 200 with no body.
 * A latch counted down by either callback holds the test thread until one fires or 20 seconds
 * pass. The @After method writes the test host's Instrumentation back into ActivityThread by
 * reflection.
 */
package com.tencent.videolite.android.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.ChannelListRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An older screen's JCE request under the program's start, which never runs the older network set-up: the first
 * use installs the encoder (and the head's login controller), so the request is packaged and posted, and the
 * answer decides the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class JceRequestEncoderTest {

    /** The program swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void olderJceRequestIsPackagedAndPostedOnFirstUse() throws Exception {
        // Shared with the server thread; the empty starting head makes the POST check fail with an
        // empty message if no request arrived.
        final AtomicReference<String> head = new AtomicReference<>("");
        final AtomicInteger bodyLength = new AtomicInteger();
        // Port 0 gives a free system-chosen port, with a queue length of 1 and bound to loopback
        // only; the port is read back into the URL.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    ByteArrayOutputStream headBytes = new ByteArrayOutputStream();
                    // The head is read byte by byte until CRLF CRLF, which leaves the body bytes
                    // in the stream for the count below.
                    while (!headBytes.toString("UTF-8").endsWith("\r\n\r\n")) {
                        headBytes.write(in.read());
                    }
                    String text = headBytes.toString("UTF-8");
                    head.set(text);
                    // The case-insensitive, dot-all regex reduces the head to the captured digits:
                    // "Content-Length: 120" in the head gives 120.
                    int length = Integer.parseInt(text.replaceAll("(?is).*content-length:\\s*(\\d+).*", "$1"));
                    // Stops after length bytes or at the end of the stream, whichever comes first.
                    for (int i = 0; i < length && in.read() >= 0; i++) {
                        bodyLength.incrementAndGet();
                    }
                    OutputStream out = socket.getOutputStream();
                    // An empty 200 answer means the exchange reaches response parsing with nothing
                    // to parse.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                    out.flush();
                } catch (Exception ignored) {
                    // The assertions below report a request that never came.
                }
            }
        });
        serverThread.start();
        final AtomicInteger code = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);
        try {
            HttpEngine.create(JceHttpPostTask.class)
                    .setUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort() + "/")
                    .setTag(new ChannelListRequest())
                    .usePost()
                    .setCallback(new RequestBuilder.Callback() {
                        // Success counts down without touching code, which then stays 0 and fails
                        // the -840 assertion below.
                        @Override
                        public void onSuccess(int type, Request request, Response response) {
                            done.countDown();
                        }

                        @Override
                        public void onFailure(int errCode, Request request, Response response, Throwable error) {
                            code.set(errCode);
                            done.countDown();
                        }
                    })
                    .send();
            // At most 20 seconds; closing the server in finally also releases an accept that is
            // still blocked.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } finally {
            server.close();
        }

        // The head doubles as the assertion message, so a wrong method shows what was received.
        assertTrue(head.get(), head.get().startsWith("POST "));
        assertTrue(bodyLength.get() > 0);
        // The empty answer fails in parsing (-840), not in packaging (-862) or in building
        // the head, whose login tokens ask the older login controller (-863).
        assertEquals(-840, code.get());
        // LoginHolder reports that it is initialized after the send, as building the head's login
        // tokens requires.
        assertTrue(LoginHolder.isInitialized());
    }
}
