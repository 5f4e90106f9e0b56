/*
 * Drives the downloader against local HTTP servers to check a plain download, a 404 failure, a
 * redirect and resuming a broken transfer. A JDK HttpServer serves a fixed 200,000-byte body from
 * three paths. The resume case uses a raw server socket instead, so it can cut the first answer
 * off halfway and record the Range header of the retry. Each test initializes TkdDownload with a
 * default config and waits on a latch. A listener opens the latch when its URL reaches COMPLETE or
 * FAILED. Downloads land under the app files dir in "dl".
 */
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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TkdDownloadTest {
    private HttpServer server;
    /**
     * Large enough that half of it, 100,000 bytes, is a real partial transfer.
     */
    private final byte[] body = new byte[200_000];

    @Before
    public void startServer() throws Exception {
        // Seed 7 makes the body the same on every run, and each test compares the saved file with
        // it byte for byte.
        new Random(7).nextBytes(body);
        // Port 0 picks a free port, and backlog 0 leaves the backlog at the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/app.apk", exchange -> {
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            // A known length tells the client the exact size, which the test reads back as
            // fileSize.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/files/missing.apk", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/files/moved.apk", exchange -> {
            exchange.getResponseHeaders().add("Location", "/files/app.apk");
            // The Location is a path only, so the client must resolve it against the original host
            // and port.
            exchange.sendResponseHeaders(302, -1);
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
        // The listener ignores other URLs and passing states and counts down once at the first end
        // state.
        downloader.addDownloadListener((status, info) -> {
            if (url.equals(info.url) && (status == DownloadStatus.COMPLETE || status == DownloadStatus.FAILED)) {
                done.countDown();
            }
        });
        int code = downloader.startDownload(new DownloadInfo.Builder(url).fileName("app.apk")
                .folderPath(folder.getAbsolutePath()).mobileCanDownload(true).build());

        // startDownload returns 0 when the task is accepted.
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
        // For an HTTP failure the error code carries the status, here 404.
        assertEquals(404, result[0].errorDetail.errCode);
    }

    /**
     * Initializes the downloader, starts the download into "dl" and waits up to 30 seconds for
     * COMPLETE or FAILED. It returns the task info either way, so callers check the status
     * themselves.
     */
    private DownloadTaskInfo download(String url, String fileName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TkdDownload.init(context, new TkdDownloaderConfig.Builder().build());
        ITkdDownloader downloader = TkdDownload.downloader();
        CountDownLatch done = new CountDownLatch(1);
        downloader.addDownloadListener((status, info) -> {
            if (url.equals(info.url) && (status == DownloadStatus.COMPLETE || status == DownloadStatus.FAILED)) {
                done.countDown();
            }
        });
        downloader.startDownload(new DownloadInfo.Builder(url).fileName(fileName)
                .folderPath(new File(context.getFilesDir(), "dl").getAbsolutePath()).mobileCanDownload(true).build());
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return downloader.getDownload(url);
    }

    @Test
    public void redirectIsFollowed() throws Exception {
        DownloadTaskInfo info = download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/moved.apk", "moved.apk");
        assertEquals(DownloadStatus.COMPLETE, info.downloadStatus);
        assertArrayEquals(body, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/moved.apk").toPath()));
    }

    @Test
    public void brokenTransferResumesWithRange() throws Exception {
        List<String> ranges = new CopyOnWriteArrayList<>();
        // A raw socket bound to loopback with a backlog of 5, so the response can be cut off below
        // the HTTP layer.
        try (ServerSocket raw = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // the first answer breaks off half way with a reset; the retry must ask for the rest
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = raw.accept();
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        String range = null;
                        // Reads header lines up to the blank line that ends the request, keeping
                        // the value of any Range header.
                        for (String line; !(line = in.readLine()).isEmpty(); ) {
                            if (line.toLowerCase().startsWith("range:")) range = line.substring(6).trim();
                        }
                        OutputStream out = socket.getOutputStream();
                        if (range == null) {
                            // The headers claim the full length, but only the first half, 100,000
                            // bytes, is sent.
                            out.write(("HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
                            out.write(body, 0, body.length / 2);
                            out.flush();
                            // The pause lets the client read the half that was sent before the
                            // connection drops.
                            Thread.sleep(500);
                            // A linger time of zero makes close() reset the connection instead of
                            // ending it normally.
                            socket.setSoLinger(true, 0);
                        } else {
                            ranges.add(range);
                            // Skips "bytes=" and reads the number before the dash: "bytes=100000-"
                            // gives start 100000.
                            int start = Integer.parseInt(range.substring(6, range.indexOf('-')));
                            // A 206 whose Content-Range runs from start to the last byte, with the
                            // matching remaining length.
                            out.write(("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-" + (body.length - 1) + "/" + body.length
                                    + "\r\nContent-Length: " + (body.length - start) + "\r\nConnection: close\r\n\r\n").getBytes());
                            out.write(body, start, body.length - start);
                        }
                        socket.close();
                    }
                } catch (Exception closed) {
                }
            }).start();
            DownloadTaskInfo info = download("http://127.0.0.1:" + raw.getLocalPort() + "/files/broken.apk", "broken.apk");

            assertEquals(DownloadStatus.COMPLETE, info.downloadStatus);
            // Exactly one ranged request, so the download resumed once and did not retry again.
            assertEquals(1, ranges.size());
            // The retry must not start at byte 0, so the bytes already saved are kept.
            assertTrue(ranges.get(0), !ranges.get(0).startsWith("bytes=0-"));
            assertArrayEquals(body, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/broken.apk").toPath()));
        }
    }
}
