/*
 * Registers an animated SharpP image type with the Fresco pipeline and decodes it into animated or
 * static results. The format checker spots the type in the header bytes, and the decoder then
 * reads the whole stream into a SharpPAnimatedImage, which parses the header, frame count, delays
 * and size. getCloseableImage turns that image into either one static preview bitmap or an
 * animated result, optionally with every frame pre-rendered through Fresco's compositor. The image
 * owns a native decoder and the encoded bytes; a shared lock keeps frame rendering and dispose
 * from running at once, and dispose must run once the result is released.
 */
package com.tencent.qqlive.imagelib.format;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.tencent.sharpP.SharpPDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.tencent.sharpP.SharpPUtils;

public class SharpPAnim {
    public static final String SHARPP_ANIIM = "SHARPP_ANIM";
    /**
     * The checker returns this format object and the decoder is registered for it, so the two are
     * linked by this one instance.
     */
    public static final ImageFormat SHARPP_ANIM_FORMAT = new ImageFormat(SHARPP_ANIIM, "shp");

    public static class SharpPAnimFormatChecker implements ImageFormat.FormatChecker {
        // 至少需要多少图片头字节
        private static final int MIN_DATA = 50;

        @Override
        public int getHeaderSize() {
            return MIN_DATA;
        }

        @Override
        public ImageFormat determineFormat(byte[] data, int size) {
            // Headers shorter than 50 bytes are never matched, even if they might be valid.
            if (size < getHeaderSize()) {
                return null;
            }
            boolean isSharpP = false;
            // Any error from the header test is printed and treated as no match, so a bad header
            // never breaks format detection for other decoders.
            try {
                isSharpP = SharpPUtils.isSharpPAnim(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (isSharpP) {
                return SHARPP_ANIM_FORMAT;
            }
            return null;
        }
    }

    public static class FrescoSharpPDecoder implements ImageDecoder {
        /**
         * Create a bitmap of the specified width and height.
         */
        @SuppressLint("NewApi")
        private CloseableReference<Bitmap> createBitmap(
                int width,
                int height,
                Bitmap.Config config) {
            CloseableReference<Bitmap> result =
                    Fresco.getImagePipelineFactory().getPlatformBitmapFactory()
                            .createBitmapInternal(width, height, config);
            // A reused pool bitmap may hold old pixels; clearing it to transparent matters because
            // every frame blends with what is already in the bitmap.
            result.get().eraseColor(Color.TRANSPARENT);
            // setHasAlpha exists only from API 12, so older devices keep whatever alpha flag the
            // bitmap already has.
            if (Build.VERSION.SDK_INT >= 12) {
                result.get().setHasAlpha(true);
            }
            return result;
        }

        /**
         * Renders one frame into a fresh bitmap the size of the whole image, or returns null after
         * closing that bitmap when the animated factory is not the V2 implementation.
         */
        private CloseableReference<Bitmap> createPreviewBitmap(final AnimatedImage image,
                                                               Bitmap.Config config, int frame) {
            CloseableReference<Bitmap> previewBitmap =
                    createBitmap(image.getWidth(), image.getHeight(), config);

            AnimatedImageResult animatedImageResult = AnimatedImageResult
                    .forAnimatedImage(image);
            AnimatedFactory animatedFactory =
                    Fresco.getImagePipelineFactory().getAnimatedFactory();
            if (!(animatedFactory instanceof AnimatedFactoryV2Impl)) {
                CloseableReference.closeSafely(previewBitmap);
                return null;
            }
            AnimatedDrawableBackend animatedDrawableBackend = ((AnimatedFactoryV2Impl)animatedFactory).getAnimatedDrawableBackendProvider()
                    .get(animatedImageResult, null);
            // The callback offers no cached frames, so the compositor cannot reuse any earlier
            // rendered bitmap for this single render.
            AnimatedImageCompositor compositor = new AnimatedImageCompositor(animatedDrawableBackend, new AnimatedImageCompositor.Callback() {
                @Override
                public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
                }

                @Override
                public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
                    return null;
                }
            });
            compositor.renderFrame(frame, previewBitmap.get());
            return previewBitmap;
        }

