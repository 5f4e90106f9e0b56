/*
 * Registers extra image formats with Fresco. It adds SVG and SharpP drawable factories for
 * display, and format-checker and decoder pairs for SVG, animated SharpP and simple SharpP, plus
 * HEIF on Android P and later. The drawable factories go into a DraweeConfig builder and the
 * decoders into a separate ImageDecoderConfig, so each is passed to its own Fresco setup step.
 */
package com.tencent.qqlive.imagelib.format;

import android.content.Context;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;

public class CustomImageFormatConfigurator {
    public static void addCustomDrawableFactories(Context context, DraweeConfig.Builder builder) {
        // 待扩展配置, add others as you need
        builder.addCustomDrawableFactory(new SVGDecoder.SvgDrawableFactory());
        builder.addCustomDrawableFactory(new SharpPSimple.SharpPDrawableFactory(context));
    }

    /**
     * 扩展格式解码支持，可扩展
     */
    public static ImageDecoderConfig createImageDecoderConfig(Context context) {
        ImageDecoderConfig.Builder builder = ImageDecoderConfig.newBuilder();
        builder.addDecodingCapability(SVGDecoder.SVG_FORMAT, new SVGDecoder.SvgFormatChecker(), new SVGDecoder.SvgDecoder());
        builder.addDecodingCapability(SharpPAnim.SHARPP_ANIM_FORMAT, new SharpPAnim.SharpPAnimFormatChecker(), new SharpPAnim.FrescoSharpPDecoder());
        builder.addDecodingCapability(SharpPSimple.SHARPP_SIMPLE_FORMAT, new SharpPSimple.SharpPSimpleFormatChecker(), new SharpPSimple.SharpPSimpleDecoder());
        // The HEIF decoder relies on BitmapFactory, whose HEIF support starts at API 28, so older
        // devices get no HEIF capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.addDecodingCapability(HeifDecoder.HEIF_FORMAT, new HeifDecoder.HeifFormatChecker(),
                    new HeifDecoder.HeifImageDecoder());
        }
        return builder.build();
    }
}
