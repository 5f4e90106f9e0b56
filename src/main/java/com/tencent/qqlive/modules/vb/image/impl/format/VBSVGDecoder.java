/*
 * Lets the image pipeline show SVG files. The checker labels bytes that hold an <svg tag with
 * SVG_FORMAT. The decoder parses such bytes with AndroidSVG into a CloseableSvgImage, and the
 * drawable factory accepts only that type and renders it into a PictureDrawable. The image wrapper
 * holds the parsed SVG, not pixels.
 */
package com.tencent.qqlive.modules.vb.image.impl.format;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

import java.nio.charset.StandardCharsets;

/**
 * SVG support for the image pipeline: a format checker, a decoder and a drawable factory.
 */
public class VBSVGDecoder {
    public static final ImageFormat SVG_FORMAT = new ImageFormat("SVG_FORMAT", "svg");

    /**
     * Only the first 256 bytes are searched, so an SVG whose tag comes after a longer prolog or
     * comments is reported as UNKNOWN.
     */
    private static final int HEADER_SIZE = 256;

    public static class SvgFormatChecker implements ImageFormat.FormatChecker {
        @Override
        public int getHeaderSize() {
            return HEADER_SIZE;
        }

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
            // An SVG file opens with its <svg> tag, at most after an XML prolog and comments.
            String header = new String(headerBytes, 0, headerSize, StandardCharsets.UTF_8);
            return header.contains("<svg") ? SVG_FORMAT : ImageFormat.UNKNOWN;
        }
    }

    public static class CloseableSvgImage extends CloseableImage {
        private final SVG mSvg;
        private boolean mClosed;

        public CloseableSvgImage(SVG svg) {
            mSvg = svg;
        }

        public SVG getSvg() {
            return mSvg;
        }

        @Override
        public int getSizeInBytes() {
            // Size, width and height all report zero, because the wrapper keeps no bitmap, only
            // the parsed document.
            return 0;
        }

        @Override
        public void close() {
            // Closing only sets the flag; the parsed SVG stays referenced, and getSvg still
            // returns it.
            mClosed = true;
        }

        @Override
        public boolean isClosed() {
            return mClosed;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }
    }

    public static class SvgDecoder implements ImageDecoder {
        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo,
                                     ImageDecodeOptions options) {
            try {
                return new CloseableSvgImage(SVG.getFromInputStream(encodedImage.getInputStream()));
            } catch (SVGParseException e) {
                // The checked parse error is wrapped in an unchecked exception because decode
                // declares none, so a malformed file fails the decode.
                throw new RuntimeException(e);
            }
        }
    }

    public static class SvgDrawableFactory implements DrawableFactory {
        @Override
        public boolean supportsImageType(CloseableImage image) {
            return image instanceof CloseableSvgImage;
        }

        @Override
        public Drawable createDrawable(CloseableImage image) {
            // The cast holds only for images that supportsImageType accepted; each call renders
            // the SVG into a new Picture.
            return new PictureDrawable(((CloseableSvgImage) image).getSvg().renderToPicture());
        }
    }
}
