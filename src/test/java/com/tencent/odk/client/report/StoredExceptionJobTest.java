/*
 * Starts a local HTTP server whose /report handler saves each request body and answers 500. The
 * test points the static report URL at that server by reflection, stores one exception report, and
 * runs the resend job on the test thread. It expects the stored content to arrive in a request
 * body. The finally block restores the URL and stops the server, so later tests see the original
 * endpoint.
 */
package com.tencent.odk.client.report;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.odk.StatConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StoredExceptionJobTest {

    @Test
    public void aStoredReportIsResentWithItsContent() throws Exception {
        // Capacity 2, and offer() drops a body when the queue is full, so the handler never
        // blocks.
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(2);
        // Port 0 lets the OS pick a free port, and a backlog of 0 leaves the default in place.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                // Copies the body in 1 KB chunks until read() returns -1 at the end of the stream.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                bodies.offer(out.toString("UTF-8"));
            }
            // A length of -1 sends the 500 status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // Saved so the finally block can put the original URL back.
        String oldUrl = StatConfig.getBossReportUrl();
        try {
            ReflectionHelpers.setStaticField(StatConfig.class, "bossReportUrl",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/report");
            ReportStore store = new ReportStore(RuntimeEnvironment.getApplication());
            StoredReport report = new StoredReport();
            report.setAppKey("key");
            // The content is form-encoded, and the test looks for its msg field, disk%20full, in
            // the resent body.
            report.setContent("url=&appkey=key&error_type=3&report_type=1&msg=disk%20full&detail=");
            report.setSentTime(1000L);
            store.addReport(report);

            new StoredExceptionJob(store).run();

            // Waits up to 10 seconds and gets null on timeout, which the next assert turns into a
            // failure.
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            // The body is used as the assertion message, so a failure shows what was actually
            // sent.
            assertTrue(body, body.contains("msg=disk%20full"));
        } finally {
            ReflectionHelpers.setStaticField(StatConfig.class, "bossReportUrl", oldUrl);
            server.stop(0);
        }
    }
}
