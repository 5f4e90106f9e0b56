package com.tencent.tkd.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TkdDownloadTest {
    private HttpServer server;
    private final byte[] body = new byte[200_000];

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/app.apk", exchange -> {
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/files/missing.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsFileFromServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TkdDownload.init(context, new TkdDownloaderConfig.Builder().build());
        ITkdDownloader downloader = TkdDownload.downloader();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/app.apk";
        File folder = new File(context.getFilesDir(), "dl");

        CountDownLatch done = new CountDownLatch(1);
        downloader.addDownloadListener((status, info) -> {
            if (url.equals(info.url) && (status == DownloadStatus.COMPLETE || status == DownloadStatus.FAILED)) {
                done.countDown();
            }
        });
        int code = downloader.startDownload(new DownloadInfo.Builder(url).fileName("app.apk")
                .folderPath(folder.getAbsolutePath()).mobileCanDownload(true).build());

        assertEquals(0, code);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        DownloadTaskInfo info = downloader.getDownload(url);
        assertEquals(DownloadStatus.COMPLETE, info.downloadStatus);
        assertEquals(body.length, info.fileSize);
        assertArrayEquals(body, Files.readAllBytes(new File(folder, "app.apk").toPath()));
    }

    @Test
    public void missingFileFailsWithHttpStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TkdDownload.init(context, new TkdDownloaderConfig.Builder().build());
        ITkdDownloader downloader = TkdDownload.downloader();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/missing.apk";

        CountDownLatch failed = new CountDownLatch(1);
        DownloadTaskInfo[] result = new DownloadTaskInfo[1];
        downloader.addDownloadListener((status, info) -> {
            if (url.equals(info.url) && status == DownloadStatus.FAILED) {
                result[0] = info;
                failed.countDown();
            }
        });
        downloader.startDownload(new DownloadInfo.Builder(url).fileName("missing.apk")
                .folderPath(new File(context.getFilesDir(), "dl").getAbsolutePath()).mobileCanDownload(true).build());

        assertTrue(failed.await(20, TimeUnit.SECONDS));
        assertEquals(404, result[0].errorDetail.errCode);
    }
}
