package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.qqlive.modules.vb.image.export.config.VBImageColorFilterConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageSequentialProcessConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertEquals(Color.argb(128, 28, 28, 28), dest.getPixel(1, 0));
    }
}
