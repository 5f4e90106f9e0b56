/*
 * Serves an 8 by 8 opaque red PNG from a local HTTP server on a free loopback port, and points the
 * local stub server at a temporary folder holding a collection-list answer whose single entry's
 * poster uses that image's address. After Fresco is initialised again with pools on the Java heap,
 * the test opens the collection list. It then repeatedly idles the main looper, draws the first
 * row's poster view into a bitmap and reads its centre pixel, until the pixel turns red or 100
 * tries pass. Teardown clears the data-folder property, stops both servers and restores the host's
 * Instrumentation.
 */
package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.sun.net.httpserver.HttpServer;
import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.submarine.stubserver.LocalServer;
import com.tencent.videolite.android.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * An older screen's poster (the collection list's LiteImageView) under the program's start, where the
 * older start's image set-up never ran: the first request sets it up, and the poster shows the image
 * that a loopback address serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderPosterImageTest {

    /**
     * A fresh folder for each test holds the stub server's answer file, and JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private LocalServer mServer;
    private HttpServer mImages;

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test that starts a LocalServer does not read this test's folder.
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        mServer.stop();
        mImages.stop(0);
        // The program swaps in its own Instrumentation at attach; the host's goes back for teardown.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void posterShowsTheImageOfItsAddress() throws Exception {
        // The host has no Fresco native memory: the program's pipeline starts again on the Java heap.
        Application app = RuntimeEnvironment.getApplication();
        // The pool factory is overridden so that every pooled byte buffer factory uses
        // BUFFER_MEMORY chunks, whatever chunk type is asked for.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setPoolFactory(new PoolFactory(PoolConfig.newBuilder().build()) {
            @Override
            public PooledByteBufferFactory getPooledByteBufferFactory(int memoryChunkType) {
                return super.getPooledByteBufferFactory(MemoryChunkType.BUFFER_MEMORY);
            }
        }).build(), null, false);
        // The whole image is filled with ARGB 0xFFFF0000, opaque red, so the centre stays red
        // however the poster scales it.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded pixels stay exactly 0xFFFF0000 and the equality check at
        // the end can hold.
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which getAddress reads back when the image URL
        // is built.
        mImages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mImages.createContext("/p.png", exchange -> {
            // The exact PNG size is given as the content length, so the body goes out with a fixed
            // length rather than chunked.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        mImages.start();
        // The JSON names the response class and one collection, with key k, whose poster imageUrl
        // is the loopback image and whose impression is an empty object.
        Files.write(data.getRoot().toPath().resolve("jce-25445.json"), ("{\"class\": \"com.tencent.videolite.android.datamodel."
                + "litejce.GetVideoCollectionListResponse\", \"collectionInfoList\": [{\"collectionKey\": \"k\", \"poster\": "
                + "{\"poster\": {\"imageUrl\": \"http://127.0.0.1:" + mImages.getAddress().getPort() + "/p.png\", \"impression\": {}}}}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Set before startFromSettings so the server reads its answers from this folder.
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY, data.getRoot().getAbsolutePath());
        mServer = LocalServer.startFromSettings();

        MyCollectionListActivity activity = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.u9);
        int centre = 0;
        // Up to 100 rounds of a 50 ms real sleep plus 500 ms of looper time: the sleep lets
        // network and decode threads progress, and idleFor runs posted and delayed main-thread
        // work.
        for (int i = 0; i < 100 && centre != 0xFFFF0000; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The first row may not exist yet, and the poster has no size until it is laid out, so
            // both are checked before drawing.
            View poster = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.pg) : null;
            if (poster != null && poster.getWidth() > 0) {
                Bitmap shown = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
                poster.draw(new Canvas(shown));
                // Samples the middle of the view, away from its edges; for example, a 200 by 100
                // poster is read at (100, 50).
                centre = shown.getPixel(poster.getWidth() / 2, poster.getHeight() / 2);
            }
        }
        assertEquals(0xFFFF0000, centre);
    }
}
