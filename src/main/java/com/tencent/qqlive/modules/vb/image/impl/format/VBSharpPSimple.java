/*
 * Plugs a SharpP still-image format into the Fresco pipeline. The format checker recognises it
 * from the first 50 header bytes, the decoder turns an encoded image into a pooled bitmap, and the
 * drawable factory wraps a decoded image for display. Decoding buffers the whole stream, parses
 * the header, takes a bitmap from Fresco's bitmap pool and decodes the sampled region into it.
 * Images wider or taller than 2048 pixels are decoded on a shared fixed thread pool with a
 * five-second wait; the rest are decoded on the calling thread. Of the two image wrappers, one
 * hands its bitmap back to the pool and the other recycles it on close.
 */
package com.tencent.qqlive.modules.vb.image.impl.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.facebook.common.memory.Pool;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imageutils.BitmapUtil;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.sharpP.SharpPDecoder;
import com.tencent.sharpP.SharpPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * SharpP简单解码库测试
 */
public class VBSharpPSimple
{
    /**
     * The checker returns this format when the header matches. "shp" is the file extension paired
     * with the format name.
     */
    public final static String SHARPP_SIMPLE = "SHARPP_SIMPLE";
    public final static ImageFormat SHARPP_SIMPLE_FORMAT = new ImageFormat(SHARPP_SIMPLE, "shp");
    /**
     * If either encoded dimension is above this many pixels, decode goes to the thread pool. For
     * example, 2049x100 goes off-thread, while 2048x2048 decodes on the caller's thread.
     */
    private final static int SIZE_2K = 2048;
    /**
     * Created once at class load with one thread per available processor, through the wrapper
     * below, and shared by every decoder instance.
     */
    private static Executor mExecutor = INVOKESTATIC_com_tencent_qqlive_modules_vb_image_impl_format_VBSharpPSimple_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /**
     * Returns the fixed pool built by ThreadHooker.newFixedThreadPool for the given thread count.
     * It is the only source of mExecutor.
     */
    @HookCaller("newFixedThreadPool")
    @HookClass("java.util.concurrent.Executors")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
    public static ExecutorService INVOKESTATIC_com_tencent_qqlive_modules_vb_image_impl_format_VBSharpPSimple_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newFixedThreadPool(int threadCount)
    {
        return ThreadHooker.newFixedThreadPool(threadCount);
    }

    /**
     * 自定义图片格式类型检查器
     */
    public static class SharpPSimpleFormatChecker implements ImageFormat.FormatChecker
    {
        /**
         * Number of header bytes the pipeline must supply before determineFormat tries a match.
         */
        private static final int MIN_DATA = 50;

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize)
        {
            // A header shorter than 50 bytes, for example 49, gives null without checking. Null is
            // also returned when the check fails or throws.
            if (headerSize < getHeaderSize())
            {
                return null;
            }
            boolean isShpImg;
            try
            {
                isShpImg = SharpPUtils.isSharpPSimple(headerBytes);
            } catch (Throwable e)
            {
                isShpImg = false;
                e.printStackTrace();
            }
            if (isShpImg)
            {
                return SHARPP_SIMPLE_FORMAT;
            }
            else
            {
                return null;
            }
        }

