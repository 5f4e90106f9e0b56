/*
 * Registers a still SharpP image type with the Fresco pipeline and decodes it into a bitmap. The
 * checker matches the type from at least 50 header bytes; the decoder parses the header, checks
 * the type and decodes the bytes into a bitmap. The library config then picks the wrapper: a
 * Fresco static bitmap, or a plain wrapper that the drawable factory here turns into a
 * BitmapDrawable.
 */
package com.tencent.qqlive.imagelib.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.facebook.common.references.ResourceReleaser;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.tencent.qqlive.imagelib.ImageLibConfig;
import com.tencent.sharpP.SharpPDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.tencent.sharpP.SharpPUtils;

public class SharpPSimple {
    public static final String SHARPP_SIMPLE = "SHARPP_SIMPLE";
    public static final ImageFormat SHARPP_SIMPLE_FORMAT = new ImageFormat(SHARPP_SIMPLE, "shp");

    public static class SharpPSimpleFormatChecker implements ImageFormat.FormatChecker {
        // 至少需要多少图片头字节
        private static final int MIN_DATA = 50;

        @Override
        public int getHeaderSize() {
            return MIN_DATA;
        }

        @Override
        public ImageFormat determineFormat(byte[] data, int size) {
            if (size < getHeaderSize()) {
                return null;
            }
            boolean isSharpP = false;
            try {
                // Errors from the header test are printed and treated as no match.
                isSharpP = SharpPUtils.isSharpPSimple(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (isSharpP) {
                return SHARPP_SIMPLE_FORMAT;
            }
            return null;
        }
    }

    /**
     * Adds nothing to its parent; it exists as a distinct type for still SharpP results.
     */
    public static class SharpPCloseableStaticImage extends CloseableStaticBitmap {
        public SharpPCloseableStaticImage(Bitmap bitmap, ResourceReleaser<Bitmap> resourceReleaser, QualityInfo qualityInfo, int rotationAngle) {
            super(bitmap, resourceReleaser, qualityInfo, rotationAngle);
        }
    }

    /**
     * Holds a bitmap outside Fresco's reference counting; its memory is freed only by recycle in
     * close.
     */
    public static class SharpPSimpleCloseableImage extends CloseableImage {

        public Bitmap bitmap;
        private boolean isClosed;

        public SharpPSimpleCloseableImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }


        @Override
        public int getSizeInBytes() {
            // getByteCount is not available before API 12, so rows times height is used there; a
            // 100 by 50 ARGB_8888 bitmap gives 400 bytes per row and 20000 bytes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
            return bitmap.getByteCount();
        }


        @Override
        public void close() {
            bitmap.recycle();
            isClosed = true;
        }

        @Override
        public boolean isClosed() {
            return isClosed;
        }

        @Override
        public int getWidth() {
            // A null bitmap reports a size of 0 instead of failing.
            return bitmap == null ? 0 : bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap == null ? 0 : bitmap.getHeight();
        }
    }

    public static class SharpPDrawableFactory implements DrawableFactory {

        private Context context;

        public SharpPDrawableFactory(Context applicationContext) {
            this.context = applicationContext;
        }

        @Override
        public boolean supportsImageType(CloseableImage closeableImage) {
            // Only the plain wrapper is claimed here; static bitmap results are not handled by
            // this factory.
            return closeableImage instanceof SharpPSimpleCloseableImage;
        }

        @Override
        public Drawable createDrawable(CloseableImage closeableImage) {
            SharpPSimpleCloseableImage sharpPImage = (SharpPSimpleCloseableImage) closeableImage;
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), sharpPImage.getBitmap());
            return bitmapDrawable;
        }
    }

    public static class SharpPSimpleDecoder implements ImageDecoder {

        private byte[] readBytes(InputStream inputStream) throws IOException {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        }

        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
            try {
                InputStream inputStream = encodedImage.getInputStream();
                SharpPDecoder sharpPDecoder = new SharpPDecoder();
                byte[] encoded = readBytes(inputStream);
                // A non-zero header result or a type that is not a still SharpP makes the decoder
                // return null.
                int result = sharpPDecoder.parseHeader(encoded);
                if (result != 0) {
                    return null;
                }
                int channels = sharpPDecoder.getSharpPType();
                if (!SharpPUtils.isSharpPSimple(channels)) {
                    return null;
                }
                sharpPDecoder.startDecode(encoded);
                Bitmap bitmap = SharpPUtils.decodeSharpPSimple(encoded);
                if (null == bitmap) {
                    return null;
                }
                // The config is read on every decode, so the wrapper type follows its current
                // setting.
                if (ImageLibConfig.getConfig().useSharpStaticImage()) {
                    return new SharpPCloseableStaticImage(bitmap, SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0);
                } else {
                    return new SharpPSimpleCloseableImage(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the animated decoder, errors here are not turned into null but rethrown
                // wrapped in a RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }

}
