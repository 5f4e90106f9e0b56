/*
 * Takes one hub through the local statuses. The server answers any key with a version-2 config
 * whose file is the raw bytes "plain", checked by their MD5. Before any request "font" is expected
 * to be NOT_EXIST, and after only its config is fetched, NEED_DOWNLOAD. A full load of "icon" is
 * expected to give GOOD. Deleting the stored file is expected to turn "icon" into FILE_INVALID.
 * The await helper chooses between a config fetch and a full load, and blocks on a latch until the
 * callback fires.
 */
package com.tencent.rdelivery.reshub.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.garlaria.reshub.net.ResHubDefaultNetworkImpl;
import com.tencent.rdelivery.reshub.ResConfig;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.rdelivery.reshub.api.LocalResStatus;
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

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ResHubStatusTest {

    /**
     * The callback ignores success and error and only releases the latch. The caller then judges
     * the outcome by the status that follows.
     */
    private static void await(IResHub hub, String resId, boolean fetchOnly) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        IResCallback callback = new IResCallback() {
            @Override
            public void onComplete(boolean isSuccess, IRes res, IResLoadError error) {
                done.countDown();
            }

            @Override
            public void onProgress(float progress) {
            }
        };
        if (fetchOnly) {
            // Asks only for the config, so the status afterwards shows a known entry with no file.
            hub.fetchResConfig(resId, callback);
        } else {
            hub.loadLatest(resId, callback, false);
        }
        // Fails after ten seconds instead of hanging if the callback never fires.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void statusComparesTheStoredResourceWithTheServersEntry() throws Exception {
        // The file is plain bytes, not a zip, and every key downloads this same content.
        byte[] bytes = "plain".getBytes(StandardCharsets.UTF_8);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A context of "/file" also matches longer paths that start with it.
        server.createContext("/file", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.createContext("/config", exchange -> {
            byte[] body;
            try {
                String request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                String key = new JSONObject(request).getJSONObject("pullParams").getJSONArray("keys").getString(0);
                ResConfig config = new ResConfig();
                config.version = 2;
                config.md5 = md5;
                config.downloadUrl = base + "/file";
                JSONArray configs = new JSONArray().put(new JSONObject().put("key", key).put("value", config.toJson()));
                body = new JSONObject().put("code", 0).put("configs", configs).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ResHubCenter.INSTANCE.init(RuntimeEnvironment.getApplication(), new ResHubParams("1.0", "dev", false, "",
                            Collections.emptyMap(), base + "/config"),
                    new ResHubDefaultDownloadImpl(), new ResHubDefaultNetworkImpl(), new ResHubDefaultReportImpl());
            IResHub hub = ResHubCenter.INSTANCE.getResHub("status", "key");
            // No config has been fetched for "font" yet, so nothing is known locally.
            assertEquals(LocalResStatus.NOT_EXIST, hub.getResStatus("font"));

            await(hub, "font", true);
            // The config is now stored, but no file has been downloaded.
            assertEquals(LocalResStatus.NEED_DOWNLOAD, hub.getResStatus("font"));

            await(hub, "icon", false);
            assertEquals(LocalResStatus.GOOD, hub.getResStatus("icon"));

            // delete() returns true only if the file was removed. The status is expected to change
            // even though the stored config stays.
            assertTrue(new File(hub.get("icon", true).getLocalPath()).delete());
            assertEquals(LocalResStatus.FILE_INVALID, hub.getResStatus("icon"));
        } finally {
            server.stop(0);
        }
    }
}
