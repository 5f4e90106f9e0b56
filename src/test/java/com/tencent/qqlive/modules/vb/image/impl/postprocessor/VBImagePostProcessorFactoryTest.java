/*
 * Builds post-processors from sequential configs through VBImagePostProcessorFactory and runs them
 * on tiny bitmaps. One test checks a color filter's weighted gray and alpha copy, one that the
 * blur still writes output when native blur fails, and one that chains differing only in the last
 * step get different cache keys.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.qqlive.modules.vb.image.export.config.VBImageColorFilterConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageSequentialProcessConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ForkJoinPool;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBImagePostProcessorFactoryTest {

    @Test
    public void colorFilterConfigTurnsEachPixelIntoItsWeightedGray() {
        VBImageSequentialProcessConfig config = new VBImageSequentialProcessConfig.Builder()
                .thenColorFilter(new VBImageColorFilterConfig(0.3f, 0.59f, 0.11f))
                .build();
        VBImageBasePostProcessor processor = new VBImagePostProcessorFactory().createWithConfig(config);

        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.argb(255, 200, 100, 50));
        source.setPixel(1, 0, Color.argb(128, 0, 0, 255));
        Bitmap dest = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        processor.doProcess(dest, source);

        // 200 * 0.3 + 100 * 0.59 + 50 * 0.11 = 124.5, kept as 124; alpha is copied
        assertEquals(Color.argb(255, 124, 124, 124), dest.getPixel(0, 0));
        // 0 * 0.3 + 0 * 0.59 + 255 * 0.11 = 28.05, kept as 28; the half alpha 128 passes through.
        assertEquals(Color.argb(128, 28, 28, 28), dest.getPixel(1, 0));
    }

    @Test
    public void blurFallsBackToJavaWhenTheNativeBlurCannotRun() {
        // the test JVM has no native blur library, so every native task fails
        VBImageBlurHelper.blurProcesses.get(0).setExecutor(ForkJoinPool.commonPool());
        VBImageBasePostProcessor processor = new VBImagePostProcessorFactory()
                .createWithConfig(new VBImageSequentialProcessConfig.Builder().thenGaussianBlur(1).build());
        Bitmap source = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // Only the middle pixel is white; its neighbours keep the transparent zero that
        // createBitmap starts with.
        source.setPixel(1, 0, Color.WHITE);
        Bitmap dest = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        processor.doProcess(dest, source);

        // dest also starts at zero, so a nonzero left pixel shows the white was spread by a blur
        // that still ran.
        assertNotEquals(0, dest.getPixel(0, 0));
    }

    @Test
    public void chainsThatDifferOnlyInTheThirdStepGetDifferentCacheKeys() {
        VBImagePostProcessorFactory factory = new VBImagePostProcessorFactory();
        VBImageBasePostProcessor one = factory.createWithConfig(new VBImageSequentialProcessConfig.Builder()
                .thenGaussianBlur(1).thenGaussianBlur(2).thenGaussianBlur(3).build());
        VBImageBasePostProcessor other = factory.createWithConfig(new VBImageSequentialProcessConfig.Builder()
                .thenGaussianBlur(1).thenGaussianBlur(2).thenGaussianBlur(4).build());

        // Only the third radius differs, 3 against 4, so distinct keys show the third step is part
        // of the key.
        assertNotEquals(one.getPostprocessorCacheKey(), other.getPostprocessorCacheKey());
    }
}
