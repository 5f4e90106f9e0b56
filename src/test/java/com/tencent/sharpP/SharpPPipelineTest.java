/*
 * Loads a PNG over HTTP through the image load manager from start to finish and checks the decoded
 * size. A 9x5 bitmap is compressed to PNG bytes and served from a loopback JDK HttpServer. The
 * manager is set not to use native code and is given a pool factory whose byte buffers stay on the
 * Java heap. The async load reports through a listener that fills one-element arrays and counts
 * down a latch. The test thread waits on that latch for up to 20 s, then checks that nothing
 * failed and that the result is 9x5.
 */
package com.tencent.sharpP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfigBuilder;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;
import com.tencent.qqlive.modules.vb.image.impl.VBImageLoadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharpPPipelineTest {

    @Test
    public void networkImageLoadsThroughSharpPProducers() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A width of 9 and a height of 5 differ, so the asserts can tell the two apart.
        Bitmap.createBitmap(9, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            // The declared content length is the exact PNG size, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            VBImageLoadManager manager = VBImageLoadManager.getInstance();
            manager.setUseNativeCode(false);
            // Robolectric has no Fresco native memory, so pooled buffers live on the Java heap.
            PoolFactory heapPools = new PoolFactory(PoolConfig.newBuilder().build()) {
                @Override
                public PooledByteBufferFactory getPooledByteBufferFactory(int memoryChunkType) {
                    // Every requested memory chunk type is mapped to BUFFER_MEMORY, whatever the
                    // pipeline asks for.
                    return super.getPooledByteBufferFactory(MemoryChunkType.BUFFER_MEMORY);
                }
            };
            // Initialises the manager with the heap-only pool factory before any load is started.
            manager.initWithConfig(context, new VBImageLoadManagerConfigBuilder().setPoolFactory(heapPools).build());

            CountDownLatch done = new CountDownLatch(1);
            // One-element arrays let the anonymous listener store results, because locals it
            // captures must be effectively final.
            IVBImageResult[] result = new IVBImageResult[1];
            Throwable[] failure = new Throwable[1];
            manager.loadImageWithURLAsync("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png", null,
                    new IVBImageRequestListener() {
                        @Override
                        public void onCancelled(String s) {
                            done.countDown();
                        }

                        @Override
                        public void onComplete(IVBImageResult r, String s, Map<String, Object> map) {
                            result[0] = r;
                            done.countDown();
                        }

                        @Override
                        public void onFailed(String s, Map<String, Object> map, Throwable throwable) {
                            failure[0] = throwable;
                            done.countDown();
                        }

                        @Override
                        public void onProgress(String s, float v) {
                        }
                    });

            // await returns false if no callback came within 20 s.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertNull(failure[0]);
            assertEquals(9, result[0].getWidth());
            assertEquals(5, result[0].getHeight());
        } finally {
            server.stop(0);
        }
    }
}
