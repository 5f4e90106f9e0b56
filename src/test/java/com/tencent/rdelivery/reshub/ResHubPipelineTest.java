/*
 * Runs the resource pipeline end to end against a local HTTP server. The config endpoint answers
 * each pulled key with a version-3 config whose download URL is a zip served by the same server.
 * The hub is expected to fetch that config, download the zip, check its MD5 and unzip it under the
 * resource's local path. The key "bad" gets a wrong MD5, so its load is expected to fail and leave
 * nothing stored. loadLatest turns the asynchronous callback into a blocking call through a latch
 * and the shared result array.
 */
package com.tencent.rdelivery.reshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.garlaria.reshub.net.ResHubDefaultNetworkImpl;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.rdelivery.reshub.api.ResHubParams;
import com.tencent.rdelivery.reshub.core.ResHubCenter;
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl;
import com.tencent.rdelivery.reshub.report.ResHubDefaultReportImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ResHubPipelineTest {

    /**
     * Slot 0 holds the success flag and slot 1 the IRes of the latest load. Each loadLatest call
     * overwrites both.
     */
    private final Object[] result = new Object[2];

    private boolean loadLatest(IResHub hub, String resId) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        hub.loadLatest(resId, new IResCallback() {
            @Override
            public void onComplete(boolean isSuccess, IRes res, IResLoadError error) {
                result[0] = isSuccess;
                result[1] = res;
                done.countDown();
            }

            @Override
            public void onProgress(float progress) {
            }
        }, false);
        // The latch's countDown happens-before await returns, so the callback's writes to result
        // are visible here. The ten-second limit fails the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return (Boolean) result[0];
    }

    @Test
    public void resourceIsFetchedDownloadedCheckedAndUnzipped() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("skin/a.txt"));
            out.write("blue".getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = zip.toByteArray();
        // Writes the digest as lower-case hex padded to 32 digits. Signum 1 keeps the BigInteger
        // positive, and %032x puts back leading zeros that the number drops; for example, a digest
        // starting with byte 0x0a prints as "0a…" rather than "a…".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        // Port 0 lets the OS pick a free port; base is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/skin.zip", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.createContext("/config", exchange -> {
            byte[] body;
            try {
                String request = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                // Only the first key of pullParams.keys is read, so each request answers for one
                // resource.
                String key = new JSONObject(request).getJSONObject("pullParams").getJSONArray("keys").getString(0);
                ResConfig config = new ResConfig();
                config.version = 3;
                // "0123" can never equal a 32-digit digest, so "bad" downloads the same zip but is
                // expected to fail the check.
                config.md5 = "bad".equals(key) ? "0123" : md5;
                config.downloadUrl = base + "/skin.zip";
                JSONObject entry = new JSONObject().put("key", key).put("value", config.toJson());
                body = new JSONObject().put("code", 0).put("configs", new JSONArray().put(entry))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (org.json.JSONException e) {
                // An HttpHandler may throw only IOException, so JSON errors are wrapped.
                throw new java.io.IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ResHubCenter.INSTANCE.init(app, new ResHubParams("1.0", "dev", false, "",
                            Collections.emptyMap(), base + "/config"),
                    new ResHubDefaultDownloadImpl(), new ResHubDefaultNetworkImpl(), new ResHubDefaultReportImpl());
            IResHub hub = ResHubCenter.INSTANCE.getResHub("pipe", "key");

            assertTrue(loadLatest(hub, "skin"));
            IRes res = (IRes) result[1];
            assertEquals(3, res.getVersion());
            // The entry path "skin/a.txt" must exist under the local path, which shows the zip was
            // unpacked and not stored as one file.
            File file = new File(res.getLocalPath(), "skin/a.txt");
            assertEquals("blue", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // get is expected to return the stored resource at the same path the load reported.
            assertEquals(res.getLocalPath(), hub.get("skin", true).getLocalPath());

            assertFalse(loadLatest(hub, "bad"));
            // A failed check is expected to leave no stored resource for "bad".
            assertEquals(null, hub.get("bad", false));
        } finally {
            // This runs in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream. Each pass copies only the n bytes actually read.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
