/*
 * Runs QADH5Manager's synchronous H5 download against a local HTTP server on a free loopback port,
 * which serves fixed bytes at /h5.zip and 404 elsewhere. One test puts the bytes' md5 in the URL
 * query, followed by another parameter, and expects the file to be kept as valid. The other
 * downloads a missing path and expects filterDownloadH5 to still list that URL for a later
 * download.
 */
package com.tencent.qqlive.qadsplash.cache.h5;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.download.QAdResourceWrapper;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash H5 preload downloads a rich media zip, checks it against the md5 in its URL and keeps
 * it for the splash to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QADH5ManagerTest {
    /**
     * Bytes served as the package; their md5 is what the URL must carry for the file to count as
     * valid.
     */
    private static final byte[] ZIP = "rich media package".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        AdCoreUtils.CONTEXT = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and url() reads the chosen one back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/h5.zip")) {
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The exact length is announced first, then the body is written in full and closed by
            // try-with-resources.
            exchange.sendResponseHeaders(200, ZIP.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(ZIP);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once so the port is released before the next test's server starts.
        server.stop(0);
    }

    private String url(String pathAndQuery) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + pathAndQuery;
    }

    @Test
    public void zipWhoseUrlHasParametersAfterTheMd5IsKept() throws Exception {
        // %032x pads with leading zeros to the 32 hex digits of an MD5, which BigInteger's own hex
        // form would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(ZIP)));
        // The md5 value is followed by another parameter, so it has to be read only up to the '&'.
        String url = url("/h5.zip?md5=" + md5 + "&t=1");

        QADH5Manager.get().downloadSync(url, new SplashAdOrderInfo());

        assertTrue(QADH5Manager.get().checkFileExistsAndVaild(url));
    }

    @Test
    public void failedDownloadIsOfferedToTheNextPreload() {
        // The server answers 404 on this path, so no file is saved.
        String url = url("/gone.zip?md5=0123");
        QADH5Manager.get().downloadSync(url, new SplashAdOrderInfo());

        HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> h5Urls = new HashMap<>();
        // The map is keyed by URL, and a key kept in the filtered result is one the manager will
        // download again.
        h5Urls.put(url, new QAdResourceWrapper<>(new SplashAdOrderInfo(), new SplashAdMraidRichMediaInfo()));
        assertTrue(QADH5Manager.get().filterDownloadH5(h5Urls).containsKey(url));
    }
}
