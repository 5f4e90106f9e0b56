/*
 * Runs the diagnostics SDK end to end against a JDK HttpServer on the loopback address, where a
 * config endpoint hands out a pull command for the past hour and the tests watch the status
 * reports and uploads that follow. The server starts once for the class, and its single route
 * forwards every request to the volatile handler field. Each test installs its own handler before
 * it calls TDDiag.initialize, so requests from that run reach the matching handler. The first test
 * gets back a zip of the adapter's log file posted under cos/, plus a status report that carries
 * its URL. The second gives no log files and waits for a failure report; both tests wait on
 * CountDownLatches that the handler counts down on the server's thread.
 */
package com.tencent.tddiag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tddiag.protocol.LoggerAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Remote log retrieval against a config and storage server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TDDiagPullLogTest {

    // RequestUtil reads the host once a JVM, so both tests share one server and swap its handler
    private static HttpServer server;
    /**
     * Volatile, because the test thread assigns it and the server's dispatch thread reads it.
     */
    private static volatile HttpHandler handler;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The lambda reads the handler field on each request rather than once at registration, so
        // a later assignment changes routing for every request after it.
        server.createContext("/", exchange -> handler.handle(exchange));
        server.start();
        // The trailing slash lets endpoint names be appended directly to the host, and the port is
        // the one the OS actually bound.
        System.setProperty("tddiag.cgi.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void pullCommandFromConfigIsZippedUploadedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These steps mark the active network in Robolectric's ConnectivityManager shadow as
        // having the VALIDATED capability.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        File logDir = new File(app.getFilesDir(), "logs");
        logDir.mkdirs();
        // The log file lives under files/logs, and the adapter below hands back this one file
        // whatever range it is asked for.
        File log = new File(logDir, "app.log");
        try (OutputStream out = new FileOutputStream(log)) {
            out.write("line of the app log".getBytes(StandardCharsets.UTF_8));
        }

        // Server time is in seconds, so the pull window runs from now minus 3600 to now; with now
        // = 5000, that is 1400 to 5000.
        long now = System.currentTimeMillis() / 1000;
        // Requests are appended on the server thread and read on the test thread after the latch,
        // so the list must be safe across threads.
        List<String> statusRequests = new CopyOnWriteArrayList<>();
        // A one-slot array gives the lambda a mutable holder for the uploaded bytes.
        byte[][] uploaded = new byte[1][];
        CountDownLatch reported = new CountDownLatch(1);
        // Matches the host property set in startServer; it is used to build upload_url and then to
        // check the reported cos_url.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            // Any path not matched below gets this bare success body.
            String rsp = "{\"ret_code\":0}";
            if (path.endsWith("/GetLogConfig")) {
                // One pull command, task 42, covering the last hour.
                rsp = "{\"ret_code\":0,\"server_time\":" + now + ",\"cfg_time_interval\":3600,"
                        + "\"pull_log_info\":{\"pull_cmd_infos\":[{\"pull_task_id\":42,"
                        + "\"pull_start_stamp\":" + (now - 3600) + ",\"pull_end_stamp\":" + now + "}]}}";
            } else if (path.endsWith("/UpdateLogUploadStatus")) {
                String req = new String(body, StandardCharsets.UTF_8);
                statusRequests.add(req);
                // Every status update is answered with an upload URL under cos/ on this server,
                // plus temporary credentials that expire 600 seconds after now.
                rsp = "{\"ret_code\":0,\"upload_url\":\"" + base + "cos/\",\"cos_secret_info\":"
                        + "{\"tmp_secret_id\":\"sid\",\"tmp_secret_key\":\"skey\",\"expired_time\":" + (now + 600) + "}}";
                // Only a request with upload_status 2 releases the latch, which is the report the
                // test treats as success.
                if (req.contains("\"upload_status\":2")) {
                    reported.countDown();
                }
            } else if (path.startsWith("/cos/")) {
                // The raw request body sent to cos/ is kept as the uploaded archive.
                uploaded[0] = body;
                rsp = "";
            }
            byte[] out = rsp.getBytes(StandardCharsets.UTF_8);
            // For HttpExchange, a length of -1 means no body, while 0 would mean a chunked body of
            // unknown length; the empty cos/ reply takes the -1 path.
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        };

        LoggerAdapter adapter = new LoggerAdapter() {
            @Override
            public void setColorLevel(int level) {
            }

            @Override
            public void flushLog() {
            }

            @Override
            public List<File> getLogFiles(long beginStamp, long endStamp) {
                // The begin and end stamps are ignored, so the window from the config has no
                // effect on which file is returned.
                return Collections.singletonList(log);
            }

            @Override
            public String getPubKey() {
                return null;
            }

            @Override
            public void printDiagnoseLog(String tag, String message, Throwable throwable) {
            }
        };
        // Initialization comes after the handler is installed, since any request the SDK makes
        // goes to whatever handler is current.
        TDDiag.initialize(app, new TDDiagConfig.Builder().setAppId("app").setAppKey("key")
                .setLoggerAdapter(adapter).build(), true);
        TDDiag.setUserId("guid-1");

        // Waits up to 30 seconds; on timeout the assertion fails with the given message.
        assertTrue("no success report", reported.await(30, TimeUnit.SECONDS));
        // The first status request must carry upload_status 1 and name task 42.
        assertTrue(statusRequests.get(0).contains("\"upload_status\":1"));
        assertTrue(statusRequests.get(0).contains("\"pull_task_id\":42"));
        // The latch fires on the upload_status 2 request, so the last recorded request is taken as
        // the success report; its cos_url must begin with this server's cos/TDOSLog_ prefix.
        String success = statusRequests.get(statusRequests.size() - 1);
        assertTrue(success, success.contains("\"cos_url\":\"" + base + "cos/TDOSLog_"));
        assertNotNull(uploaded[0]);
        // The uploaded zip must start with an entry named app.log whose content is exactly what
        // was written to the log file.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(uploaded[0]))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("app.log", entry.getName());
            assertEquals("line of the app log", new String(readAll(zip), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pullCommandWithoutLogFilesIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Same validated-network setup as the first test, since both run in separate Robolectric
        // environments.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        long now = System.currentTimeMillis() / 1000;
        String[] failure = new String[1];
        CountDownLatch reported = new CountDownLatch(1);
        // Here the failure report is matched by its body rather than its path, so any endpoint
        // that receives upload_status 3 counts.
        handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            String req = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String rsp = "{\"ret_code\":0}";
            if (path.endsWith("/GetLogConfig")) {
                rsp = "{\"ret_code\":0,\"server_time\":" + now + ",\"cfg_time_interval\":3600,"
                        + "\"pull_log_info\":{\"pull_cmd_infos\":[{\"pull_task_id\":43,"
                        + "\"pull_start_stamp\":" + (now - 3600) + ",\"pull_end_stamp\":" + now + "}]}}";
            } else if (req.contains("\"upload_status\":3")) {
                failure[0] = req;
                reported.countDown();
            }
            byte[] out = rsp.getBytes(StandardCharsets.UTF_8);
            // rsp is never empty in this handler, so the real length is always sent.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        };

        LoggerAdapter adapter = new LoggerAdapter() {
            public void setColorLevel(int level) { }
            public void flushLog() { }
            // An empty list is the case this test checks: a pull command with no files to send.
            public List<File> getLogFiles(long beginStamp, long endStamp) { return Collections.emptyList(); }
            public String getPubKey() { return null; }
            public void printDiagnoseLog(String tag, String message, Throwable throwable) { }
        };
        TDDiag.initialize(app, new TDDiagConfig.Builder().setAppId("app").setAppKey("key")
                .setLoggerAdapter(adapter).build(), true);
        TDDiag.setUserId("guid-2");

        // The failure report must name task 43 and carry reason_type 5.
        assertTrue("no failure report", reported.await(30, TimeUnit.SECONDS));
        assertTrue(failure[0], failure[0].contains("\"pull_task_id\":43"));
        assertTrue(failure[0], failure[0].contains("\"reason_type\":5"));
    }

    /**
     * Copies the stream in 4 KiB chunks until read stops returning bytes, and leaves the stream
     * open; both handlers and the zip check use it.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
