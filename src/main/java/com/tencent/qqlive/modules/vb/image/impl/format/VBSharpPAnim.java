/*
 * Detects animated SharpP data and decodes it into Fresco animated or static images.
 * SharpPAnimFormatChecker asks SharpPUtils about the header bytes. FrescoSharpPDecoder builds a
 * SharpPAnimatedImage, whose init reads all encoded bytes, parses them with a SharpPDecoder and
 * computes size and frame timing. It then renders frames through Fresco's AnimatedImageCompositor
 * into new bitmaps. init must run before any getter or frame render, and dispose releases the
 * native decoder; all decoder use is guarded by one lock.
 */
package com.tencent.qqlive.modules.vb.image.impl.format;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;

import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl;
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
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
import com.tencent.sharpP.SharpPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VBSharpPAnim {
    /**
     * Name of the custom ImageFormat below, whose file extension is "shp".
     */
    public static final String SHARPP_ANIIM = "SHARPP_ANIM";
    public static final ImageFormat SHARPP_ANIM_FORMAT = new ImageFormat(SHARPP_ANIIM, "shp");

    public static class SharpPAnimFormatChecker implements ImageFormat.FormatChecker {
        private static final int MIN_DATA = 50;
        @Override
        public int getHeaderSize() {
            return MIN_DATA;
        }

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
            // Headers shorter than MIN_DATA are not examined and give null rather than a format.
            if (headerSize < getHeaderSize()) {
                return null;
            }
            boolean isSharpPAnim = false;
            // Any Throwable from the SharpP check is printed and the data is treated as not
            // animated.
            try {
                isSharpPAnim = SharpPUtils.isSharpPAnim(headerBytes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (isSharpPAnim) {
                return SHARPP_ANIM_FORMAT;
            }
            return null;
        }
    }

    /**
     * SharpP 动图解码器，将解码结果封装为 fresco 可播放的动图或静态图
     */
    public static class FrescoSharpPDecoder implements ImageDecoder {
        @Override
        public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
            // This stream is only null-checked and closed in the finally block; init opens its own
            // stream from encodedImage to read the data.
            InputStream inputStream = encodedImage.getInputStream();
            if (inputStream == null) {
                return null;
            } else {
                SharpPAnimatedImage sharpPImage = null;
                CloseableImage result = null;
                try {
                    sharpPImage = new SharpPAnimatedImage();
                    // init returns false on a missing stream, a header parse error or a SharpP
                    // type other than 3 or 4; the decoder it may already have created is then
                    // released by the finally block.
                    if (!sharpPImage.init(encodedImage)) {
                        return null;
                    }

                    // Every frame and preview bitmap is created as ARGB_8888.
                    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
                    result = this.getCloseableImage(options, sharpPImage, bitmapConfig);
                    return result;
                } catch (Throwable e) {
                    return null;
                } finally {
                    // Dispose only when no result was built: on success the image belongs to the
                    // result, either already disposed on the static path or disposed when the
                    // animated result is closed.
                    if (result == null && sharpPImage != null) {
                        sharpPImage.dispose();
                    }
                    Closeables.closeQuietly(inputStream);
                }
            }
        }

        @SuppressLint({"NewApi"})
        private CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config bitmapConfig) {
            // Needs Fresco to be initialised, as the bitmap comes from its platform bitmap
            // factory.
            CloseableReference<Bitmap> bitmap = Fresco.getImagePipelineFactory().getPlatformBitmapFactory().createBitmapInternal(width, height, bitmapConfig);
            // Cleared to fully transparent so that frames drawn with BLEND_WITH_PREVIOUS start on
            // an empty canvas.
            bitmap.get().eraseColor(0);
            // setHasAlpha exists only from API 12, hence the version check.
            if (Build.VERSION.SDK_INT >= 12) {
                bitmap.get().setHasAlpha(true);
            }

            return bitmap;
        }

        /**
         * Renders one frame into a new bitmap. getCachedBitmap returns null, so the compositor
         * gets no earlier frames from a cache.
         */
        private CloseableReference<Bitmap> createPreviewBitmap(AnimatedImage image, Bitmap.Config bitmapConfig, int previewFrameNumber) {
            CloseableReference<Bitmap> ret = this.createBitmap(image.getWidth(), image.getHeight(), bitmapConfig);
            AnimatedImageResult animatedImageResult = AnimatedImageResult.forAnimatedImage(image);
            AnimatedDrawableBackend animatedDrawableBackend = new AnimatedDrawableBackendImpl(new AnimatedDrawableUtil(), animatedImageResult, null, false);
            AnimatedImageCompositor animatedImageCompositor = new AnimatedImageCompositor(animatedDrawableBackend, new AnimatedImageCompositor.Callback() {
                public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
                }

                public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
                    return null;
                }
            });
            // Draws the chosen frame into the new bitmap; the caller owns the returned reference
            // and must close it.
            animatedImageCompositor.renderFrame(previewFrameNumber, ret.get());
            return ret;
        }

        private List<CloseableReference<Bitmap>> decodeAllFrames(AnimatedImage image, Bitmap.Config bitmapConfig) {
            AnimatedImageResult animatedImageResult = AnimatedImageResult.forAnimatedImage(image);
            AnimatedDrawableBackend animatedDrawableBackend = new AnimatedDrawableBackendImpl(new AnimatedDrawableUtil(), animatedImageResult, null, false);
            // Capacity equals the frame count; getCachedBitmap hands the compositor a clone of an
            // already rendered frame from this list, so it can reuse earlier frames.
            final List<CloseableReference<Bitmap>> bitmaps = new ArrayList(animatedDrawableBackend.getFrameCount());
            AnimatedImageCompositor animatedImageCompositor = new AnimatedImageCompositor(animatedDrawableBackend, new AnimatedImageCompositor.Callback() {
                public void onIntermediateResult(int frameNumber, Bitmap bitmap) {
                }

                public CloseableReference<Bitmap> getCachedBitmap(int frameNumber) {
                    return CloseableReference.cloneOrNull(bitmaps.get(frameNumber));
                }
            });

            // Frames are rendered and added in index order, each into its own new bitmap of the
            // sampled width and height.
            for(int i = 0; i < animatedDrawableBackend.getFrameCount(); ++i) {
                CloseableReference<Bitmap> bitmap = this.createBitmap(animatedDrawableBackend.getWidth(), animatedDrawableBackend.getHeight(), bitmapConfig);
                animatedImageCompositor.renderFrame(i, bitmap.get());
                bitmaps.add(bitmap);
            }

            return bitmaps;
        }

        private CloseableImage getCloseableImage(ImageDecodeOptions options, final AnimatedImage image, Bitmap.Config bitmapConfig) {
            CloseableReference previewBitmap = null;
            List<CloseableReference<Bitmap>> bitmaps = null;

            try {
                // Preview frame index, 0 by default; with useLastFrameForPreview and 12 frames it
                // becomes 11.
                int previewFrameNumber = 0;
                if (options.useLastFrameForPreview) {
                    previewFrameNumber = image.getFrameCount() - 1;
                }

                // Static path: the preview frame is rendered once and the image is disposed at
                // once, since the bitmap already holds the pixels and no further frames are
                // needed.
                if (options.forceStaticImage) {
                    CloseableStaticBitmap closeableStaticBitmap = new CloseableStaticBitmap(this.createPreviewBitmap(image, bitmapConfig, previewFrameNumber), ImmutableQualityInfo.FULL_QUALITY, 0);
                    image.dispose();
                    return closeableStaticBitmap;
                } else {
                    if (options.decodeAllFrames) {
                        bitmaps = this.decodeAllFrames(image, bitmapConfig);
                        // Cloned so the preview and the frame list hold separate references, each
                        // closed on its own in the finally block.
                        previewBitmap = CloseableReference.cloneOrNull(bitmaps.get(previewFrameNumber));
                    }

                    // A separate preview render happens only when the preview was not taken from
                    // the decoded frames.
                    if (options.decodePreviewFrame && previewBitmap == null) {
                        previewBitmap = this.createPreviewBitmap(image, bitmapConfig, previewFrameNumber);
                    }

                    // The result carries the preview, its index and any decoded frames; the
                    // finally block closes the local references on every path, including after
                    // they are given to the builder.
                    AnimatedImageResult info = AnimatedImageResult.newBuilder(image).setPreviewBitmap(previewBitmap).setFrameForPreview(previewFrameNumber).setDecodedFrames(bitmaps).build();
                    CloseableAnimatedImage closeableAnimatedImage;
                    closeableAnimatedImage = new CloseableAnimatedImage(info) {
                        @Override
                        public void close() {
                            // Closing the animated result releases the SharpP decoder first, then
                            // lets the superclass release the rest.
                            image.dispose();
                            super.close();
                        }
                    };
                    return closeableAnimatedImage;
                }
            } finally {
                // Both calls accept null, which covers options that skip the preview or full-frame
                // decoding.
                CloseableReference.closeSafely(previewBitmap);
                CloseableReference.closeSafely(bitmaps);
            }
        }
    }

    /**
     * AnimatedImage backed by the full encoded bytes and a native SharpPDecoder. init, dispose and
     * every frame render use mLockObject, so rendering cannot race with disposal.
     */
    public static class SharpPAnimatedImage implements AnimatedImage {
        private static final int READ_BY_BUFFER = 1024 * 1;
        private SharpPDecoder mSharpPDecoder;
        private byte[] mStreamArray;
        private int mFrameCount;
        private int[] mDelayTimeArray;
        private int mDurationTime;
        private int mWidth;
        private int mHeight;
        private int mSizeInBytes;
        /**
         * Stays -1 until init succeeds, which sets it to 0.
         */
        private int mLoopCount = -1;
        private int mSampleSize;
        private final Object mLockObject = new Object();

        /**
         * 读取输入流的全部数据
         */
        private byte[] readBytes(InputStream inputStream) throws IOException {
            // Copies the stream in 1024-byte chunks until read returns -1; the stream is not
            // closed here.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int read;
            byte[] buffer = new byte[READ_BY_BUFFER];
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            return outputStream.toByteArray();
        }

        public boolean init(EncodedImage encodeImage) throws IOException {
            if(encodeImage == null) {
                return false;
            }

            // Sample size is read first because the reported width and height are divided by it.
            mSampleSize = encodeImage.getSampleSize();
            InputStream inputStream = encodeImage.getInputStream();
            if(inputStream == null) {
                return false;
            }
            synchronized (mLockObject) {
                mSharpPDecoder = VBSharpPDecoderFactory.create();
                mStreamArray = readBytes(inputStream);
                // Any non-zero parse result rejects the data; the decoder created just above stays
                // set so dispose can close it.
                int parseRet = mSharpPDecoder.parseHeader(mStreamArray);
                if(0 != parseRet) {
                    return false;
                }

                int type = mSharpPDecoder.getSharpPType();
                // Only SharpP types 3 and 4 are accepted; any other type returns false.
                if(3 != type && 4 != type) {
                    return false;
                }
                // Decoding is started before frame count and delays are queried from the decoder.
                mSharpPDecoder.startDecode(mStreamArray);
                mFrameCount = mSharpPDecoder.getFrameCount();
                mDelayTimeArray = new int[mFrameCount];
                for(int i=0; i<mFrameCount; i++) {
                    // A delay of -1 becomes 100 ms and any other is multiplied by ten; e.g. delays
                    // 8, -1 and 5 give 80, 100 and 50 ms, a total duration of 230 ms.
                    int frameDelay = mSharpPDecoder.getDelayTime(mStreamArray, i);
                    if(-1 == frameDelay) {
                        frameDelay = 100;
                    } else {
                        frameDelay *= 10;
                    }
                    mDelayTimeArray[i] = frameDelay;
                    mDurationTime += frameDelay;
                }

                // Integer division by the sample size; e.g. 800x600 with sample size 2 reports
                // 400x300.
                mWidth = mSharpPDecoder.getWidth() / mSampleSize;
                mHeight = mSharpPDecoder.getHeight() / mSampleSize;
                // Size reported is the encoded data length, not the size of decoded pixels.
                mSizeInBytes = mStreamArray.length;
                mLoopCount = 0;
            }

            return true;
        }

        /**
         * Can be called repeatedly: later calls find a null decoder and do nothing. After it,
         * renderFrame returns without drawing.
         */
        public void dispose(){
            synchronized (mLockObject){
                if(mSharpPDecoder != null){
                    mSharpPDecoder.closeDecode();
                    mSharpPDecoder = null;
                }

                mStreamArray = null;
            }
        }

        @Override
        public int getWidth() {
            return this.mWidth;
        }

        @Override
        public int getHeight() {
            return this.mHeight;
        }

        @Override
        public int getFrameCount() {
            return this.mFrameCount;
        }

        @Override
        public int[] getFrameDurations() {
            // Returns the internal array itself, not a copy.
            return this.mDelayTimeArray;
        }

        @Override
        public int getDuration() {
            return this.mDurationTime;
        }

        @Override
        public int getLoopCount() {
            return this.mLoopCount;
        }

        @Override
        public AnimatedDrawableFrameInfo getFrameInfo(int frameNumber) {
            // Every frame covers the whole canvas from 0,0 using the decoder's unsampled size,
            // blends over the previous frame and is never cleared afterwards.
            return new AnimatedDrawableFrameInfo(frameNumber, 0, 0, this.mSharpPDecoder.getWidth(),
                    this.mSharpPDecoder.getHeight(),
                    AnimatedDrawableFrameInfo.BlendOperation.BLEND_WITH_PREVIOUS,
                    AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT);
        }

        @Override
        public AnimatedImageFrame getFrame(final int frameNumber) {
            return new AnimatedImageFrame() {
                public int getXOffset() {
                    return 0;
                }

                public int getYOffset() {
                    return 0;
                }

                public int getWidth() {
                    return SharpPAnimatedImage.this.mWidth;
                }

                public int getHeight() {
                    return SharpPAnimatedImage.this.mHeight;
                }

                public int getDurationMs() {
                    return mDelayTimeArray[frameNumber];
                }

                // The width and height arguments are ignored; the frame at mSampleSize is decoded
                // straight into the given bitmap.
                public void renderFrame(int width, int height, Bitmap bitmap) {
                    synchronized (mLockObject){
                        if(mSharpPDecoder == null){
                            return;
                        }

                        // Scratch pixel buffer sized to the unsampled image, newly allocated on
                        // each render; renderOutRect receives output that is not read.
                        int[] sharpPDData = new int[mSharpPDecoder.getWidth()*mSharpPDecoder.getHeight()];
                        int[] renderOutRect = new int[1];
                        try {
                            // Any Throwable from the native decode is swallowed, leaving the
                            // bitmap as it was before the call.
                            mSharpPDecoder.decodeOneFrame(mStreamArray,
                                    frameNumber, sharpPDData, bitmap, renderOutRect, mSampleSize);
                        } catch (Throwable t){}
                    }
                }

                // Nothing to release per frame; the native decoder and bytes belong to the
                // enclosing image and are released by its dispose.
                public void dispose() {
                }
            };
        }

        @Override
        public int getSizeInBytes() {
            return this.mSizeInBytes;
        }

        /**
         * 渲染时不支持缩放
         */
        @Override
        public boolean doesRenderSupportScaling() {
            // Tells Fresco to render frames at the image's own size.
            return false;
        }
    }
}
