/*
 * Runs FileDownloader against a JDK HttpServer bound to a free loopback port, covering the
 * success, missing-file and resume cases. The /files/ context serves an 18-byte body and honours
 * an open-ended Range header; it answers 404 for any path not ending in rules.dat. The /whole/
 * context ignores Range and always sends the full body. The downloader writes into a name.tmp file
 * in the cache directory and keeps its data on a resume. On success the file ends up under its own
 * name in the cache or files directory, depending on FileUtils.useCacheDir(). Every Range header
 * the /files/ context receives is recorded in ranges.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FileDownloaderTest {
    /**
     * 18 bytes in UTF-8, so a resume after the 8-byte "carrier " part asks for bytes 8 to 17.
     */
    private static final byte[] BODY = "carrier rules file".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    /**
     * The server thread fills this list; the test reads it after joining the worker that made the
     * request.
     */
    private final List<String> ranges = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            if (!exchange.getRequestURI().getPath().endsWith("rules.dat")) {
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // All non-digits are stripped from the header, so "bytes=8-" gives 8; a request
            // without the header starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from > 0) {
                // For from = 8 the header reads "bytes 8-17/18".
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
            }
            // A resume from byte 8 gets 206 and 10 bytes; a full request gets 200 and all 18.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, BODY.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, from, BODY.length - from);
            }
        });
        // A server that ignores Range and always sends the whole file.
        server.createContext("/whole/", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private int download(String path, SdkBridge.Callback callback) throws Exception {
        // The URL is built from the address and port the server actually bound.
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
        AtomicInteger result = new AtomicInteger();
        // The downloader refuses the main thread, as on a device.
        Thread worker = new Thread(() -> result.set(new FileDownloader(app).start(app, url, callback)));
        worker.start();
        worker.join(20000);
        return result.get();
    }

    @Test
    public void downloadsTheFileThenAMissingOneFails() throws Exception {
        // Starts at -1, so an onFinish that never runs stays visible.
        final long[] finished = {-1};
        int code = download("/files/rules.dat", new SdkBridge.Callback() {
            @Override public void onProgress(long total, long percent) { }
            @Override public void onStart(long total) { }
            @Override public void onFinish(long total) { finished[0] = total; }
        });
        // The downloader's choice of directory is read from the same flag, so the test looks where
        // the file should be.
        File target = new File(FileUtils.useCacheDir() ? app.getCacheDir() : app.getFilesDir(), "rules.dat");
        assertEquals(0, code);
        assertEquals(BODY.length, finished[0]);
        assertEquals("carrier rules file", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // The partial file is gone once the download completes.
        assertFalse(new File(app.getCacheDir(), "rules.dat.tmp").exists());

        // A 404 gives -3000 and leaves no file under that name in either directory.
        assertEquals(-3000, download("/files/none.dat", null));
        assertFalse(new File(app.getCacheDir(), "none.dat").exists() || new File(app.getFilesDir(), "none.dat").exists());
    }

    @Test
    public void resumesFromThePartOnDisk() throws Exception {
        // Leaves an 8-byte partial file as an earlier, interrupted run would.
        Files.write(new File(app.getCacheDir(), "rules.dat.tmp").toPath(), "carrier ".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, download("/files/rules.dat", null));
        // The first request resumes at the partial file's length.
        assertEquals("bytes=8-", ranges.get(0));
        File target = new File(FileUtils.useCacheDir() ? app.getCacheDir() : app.getFilesDir(), "rules.dat");
        assertEquals("carrier rules file", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aWholeFileAnswerToAResumeReplacesThePartOnDisk() throws Exception {
        Files.write(new File(app.getCacheDir(), "rules.dat.tmp").toPath(), "carrier ".getBytes(StandardCharsets.UTF_8));
        // The server sends all 18 bytes with 200, and the result is still the exact body rather
        // than the part followed by the whole file.
        assertEquals(0, download("/whole/rules.dat", null));
        File target = new File(FileUtils.useCacheDir() ? app.getCacheDir() : app.getFilesDir(), "rules.dat");
        assertEquals("carrier rules file", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
