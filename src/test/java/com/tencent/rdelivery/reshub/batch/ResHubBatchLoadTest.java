/*
 * Batch-loads four ids against a local server and logs every config answer and file request in the
 * order they happen. The server delays the config answer for "slow" by half a second and returns
 * no config for "gone". The test expects a partial failure, with "fast" and "slow" loaded and
 * "gone" reported as an error. The empty id is in the request set but is expected in neither map.
 * It also expects that no download starts before the slow config has answered, which shows
 * downloads wait until every config is in.
 */
package com.tencent.rdelivery.reshub.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.garlaria.reshub.net.ResHubDefaultNetworkImpl;
import com.tencent.rdelivery.reshub.ResConfig;
import com.tencent.rdelivery.reshub.api.IBatchCallback;
import com.tencent.rdelivery.reshub.api.IRes;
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
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ResHubBatchLoadTest {

    /**
     * Sends the exact body length with status 200, then closes the exchange so the client sees the
     * end of the response.
     */
    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Test
    public void batchDownloadsStartOnlyOnceEveryResourceHasItsConfig() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("x.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = zip.toByteArray();
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        // Handlers run on several pool threads at once, so the log must take concurrent appends.
        List<String> events = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The default executor runs handlers one at a time on the server's own thread. A pool lets
        // the slow config request overlap the others, so the ordering check means something.
        server.setExecutor(Executors.newCachedThreadPool());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/file/", exchange -> {
            // substring(6) drops "/file/", so "/file/fast.zip" is logged as "file:fast.zip".
            events.add("file:" + exchange.getRequestURI().getPath().substring(6));
            send(exchange, bytes);
        });
        server.createContext("/config", exchange -> {
            try {
                // The "\\A" delimiter makes next() return the whole body as one token. An empty
                // body would throw, which the catch turns into an IOException.
                String request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                String key = new JSONObject(request).getJSONObject("pullParams").getJSONArray("keys").getString(0);
                if ("slow".equals(key)) {
                    // The sleep comes before the event is logged, so "config:slow" lands after the
                    // other config answers.
                    Thread.sleep(500);
                }
                events.add("config:" + key);
                JSONArray configs = new JSONArray();
                // For "gone" the answer is still code 0 but carries an empty configs array.
                if (!"gone".equals(key)) {
                    ResConfig config = new ResConfig();
                    config.version = 1;
                    config.md5 = md5;
                    // Set from the key length, which is 4 for both "fast" and "slow", so this
                    // value does not separate them.
                    config.downloadOrder = key.length();
                    config.downloadUrl = base + "/file/" + key + ".zip";
                    configs.put(new JSONObject().put("key", key).put("value", config.toJson()));
                }
                send(exchange, new JSONObject().put("code", 0).put("configs", configs).toString()
                        .getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
        server.start();
        try {
            ResHubCenter.INSTANCE.init(RuntimeEnvironment.getApplication(), new ResHubParams("1.0", "dev", false, "",
                            Collections.emptyMap(), base + "/config"),
                    new ResHubDefaultDownloadImpl(), new ResHubDefaultNetworkImpl(), new ResHubDefaultReportImpl());
            // Slots hold isAllSuccess, the result map and the error map. They are read only after
            // the latch is released.
            Object[] outcome = new Object[3];
            CountDownLatch done = new CountDownLatch(1);
            ResHubCenter.INSTANCE.getResHub("batch", "key").batchLoad(
                    new HashSet<>(Arrays.asList("fast", "slow", "gone", "")), new IBatchCallback() {
                        @Override
                        public void onComplete(boolean isAllSuccess, Map<String, IRes> result,
                                               Map<String, IResLoadError> errorMap) {
                            outcome[0] = isAllSuccess;
                            outcome[1] = result;
                            outcome[2] = errorMap;
                            done.countDown();
                        }

                        @Override
                        public void onProgress(int completed, int total, float progress) {
                        }
                    });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // False because "gone" got no config.
            assertFalse((Boolean) outcome[0]);
            Map<String, IRes> result = (Map<String, IRes>) outcome[1];
            assertEquals(new HashSet<>(Arrays.asList("fast", "slow")), result.keySet());
            // x.txt is expected as a file under the resource's local path, which shows the zip was
            // unpacked.
            assertTrue(new File(result.get("slow").getLocalPath(), "x.txt").isFile());
            assertEquals(Collections.singleton("gone"), ((Map<?, ?>) outcome[2]).keySet());
            // Finds the log position of the first file request. get() throws if no download
            // happened at all.
            int firstDownload = events.indexOf(events.stream().filter(e -> e.startsWith("file:")).findFirst().get());
            // The log is the failure message, so a wrong order shows the full sequence of events.
            assertTrue(events.toString(), events.indexOf("config:slow") < firstDownload);
        } finally {
            server.stop(0);
        }
    }
}
