/*
 * Tests the daily-use event report and the reporter's upload path against a loopback HTTP server.
 * The server gunzips each request body and queues it behind the X-REQUEST-ID header and a newline.
 * setUp points the reporter at this server, makes the process look like the main one, initialises
 * base info and clears any send delay; tearDown stops the server. One test checks the body that
 * start() sends for an enabled plugin. The other checks that a status the server refuses reaches
 * the report callback as the failure code.
 */
package com.tencent.rmonitor.base.reporter.uvreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.rmonitor.base.constants.PluginId;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.IReporter;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.base.reporter.data.ReportData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UVEventReportTest {

    private HttpServer server;
    /**
     * Capacity 4; offer drops a body rather than block the server's handler thread when the queue
     * is full.
     */
    private final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
    /**
     * Volatile because the server's handler thread reads the status that a test thread sets.
     */
    private volatile int status = 200;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            // Bodies arrive gzip-compressed, so they are inflated before being read.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                // Copies the inflated body until read reports end of stream.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                bodies.offer(exchange.getRequestHeaders().getFirst("X-REQUEST-ID") + "\n" + out.toString("utf-8"));
            }
            // The status is sent only after the body is read; -1 means the response has no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        ReporterMachine.INSTANCE.setReportUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/report");
        // the report goes out from the main process only
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        BaseInfo.initInfo(RuntimeEnvironment.getApplication());
        // no gap left over from an earlier upload
        ReporterMachine.INSTANCE.delayNextSend(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startSendsTheDauReportOfTheEnabledPlugins() throws Exception {
        UVEventReport report = UVEventReport.getInstance();
        report.onPluginEnabled(PluginId.LOOPER_STACK);
        report.start();

        // Waits up to 10 s, because the upload that start() triggers arrives on the server's
        // thread.
        String received = bodies.poll(10, TimeUnit.SECONDS);
        // Limit 2 splits only at the first newline, keeping the request id apart from a body that
        // may hold newlines of its own.
        String[] parts = received.split("\n", 2);
        assertTrue(parts[0].length() > 0);
        JSONObject body = new JSONObject(parts[1]);
        assertEquals("dau", body.getString("sub_type"));
        JSONObject attributes = body.getJSONObject("Attributes");
        // A fresh run reports as the first report and lists the one plugin enabled above.
        assertTrue(attributes.getBoolean("first_report"));
        assertEquals("looper_stack", attributes.getJSONArray("features_enabled").getString(0));
    }

    @Test
    public void aRefusedUploadReachesTheCallerAsAFailure() throws Exception {
        // Every upload in this test is answered with 500.
        status = 500;
        BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(2);
        ReporterMachine.INSTANCE.reportNow(new ReportData(1, "UV_EVENT", new JSONObject(), true),
                new IReporter.ReportCallback() {
                    @Override
                    public void onSuccess(int action) {
                        codes.offer(0);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, int action) {
                        codes.offer(errorCode);
                    }

                    @Override
                    public void onCached() {
                    }
                });
        // The callback receives the HTTP status 500 as its error code; a success would have queued
        // 0 instead.
        assertEquals(Integer.valueOf(500), codes.poll(10, TimeUnit.SECONDS));
    }
}