        /**
         * Renders every frame in order into its own bitmap, with list index equal to frame number,
         * or returns null when the animated factory is not the V2 implementation.
         */
        private List<CloseableReference<Bitmap>> decodeAllFrames(AnimatedImage image, Bitmap.Config config) {
            AnimatedImageResult animatedImageResult = AnimatedImageResult
                    .forAnimatedImage(image);
            AnimatedFactory animatedFactory =
                    Fresco.getImagePipelineFactory().getAnimatedFactory();
            if (!(animatedFactory instanceof AnimatedFactoryV2Impl)) {
                return null;
            }
            AnimatedDrawableBackend animatedDrawableBackend = ((AnimatedFactoryV2Impl)animatedFactory).getAnimatedDrawableBackendProvider()
                    .get(animatedImageResult, null);
            final List<CloseableReference<Bitmap>> bitmaps =
                    new ArrayList<>(animatedDrawableBackend.getFrameCount());
            AnimatedImageCompositor compositor = new AnimatedImageCompositor(animatedDrawableBackend,
                    new AnimatedImageCompositor.Callback() {
                        @Override
                        public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
                        }

                        @Override
                        public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
                            // Rendering runs in frame order, so by the time frame i asks for an
                            // earlier frame, that frame is already in the list; the clone gives
                            // the compositor its own reference to close.
                            return CloseableReference.cloneOrNull(bitmaps.get(frameNumber));
                        }
                    });
            for (int i = 0; i < animatedDrawableBackend.getFrameCount(); i++) {
                CloseableReference<Bitmap> bitmap =
                        createBitmap(
                                animatedDrawableBackend.getWidth(),
                                animatedDrawableBackend.getHeight(),
                                config);
                compositor.renderFrame(i, bitmap.get());
                bitmaps.add(bitmap);
            }
            return bitmaps;
        }

        /**
         * Builds the pipeline result from decode options: a static bitmap if forced, otherwise an
         * animated result with an optional preview and optional pre-rendered frames.
         */
        private CloseableImage getCloseableImage(ImageDecodeOptions options,
                                                 final AnimatedImage image, Bitmap.Config config) {
            CloseableImage closeableStaticBitmap = null;
            CloseableReference<Bitmap> bitmapToReuseRef = null;
            List<CloseableReference<Bitmap>> decodedFrames = null;
            int frameForPreview = 0;
            try {
                if (options.useLastFrameForPreview) {
                    // With 5 frames the preview becomes frame 4; otherwise it stays at frame 0.
                    frameForPreview = image.getFrameCount() - 1;
                }
                if (options.forceStaticImage) {
                    closeableStaticBitmap = new com.facebook.imagepipeline.image.CloseableStaticBitmap(createPreviewBitmap(image, config, frameForPreview), ImmutableQualityInfo.FULL_QUALITY, 0);
                    // The static bitmap already holds the pixels, so the native decoder is
                    // released at once instead of waiting for close.
                    image.dispose();
                    return closeableStaticBitmap;
                }
                if (options.decodeAllFrames) {
                    decodedFrames = decodeAllFrames(image, config);
                    bitmapToReuseRef = CloseableReference.cloneOrNull(decodedFrames.get(frameForPreview));
                }
                // The preview is rendered separately only when decoding all frames did not already
                // supply one.
                if (options.decodePreviewFrame && bitmapToReuseRef == null) {
                    bitmapToReuseRef = createPreviewBitmap(image, config, frameForPreview);
                }
                AnimatedImageResult animatedImageResult = AnimatedImageResult
                        .newBuilder(image)
                        .setPreviewBitmap(bitmapToReuseRef)
                        .setFrameForPreview(frameForPreview)
                        .setDecodedFrames(decodedFrames)
                        .build();
                // Overriding close ties the native decoder's lifetime to the animated result, so
                // releasing the result also frees the decoder and encoded bytes.
                closeableStaticBitmap = new com.facebook.imagepipeline.image.CloseableAnimatedImage(animatedImageResult) {
                    public void close() {
                        image.dispose();
                        super.close();
                    }
                };
            } finally {
                // The local references are closed on every path, including early return and
                // exceptions, so this method holds none of them once it exits.
                CloseableReference.closeSafely(bitmapToReuseRef);
                CloseableReference.closeSafely(decodedFrames);
            }
            return closeableStaticBitmap;
        }

        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length,
                            QualityInfo qualityInfo, ImageDecodeOptions options) {
            InputStream inputStream = encodedImage.getInputStream();
            if (inputStream == null) {
                return null;
            }

            CloseableImage result = null;
            SharpPAnimatedImage sharpPAnimatedImage = null;
            try {
                sharpPAnimatedImage = new SharpPAnimatedImage();
                if(sharpPAnimatedImage.init(inputStream)) {
                    result = getCloseableImage(options, sharpPAnimatedImage, Bitmap.Config.ARGB_8888);
                    return result;
                }
            } catch (Throwable e) {
            } finally {
                // The image is disposed only when no result took ownership of it; on success the
                // result's close or the static path frees it instead.
                if (result == null && sharpPAnimatedImage != null) {
                    sharpPAnimatedImage.dispose();
                }
                Closeables.closeQuietly(inputStream);
            }
            return null;
        }
    }

    public static class SharpPAnimatedImage implements AnimatedImage {
        private int[] mDelayTimeArray;//每帧时间间隔的数组
        private int mFrameCount;//帧数
        private int mWidth;
        private int mHeight;
        /**
         * Stays -1 unless init succeeds, which sets it to 0.
         */
        private int mLoopCount = -1;//动图循环次数
        private int mDurationTime;//动图总时长
        private int mSizeInBytes;
        /**
         * Kept after init because every frame render passes the full encoded bytes to the decoder
         * again.
         */
        private byte[] mStreamArray;
        private SharpPDecoder mSharpPDecoder;
        /**
         * Guards the decoder and byte array, which init, dispose and renderFrame all touch.
         */
        private final Object mLockObject = new Object();

        /**
         * Copies the stream in 1024-byte chunks until end of stream, so the whole encoded file
         * sits in memory.
         */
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

        /**
         * Returns false when the header fails to parse, the type is not 3 or 4, the frame count is
         * negative, or the size is zero, negative or too large; a frame count of 0 still passes
         * with empty delay data.
         */
        public boolean init(InputStream inputStream) throws IOException {
            synchronized (mLockObject) {
                mSharpPDecoder = new SharpPDecoder();
                byte[] encoded = readBytes(inputStream);
                mStreamArray = encoded;
                int result = mSharpPDecoder.parseHeader(encoded);
                if (result != 0) {
                    return false;
                }
                int channels = mSharpPDecoder.getSharpPType();
                if (3 != channels && 4 != channels) {
                    return false;
                }
                mSharpPDecoder.startDecode(encoded);
                mFrameCount = mSharpPDecoder.getFrameCount();
                if (mFrameCount < 0) {
                    return false;
                }
                mDelayTimeArray = new int[mFrameCount];
                for (int i = 0; i < mFrameCount; i++) {
                    int delayTime = mSharpPDecoder.getDelayTime(encoded, i);
                    //SharpP的帧延迟是用10ms为单位计数的，所以这里要换回ms
                    mDelayTimeArray[i] = delayTime == -1 ? 100 : 10 * delayTime;
                    mDurationTime += mDelayTimeArray[i];
                }
                mWidth = mSharpPDecoder.getWidth();
                mHeight = mSharpPDecoder.getHeight();
                // The product is taken as a long so a 50000 by 50000 image, 2.5 billion pixels, is
                // caught instead of wrapping to a wrong int.
                if (mWidth <= 0 || mHeight <= 0 || (long) mWidth * mHeight > Integer.MAX_VALUE) {
                    return false;
                }
                mSizeInBytes = encoded.length;
                mLoopCount = 0;
                return true;
            }
        }

        @Override
        public int getWidth() {
            return mWidth;
        }

        @Override
        public int getHeight() {
            return mHeight;
        }

        @Override
        public int getDuration() {
            return mDurationTime;
        }

        @Override
        public int[] getFrameDurations() {
            return mDelayTimeArray;
        }

        @Override
        public AnimatedDrawableFrameInfo getFrameInfo(int frameNumber) {
            // Every frame covers the full canvas from 0,0, blends with the previous one and is
            // never cleared, so the compositor draws each frame on top of the last.
            return new AnimatedDrawableFrameInfo(frameNumber,
                    0,
                    0,
                    mSharpPDecoder.getWidth(),
                    mSharpPDecoder.getHeight(),
                    AnimatedDrawableFrameInfo.BlendOperation.BLEND_WITH_PREVIOUS,
                    AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT);
        }

        @Override
        public int getLoopCount() {
            return mLoopCount;
        }

        @Override
        public int getFrameCount() {
            return mFrameCount;
        }

        @Override
        public int getSizeInBytes() {
            return mSizeInBytes;
        }

        @Override
        public void dispose() {
            synchronized (mLockObject) {
                if (null != mSharpPDecoder) {
                    // Nulling the decoder makes a second dispose a no-op and makes later frame
                    // renders return without drawing.
                    mSharpPDecoder.closeDecode();
                    mSharpPDecoder = null;
                }
                mStreamArray = null;
            }
        }

        @Override
        public boolean doesRenderSupportScaling() {
            return false;
        }

        @Override
        public AnimatedImageFrame getFrame(int frameNumber) {
            return new AnimatedImageFrame() {
                @Override
                public int getDurationMs() {
                    return mDelayTimeArray[frameNumber];
                }

                @Override
                public int getHeight() {
                    return mHeight;
                }

                @Override
                public int getWidth() {
                    return mWidth;
                }

                @Override
                public int getXOffset() {
                    return 0;
                }

                @Override
                public int getYOffset() {
                    return 0;
                }

                @Override
                public void renderFrame(int width, int height, Bitmap bitmap) {
                    synchronized (mLockObject) {
                        if (null == mSharpPDecoder) {
                            return;
                        }
                        // Returns without drawing if the decoder is already disposed or the pixel
                        // count is zero, negative or does not fit an int array.
                        final long pixelCount = (long) mSharpPDecoder.getWidth() * mSharpPDecoder.getHeight();
                        if (pixelCount <= 0 || pixelCount > Integer.MAX_VALUE) {
                            return;
                        }
                        final int colorMax = (int) pixelCount;
                        int[] color = new int[colorMax];
                        int[] status = new int[1];
                        try {
                            // Decode errors are swallowed, leaving the bitmap as it was, so one
                            // bad frame does not stop the animation.
                            mSharpPDecoder.decodeOneFrame(mStreamArray, frameNumber, color, bitmap, status, 1);
                        } catch (Throwable e) {
                        }
                    }
                }

                @Override
                public void dispose() {
                }

            };
        }

    }
}
