/*
 * Checks that reporting a device event sends a form-encoded body to the configured report URL. A
 * loopback server reads the raw body, URL-decodes it and queues it. The static report URL is
 * pointed at this server and then restored in finally, where the server is also stopped, so later
 * tests see the old value.
 */
package com.tencent.startrail.device;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.tencent.startrail.report.core.ReportConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceInfoReporterTest {

    @Test
    public void anEventGoesToTheReportServerAsItsValues() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(2);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // URL-decoding lets the assert compare plain text, however the separators were
                // escaped.
                bodies.offer(URLDecoder.decode(out.toString("UTF-8"), "UTF-8"));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String oldUrl = ReportConfig.reportUrl;
        try {
            ReportConfig.reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";

            DeviceInfoReporter.reportEvent(12, 3);

            // The arguments 12 and 3 appear joined by '|' under data, with the type field set to
            // 4.
            assertEquals("type=4&data=12|3", bodies.poll(10, TimeUnit.SECONDS));
        } finally {
            ReportConfig.reportUrl = oldUrl;
            server.stop(0);
        }
    }
}
