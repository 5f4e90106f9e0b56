/*
 * Checks that LogReporter.asyncReportWithListener uploads the current hour's app log and reports
 * start and then success to the caller's listener. The test starts RAFT with an inline executor
 * and marks the active network validated. It writes one log file, named for the current hour, into
 * the log service's folder. An in-process HttpServer answers both the status path and the upload
 * path, and its address goes into the tddiag.cgi.host system property. The test then pumps the
 * main looper until a callback drops the latch, and inspects the last status body and the uploaded
 * bytes.
 */
package com.tencent.submarine.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.TDLogUploadListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A scene report uploads the last hour's app log and tells the caller's listener. TDDiag keeps its
 * init and server host for the life of its class loader, so this test asks for a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LogReporterTest.App.class, instrumentedPackages = "com.tencent.tddiag")
public class LogReporterTest {

    /** The app's base application, which sets up the basic config when it attaches. */
    public static class App extends BasicApplication {
        /**
         * An empty doEarliestWork means none of the base application's earliest start work runs in
         * this test.
         */
        public void doEarliestWork(Application base) { }
        public boolean isMainProcess() { return true; }
        public String getVersionName() { return "1.0"; }
        public int getVersionCode() { return 1; }
        public boolean isDebug() { return false; }
        /**
         * Every permission check in this application returns true.
         */
        public boolean checkAppPermission(android.content.Context context, String name) { return true; }
        public String getAppProcessName() { return getPackageName(); }
    }

    /**
     * Kept in a field so tearDown can stop it even when the test fails part way through.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    @Test
    public void sceneReportUploadsTheHoursLogAndCallsTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is started only when it is not already running. Runnable::run makes its executor
        // run each task on the calling thread.
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Gives the active network the validated capability through the shadow connectivity
        // manager.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        File dir = new File(RAFT.get(IVBLogService.class).getLogFolderPath());
        dir.mkdirs();
        // The yyyyMMddHH pattern puts the current local hour into the name, so this file belongs
        // to the hour the report covers.
        String logName = "SubmarineLog_" + new SimpleDateFormat("yyyyMMddHH").format(new Date()) + ".xlog";
        try (OutputStream out = new FileOutputStream(new File(dir, logName))) {
            out.write("line of the app log".getBytes(StandardCharsets.UTF_8));
        }

        List<String> statusRequests = new CopyOnWriteArrayList<>();
        // A one-slot array lets the handler lambda store the upload body, because a lambda can
        // only capture effectively final locals.
        byte[][] uploaded = new byte[1][];
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String rsp = "{\"ret_code\":0}";
            // Every status body is kept in order. The reply carries ret_code 0, an upload URL
            // under /cos/ on this same server, and credentials whose expired_time is 600 seconds
            // from now in epoch seconds.
            if (path.endsWith("/UpdateLogUploadStatus")) {
                statusRequests.add(new String(body, StandardCharsets.UTF_8));
                rsp = "{\"ret_code\":0,\"upload_url\":\"" + base + "cos/\",\"cos_secret_info\":{\"tmp_secret_id\":"
                        + "\"sid\",\"tmp_secret_key\":\"skey\",\"expired_time\":" + (System.currentTimeMillis() / 1000 + 600) + "}}";
            } else if (path.startsWith("/cos/")) {
                // The body sent to the /cos/ path is kept, and that path gets an empty reply.
                uploaded[0] = body;
                rsp = "";
            }
            byte[] out = rsp.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which is used for the empty
            // upload reply. Any other reply is sent with its exact byte count.
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Set only after start, because the base URL needs the port the server was given.
        System.setProperty("tddiag.cgi.host", base);

        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        LogReporter.asyncReportWithListener("feedback", new TDLogUploadListener() {
            public void onStart() { calls.add("start"); }
            public void onProgress(int percent) { }
            public void onSuccess() { calls.add("success"); done.countDown(); }
            public void onFailure(int code) { calls.add("failure " + code); done.countDown(); }
        });

        // the upload runs on TDDiag's threads; the callbacks come through the main looper
        for (int i = 0; i < 300 && done.getCount() > 0; i++) {
            // Each round runs the posted main-looper work and then waits up to 100 ms on the
            // latch, so the test gives up after 300 rounds, about 30 s.
            shadowOf(Looper.getMainLooper()).idle();
            done.await(100, TimeUnit.MILLISECONDS);
        }
        // A count of 0 means onSuccess or onFailure ran.
        assertEquals(0, done.getCount());
        assertEquals("[start, success]", calls.toString());
        // Only the last status request is checked. It must name the scene, reportScene and
        // app_version.
        String success = statusRequests.get(statusRequests.size() - 1);
        assertTrue(success, success.contains("feedback") && success.contains("reportScene") && success.contains("app_version"));
        // ISO-8859-1 maps each byte to one char, so the upload body can be searched for the log
        // file name without any decoding error.
        assertTrue(new String(uploaded[0], StandardCharsets.ISO_8859_1).contains(logName));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
