/*
 * Tests the module downloader end to end: it builds a zip in memory, serves it from a local JDK
 * HttpServer, and runs updateAsync against a LocalConfigManager that points at a modules folder
 * and already records the module's files. A download whose MD5 matches must be extracted into a
 * folder named after the module and version, and the new version must be written to fileDesc.dat,
 * where a fresh manager can load it. The second test checks that folder entries in the archive
 * keep their paths. Each test stops its server in a finally block.
 */
package com.tencent.qqlive.moduleupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ModuleDownloaderTest {

    @Test
    public void downloadedModuleIsCheckedUnzippedAndRecordedInTheConfigFile() throws Exception {
        // A one-entry archive; closing the ZipOutputStream writes the central directory before
        // toByteArray reads the bytes.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("libplayer.so"));
            out.write("so-bytes".getBytes("UTF-8"));
        }
        final byte[] body = zip.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/player.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            // The modules folder sits in the app's files directory; mkdirs does nothing if it
            // already exists.
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "modules");
            dir.mkdirs();
            LocalConfigManager config = new LocalConfigManager();
            // The module directory is given with a trailing separator.
            config.getDeviceInfo().setModuleDirectory(dir.getAbsolutePath() + File.separator);
            LocalInfoRecord record = new LocalInfoRecord();
            // The existing record for player lists libplayer.so, the same name the archive entry
            // carries.
            record.getFileInfosMap().put("libplayer.so", new LocalFileInfo());
            config.getModuleRecords().put("player", record);

            ModuleFileInfo info = new ModuleFileInfo();
            // the update check stores the download url as module name and the module as file url
            info.setModuleName("http://127.0.0.1:" + server.getAddress().getPort() + "/player.zip");
            info.setFileUrl("player");
            info.setVersion("2.0");
            // Lowercase hex MD5 of exactly the served bytes: signum 1 keeps the BigInteger
            // positive and %032x pads with leading zeros to 32 digits, so a digest starting 0x0a
            // prints as 0a rather than a.
            info.setMd5(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))));

            final CountDownLatch done = new CountDownLatch(1);
            final AtomicInteger result = new AtomicInteger(-1);
            // The callback records 0 on success or the error code on failure; -1 remains if
            // neither runs before the timeout.
            new ModuleDownloader(config).updateAsync(info, new UpdateCallback() {
                @Override public void onSuccess() { result.set(0); done.countDown(); }
                @Override public void onFailed(int errorCode) { result.set(errorCode); done.countDown(); }
            });
            assertTrue(done.await(20, TimeUnit.SECONDS));

            assertEquals(0, result.get());
            // Files are extracted into the module name, an underscore and the version: player_2.0.
            assertEquals("so-bytes", new String(Files.readAllBytes(new File(dir, "player_2.0/libplayer.so").toPath()), "UTF-8"));
            // No entry named player is left in the modules folder after the update.
            assertFalse(new File(dir, "player").exists());
            LocalConfigManager reloaded = new LocalConfigManager();
            // A new manager loads the config file written in the modules folder; 0 is the expected
            // return of loadConfigFile.
            assertEquals(0, reloaded.loadConfigFile(new File(dir, "fileDesc.dat").getAbsolutePath()));
            // The recorded module version is the one just installed.
            assertEquals("2.0", reloaded.getConfigDesc().getModuleDescMap().get("player").getModuleVersionString());
        } finally {
            // Runs even when an assertion fails, so the port is freed.
            server.stop(0);
        }
    }

    @Test
    public void moduleArchiveWithFoldersIsUnzippedWhole() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // An explicit directory entry comes before the file inside it.
            out.putNextEntry(new ZipEntry("lib/"));
            out.putNextEntry(new ZipEntry("lib/libplayer.so"));
            out.write("so-bytes".getBytes("UTF-8"));
        }
        final byte[] body = zip.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/player.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "modules");
            dir.mkdirs();
            LocalConfigManager config = new LocalConfigManager();
            config.getDeviceInfo().setModuleDirectory(dir.getAbsolutePath() + File.separator);
            LocalInfoRecord record = new LocalInfoRecord();
            // The record keys the file by its path inside the archive.
            record.getFileInfosMap().put("lib/libplayer.so", new LocalFileInfo());
            config.getModuleRecords().put("player", record);
            ModuleFileInfo info = new ModuleFileInfo();
            info.setModuleName("http://127.0.0.1:" + server.getAddress().getPort() + "/player.zip");
            info.setFileUrl("player");
            info.setVersion("3.0");
            info.setMd5(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))));

            final CountDownLatch done = new CountDownLatch(1);
            final AtomicInteger result = new AtomicInteger(-1);
            new ModuleDownloader(config).updateAsync(info, new UpdateCallback() {
                @Override public void onSuccess() { result.set(0); done.countDown(); }
                @Override public void onFailed(int errorCode) { result.set(errorCode); done.countDown(); }
            });
            assertTrue(done.await(20, TimeUnit.SECONDS));

            assertEquals(0, result.get());
            // The lib folder is recreated inside player_3.0.
            assertEquals("so-bytes", new String(Files.readAllBytes(new File(dir, "player_3.0/lib/libplayer.so").toPath()), "UTF-8"));
        } finally {
            server.stop(0);
        }
    }
}