        @Override
        public int getHeaderSize()
        {
            return MIN_DATA;
        }
    }

    /**
     * 自定义图片数据解码类
     * 策略模式, 解码操作在ImageDecoder中实现, 并设置为fresco的解码类, 调用解码器解码
     */
    public static class SharpPSimpleDecoder implements ImageDecoder
    {

        /**
         * Offers the command to ThreadHooker.execute first. It calls executor.execute itself only
         * when that call returns false.
         */
        @HookCaller("execute")
        @ImplementedInterface(scope = Scope.ALL_SELF, value = "java.util.concurrent.Executor")
        @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
        public static void INVOKEINTERFACE_com_tencent_qqlive_modules_vb_image_impl_format_VBSharpPSimple$SharpPSimpleDecoder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(Executor executor, Runnable command)
        {
            if (!ThreadHooker.execute(executor, command)) {
                executor.execute(command);
            }
        }

        /**
         * Performs the decode and returns null instead of throwing. It returns null when the
         * header is rejected, when the type is not SharpP simple, or when any Exception occurs.
         * Fresco must already be initialised, because the bitmap pool is reached through its
         * pipeline config.
         */
        private CloseableImage getImage(EncodedImage encodedImage, ImageDecodeOptions options)
        {
            try
            {
                //获取Input流
                InputStream isBodyPlus = encodedImage.getInputStream();

                //创建解压缩器
                SharpPDecoder sharpPDecoder = VBSharpPDecoderFactory.create();

                //读取全部数据
                byte[] buffer = readBytes(isBodyPlus);

                // The whole stream is buffered first because parseHeader and both decode calls
                // take the full byte array. A non-zero result means the header was rejected. Width
                // and height are read only after parseHeader returns 0.
                if (sharpPDecoder.parseHeader(buffer) != 0) {
                    return null;
                }

                //图片原始宽度
                int width = sharpPDecoder.getWidth();
                //图片原始高度
                int height = sharpPDecoder.getHeight();

                // Both dimensions are divided by the sample size with integer division; for
                // example, 3001x2000 at sample size 2 gives a 1500x1000 target. That target sizes
                // both the pooled bitmap and the decoded region.
                int imageSampleSize = encodedImage.getSampleSize();
                int targetW = width / imageSampleSize;
                int targetH = height / imageSampleSize;
                //直接根参数申请一段内存
                int sizeInByte = BitmapUtil.getSizeInByteForBitmap(targetW, targetH, options.bitmapConfig);

                // 从对象池中获取bitmap
                Pool<Bitmap> bitmapPool = Fresco.getImagePipeline().getConfig().getPoolFactory().getBitmapPool();
                // The pool is asked by byte count for the target size in options.bitmapConfig, not
                // by dimensions, so the bitmap's shape is set later.
                Bitmap resultBitmap = bitmapPool.get(sizeInByte);

                // A null bitmap is turned into an exception, which the catch below converts into a
                // null result.
                if (resultBitmap == null) {
                    throw new NullPointerException("BitmapPool.get returned null");
                }

                if (!SharpPUtils.isSharpPSimple(sharpPDecoder.getSharpPType())) {
                    return null;
                }

                //开始解码
                sharpPDecoder.startDecode(buffer);
                // On API 19 and above, after startDecode, the pooled bitmap is reshaped to exactly
                // targetW x targetH in the requested config. decodeSharpPRegion then writes the
                // sampled region, starting at 0,0, into it.
                if (Build.VERSION.SDK_INT >= 19) {
                    resultBitmap.reconfigure(targetW, targetH, options.bitmapConfig);
                }
                //解码图片为bitmap, 使用简单解码库
                sharpPDecoder.decodeSharpPRegion(buffer, imageSampleSize, 0, 0, targetW, targetH, resultBitmap);

                //使用自定义的CloseableImage类
                SharpPCloseableStaticImage result = new SharpPCloseableStaticImage(resultBitmap, bitmapPool, ImmutableQualityInfo.FULL_QUALITY, 0);

                // The result keeps the pool as its releaser, with full quality and a rotation of
                // 0.
                return result;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Copies the stream into memory in 1024-byte chunks until read returns -1. An empty stream
         * gives an empty array, and read failures propagate as IOException.
         */
        private byte[] readBytes(InputStream inputStream) throws IOException
        {
            // this dynamically extends to take the bytes you read
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            // this is storage overwritten on each iteration with bytes
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            // we need to know how may bytes were read to write them to the byteBuffer
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1)
            {
                byteBuffer.write(buffer, 0, len);
            }

            // and then we can return capacity byte array
            return byteBuffer.toByteArray();
        }

        // 此方法不允许对包含enclosedImage的对象进行引用，因为它将由调用方释放。
        @Override
        public CloseableImage decode(final EncodedImage encodedImage, int length, QualityInfo qualityInfo, final ImageDecodeOptions options) {
            // Large images run getImage as a FutureTask on mExecutor, and the caller waits at most
            // 5 seconds. A timeout, interruption or task failure is logged and gives null. Images
            // of 2048x2048 or smaller are decoded directly on the calling thread.
            if ((encodedImage.getWidth() > SIZE_2K) || (encodedImage.getHeight() > SIZE_2K)) {
                FutureTask<CloseableImage> futureTask = new FutureTask(new Callable<CloseableImage>() {
                    public CloseableImage call() {
                        return getImage(encodedImage, options);
                    }
                });
                INVOKEINTERFACE_com_tencent_qqlive_modules_vb_image_impl_format_VBSharpPSimple$SharpPSimpleDecoder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(mExecutor, futureTask);
                try {
                    return futureTask.get(5L, TimeUnit.SECONDS);
                } catch (ExecutionException e) {
                    Log.e("VBSharpPSimple", "sharp decode error : " + e.getMessage());
                    return null;
                } catch (InterruptedException | TimeoutException e) {
                    Log.e("VBSharpPSimple", "sharp decode error : " + e.getMessage());
                    return null;
                }
            } else {
                return getImage(encodedImage, options);
            }
        }
    }

    /**
     * 没有什么具体逻辑, 只是类时间工适配器适用个实现类
     */
    public static class SharpPDrawableFactory implements DrawableFactory {
        /**
         * Used only to reach Resources when wrapping a bitmap in a BitmapDrawable.
         */
        private Context context;

        public SharpPDrawableFactory(Context context)
        {
            this.context = context;
        }

        @Override
        public Drawable createDrawable(CloseableImage closeableImage)
        {
            // The cast relies on supportsImageType having accepted the image. A
            // SharpPCloseableStaticImage from the decoder above is not a
            // SharpPSimpleCloseableImage, so it is rejected there.
            SharpPSimpleCloseableImage image = (SharpPSimpleCloseableImage)closeableImage;
            return new BitmapDrawable(context.getResources(), image.getBitmap());
        }

        @Override
        public boolean supportsImageType(CloseableImage closeableImage)
        {
            return closeableImage instanceof SharpPSimpleCloseableImage;
        }
    }

    //不考虑复用, 简单处理
    public static class SharpPSimpleCloseableImage extends CloseableImage
    {
        /**
         * Set only by close. The public bitmap field stays referenced after closing.
         */
        private boolean isClosed;
        public Bitmap bitmap;

        public SharpPSimpleCloseableImage(Bitmap bitmap)
        {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap()
        {
            return bitmap;
        }

        @Override
        public int getWidth()
        {
            // Width and height report 0 while no bitmap is held.
            return bitmap != null ? bitmap.getWidth() : 0;
        }

        @Override
        public int getHeight()
        {
            return bitmap != null ? bitmap.getHeight() : 0;
        }

        @Override
        public int getSizeInBytes()
        {
            int sizeInBytes;
            // Below API 12 the size is row bytes times height; for example, 400 row bytes by 300
            // rows gives 120000. Later versions use getByteCount.
            if (Build.VERSION.SDK_INT < 12) {
                sizeInBytes = bitmap.getRowBytes() * bitmap.getHeight();
            }
            else{
                sizeInBytes = bitmap.getByteCount();
            }
            return sizeInBytes;
        }

        @Override
        public boolean isClosed()
        {
            return isClosed;
        }

        /**
         * Always recycles through BitmapRecycleHooker.recycle. When shouldHandleBitmapRecycle is
         * true, it first passes the bitmap's hash code and the calling class to
         * handleBitmapRecycle.
         */
        @HookCaller("recycle")
        @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
        @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
        public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_image_impl_format_VBSharpPSimple$SharpPSimpleCloseableImage_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(Bitmap bitmap) {
            if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
                String caller = CallerClass.get();
                BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), caller);
            }

            BitmapRecycleHooker.recycle(bitmap);
        }

        //这个只是CloseableImage复用场景的承载体
        @Override
        public void close()
        {
            // The bitmap is recycled rather than returned to a pool, and only then is the image
            // marked closed.
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_image_impl_format_VBSharpPSimple$SharpPSimpleCloseableImage_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(bitmap);
            isClosed = true;
        }
    }

    /**
     * Static bitmap image whose releaser is the Fresco bitmap pool passed in by the decoder, so
     * releasing it hands the bitmap back to that pool. Its close only delegates to the parent.
     */
    public static class SharpPCloseableStaticImage extends CloseableStaticBitmap {
        public SharpPCloseableStaticImage(Bitmap bitmap, ResourceReleaser<Bitmap> resourceReleaser, QualityInfo qualityInfo, int i) {
            super(bitmap, resourceReleaser, qualityInfo, i);
        }

        @Override
        public void close() {
            super.close();
        }
    }
}
