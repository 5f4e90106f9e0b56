package com.tencent.qqlive.modules.vb.image.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.tencent.qqlive.modules.vb.image.export.IVBImageResult;
import com.tencent.qqlive.modules.vb.image.export.IVBNetworkReporter;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfigBuilder;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageWillSetListener;
import com.tencent.qqlive.modules.vb.image.service.IVBImageLoadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VBImageLoadManagerTest {

    private String mUrl;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "img.png");
        // The 12x7 size is what the tests compare the decoded result against.
        Bitmap source = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mUrl = "file://" + file.getAbsolutePath();
        VBImageLoadManager.getInstance().setUseNativeCode(false);
        // Robolectric has no Fresco native memory, so pooled buffers live on the Java heap.
        PoolFactory heapPools = new PoolFactory(PoolConfig.newBuilder().build()) {
            @Override
            public PooledByteBufferFactory getPooledByteBufferFactory(int memoryChunkType) {
                // Every request for a buffer factory is answered with the BUFFER_MEMORY kind,
                // whatever chunk type was asked for.
                return super.getPooledByteBufferFactory(MemoryChunkType.BUFFER_MEMORY);
            }
        };
        VBImageLoadManager.getInstance().initWithConfig(context, new VBImageLoadManagerConfigBuilder().setPoolFactory(heapPools).build());
    }

    @Test
    public void loadsLocalImageThroughPipeline() throws Exception {
        IVBImageLoadService service = VBImageLoadManager.getInstance();
        // Each terminal callback counts down once, so the wait ends at the first of complete,
        // failed or cancelled.
        final CountDownLatch done = new CountDownLatch(1);
        // One-element arrays let the anonymous listener hand results back, since captured locals
        // must be effectively final.
        final IVBImageResult[] result = new IVBImageResult[1];
        final Throwable[] failure = new Throwable[1];
        service.loadImageWithURLAsync(mUrl, null, new IVBImageRequestListener() {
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

        // Fails if no callback arrives within 20 s; a cancel leaves result[0] null and the test
        // then fails at getWidth.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(failure[0]);
        assertEquals(12, result[0].getWidth());
        assertEquals(7, result[0].getHeight());
    }

    @Test
    public void imageViewShowsLoadedImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VBImageView view = new VBImageView(activity);
        // Gives the view a fixed 40x30 size so it can be laid out and loaded inside the activity.
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 30));
        final IVBImageResult[] result = new IVBImageResult[1];
        // The view holds its listeners weakly, so the test keeps this one reachable to the end.
        IVBImageWillSetListener listener = new IVBImageWillSetListener() {
            @Override
            public void onFinalImageSet(String url, IVBImageResult r, Animatable animatable) {
                result[0] = r;
            }

            @Override
            public void onDefaultImageSet(String url, Drawable placeHolder) {
            }
        };
        view.addListener(listener);
        view.updateImageView(mUrl, 0);
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper so the final-image
        // callback can run.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(12, result[0].getWidth());
        assertTrue(view.isImageLoaded());
        // The bitmap copied from the view must have the source's width, showing that the displayed
        // image is the decoded file.
        assertEquals(12, view.copyActualImageBitmap().getWidth());
        view.removeListener(listener);
    }

    @Test
    public void builtConfigKeepsTheNetworkReporter() {
        // A no-op reporter; only its identity matters here.
        IVBNetworkReporter reporter = data -> { };

        // assertSame checks that the very same instance survives the parameterized build, not
        // merely an equal one.
        assertSame(reporter, new VBImageLoadManagerConfigBuilder().setNetworkReporter(reporter)
                .buildWithTencentVideoParams("ua").getNetworkReporter());
    }
}
