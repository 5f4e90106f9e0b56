/*
 * Adds the extra image formats, SVG, SharpP and HEIF, to a Fresco setup.
 * addCustomDrawableFactories adds SVG and SharpP drawable factories to a Drawee configuration
 * builder. createImageDecoderConfig registers, for each extra ImageFormat, a checker that detects
 * it from header bytes and a decoder that turns it into a CloseableImage. Both methods only add to
 * Fresco configuration and keep no state.
 */
package com.tencent.qqlive.modules.vb.image.impl.format;

import android.content.Context;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;

/**
 * <p>  扩展 fresco 的格式支持，如 svg、sharpP（axp）、heif
 */
public class VBCustomImageFormatConfigurator {


    /**
     * 注入自定义控件的Factory实现类
     */
    public static void addCustomDrawableFactories(Context context, DraweeConfig.Builder draweeConfigBuilder) {
        draweeConfigBuilder.addCustomDrawableFactory(new VBSVGDecoder.SvgDrawableFactory());
        // Only the SharpP factory needs the Context; the SVG factory is built without arguments.
        draweeConfigBuilder.addCustomDrawableFactory(new VBSharpPSimple.SharpPDrawableFactory(context));
    }

    /**
     * 注入自定义图片解码扩展类
     * 自定义的枚举类型值不要使用 ImageFormat 预置的值。
     */
    public static ImageDecoderConfig createImageDecoderConfig(Context context) {
        // Each addDecodingCapability call ties one format constant to its checker and decoder.
        ImageDecoderConfig.Builder imageDecoderConfigBuilder = ImageDecoderConfig.newBuilder();
        // svg支持
        imageDecoderConfigBuilder.addDecodingCapability(
                VBSVGDecoder.SVG_FORMAT,
                new VBSVGDecoder.SvgFormatChecker(),
                new VBSVGDecoder.SvgDecoder());

        //支持动态axp
        imageDecoderConfigBuilder.addDecodingCapability(
                VBSharpPAnim.SHARPP_ANIM_FORMAT,
                new VBSharpPAnim.SharpPAnimFormatChecker(),
                new VBSharpPAnim.FrescoSharpPDecoder());

        //支持简单axp
        imageDecoderConfigBuilder.addDecodingCapability(
                VBSharpPSimple.SHARPP_SIMPLE_FORMAT,
                new VBSharpPSimple.SharpPSimpleFormatChecker(),
                new VBSharpPSimple.SharpPSimpleDecoder());

        //支持heif
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // HEIF is registered only on Android P (API 28) and later, so on older devices this
            // checker and decoder are not added at all.
            imageDecoderConfigBuilder.addDecodingCapability(
                    VBHeifDecoder.HEIF_FORMAT,
                    new VBHeifDecoder.HeifFormatChecker(),
                    new VBHeifDecoder.HeifImageDecoder());
        }
        return imageDecoderConfigBuilder.build();
    }
}
