package com.tencent.vectorlayout.imagelib.format;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.tencent.qqlive.modules.vb.image.impl.format.VBSVGDecoder;

public class CustomImageFormatConfigurator {

    /**
     * Adds the data about custom drawable factories to the {@code configBuilder}.
     */
    public static void addCustomDrawableFactories(
            Context context,
            DraweeConfig.Builder configBuilder
    ) {
        // Drawee needs this factory to turn images decoded by the SVG decoder below into
        // drawables.
        configBuilder.addCustomDrawableFactory(new VBSVGDecoder.SvgDrawableFactory());
    }

    /**
     * Creates an ImageDecoderConfig with the {@code Builder}.
     * <p/>
     * One should add all the needed decoding capabilities to the builder.
     */
    public static ImageDecoderConfig createImageDecoderConfig(Context context) {
        ImageDecoderConfig.Builder configBuilder = ImageDecoderConfig.newBuilder();
        // Pairs the SVG format with its checker, which recognises the bytes, and with its decoder.
        configBuilder.addDecodingCapability(VBSVGDecoder.SVG_FORMAT,
                new VBSVGDecoder.SvgFormatChecker(),
                new VBSVGDecoder.SvgDecoder()
        );

        return configBuilder.build();
    }
}
