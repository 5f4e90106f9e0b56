/*
 * Exercises the older download path end to end. setUp serves 3000 known bytes at /app.apk from a
 * loopback HTTP server, marks external storage mounted with space registered, and then runs
 * network, protocol and download initialization in that order. The test registers a listener for
 * the url, submits a request, and drives the main looper until FINISH arrives. It then compares
 * the saved file with the served bytes.
 */
package com.tencent.videolite.android.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.network.HttpConfigBuilder;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.business.protocol.ProtocolInitializer;
import com.tencent.videolite.android.download.listener.DownloadListener2;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.videolite.android.downloadimpl.result.DownloadResultCodes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The older version's download controller, as its download set-up installs it: a request for a url
 * is downloaded over HTTP into the download folder (here from a server on the loopback address).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    private HttpServer server;
    /**
     * Filled with each index cast to a byte, so the values run 0 to 127, then -128 to -1, and
     * repeat; a chunk written at the wrong offset would not match.
     */
    private final byte[] content = new byte[3000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        // Port 0 picks a free port; the test builds its url from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        server.start();
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 total, free and available blocks for the external files directory, so
        // any StatFs free-space check made on that path sees room.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(""), 100000, 100000, 100000);
        // the older start's network, protocol and download set-up
        NetworkConfig.init(new HttpConfigBuilder().setRequestExecutor(ThreadManager2.getInstance().getPrimaryExecutor()));
        ProtocolInitializer.init(RuntimeEnvironment.getApplication(), null);
        // Last in the chain, after the network and protocol set-up it comes after;
        // DownloadModule.getConfig() in the test is expected to reach the controller installed
        // here.
        DownloadHelper.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void requestedUrlIsDownloadedIntoTheDownloadFolder() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        CountDownLatch finished = new CountDownLatch(1);
        DownloadRecord[] result = new DownloadRecord[1];
        // Registered for this url before submitting, so a FINISH reported quickly cannot be
        // missed.
        DownloadModule.getConfig().addListener(url, new DownloadListener2() {
            @Override
            public void onProgress(long currentSize, long totalSize, DownloadRecord record) {
            }

            @Override
            public void onStateChanged(DownloadState state, DownloadRecord record) {
                // Only FINISH is acted on; the record it carries gives the saved file's path.
                if (state == DownloadState.FINISH) {
                    result[0] = record;
                    finished.countDown();
                }
            }
        });

        assertEquals(DownloadResultCodes.SUCCESS, DownloadModule.getConfig().createRequest(url).setPriority(3).submit());
        // Up to 200 waits of 50 ms, about 10 s, with the main looper idled between them, because
        // callbacks posted to the main looper run only when the looper is idled.
        for (int i = 0; i < 200 && !finished.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue("download did not finish", finished.getCount() == 0);
        // The file at the record's path must match the served 3000 bytes, byte for byte.
        assertArrayEquals(content, Files.readAllBytes(new File(result[0].getFilePath()).toPath()));
    }
}
