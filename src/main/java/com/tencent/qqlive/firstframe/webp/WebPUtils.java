package com.tencent.qqlive.firstframe.webp;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.integration.webp.WebpImage;
import com.tencent.qqlive.firstframe.gif.load.resource.gif.MockProvider;

import com.bumptech.glide.integration.webp.decoder.WebpDecoder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class WebPUtils {

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static Bitmap decodeFirstFrame(byte[] buffer, int width, int height) throws Throwable {
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        byte[] byteArray = new byte[byteBuffer.remaining()];
        byteBuffer.get(byteArray, 0, byteArray.length);
        WebpImage webpImage = WebpImage.create(byteArray);
        // No frames yet gives null, which decodeFirstFrameForArray passes on and the caller
        // reports as NEEDMOREDATA.
        if (webpImage.getFrameCount() == 0) {
            return null;
        }
        int sampleSize = getSampleSize(webpImage.getWidth(), webpImage.getHeight(), width, height);
        WebpDecoder
                webpDecoder = new WebpDecoder(new MockProvider(), webpImage, byteBuffer, sampleSize);
        webpDecoder.advance();
        return webpDecoder.getNextFrame();
    }

    /**
     * @param buffer webp数据
     * @param width 首帧图片宽
     * @param height 首帧图片高
     * @return PNG 编码的首帧数据，无帧时为 null
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static byte[] decodeFirstFrameForArray(byte[] buffer, int width, int height) throws Throwable {
        Bitmap decodeFrame = decodeFirstFrame(buffer, width, height);
        if (decodeFrame == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        decodeFrame.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Determine the sample size that the bitmap returned by frame decoders will have when the provided width and height
     * are set.
     *
     * @param webpWidth The width of the webp.
     * @param webpHeight The height of the webp.
     * @param targetWidth The width that the request would like to use, or -1 for the original width.
     * @param targetHeight The height that the request would like to use, or -1 for the original height.
     * @return The sample size that will be used by the webp decoder to save memory by down sampling the image.
     */
    private static int getSampleSize(int webpWidth, int webpHeight, int targetWidth, int targetHeight) {
        // Integer division floors each ratio, and -1 keeps the original size (factor 1). The
        // smaller factor is rounded down to a power of two, at least 1. For example, 1000x600 into
        // 300x300 gives factors 3 and 2, so the result is 2; a factor of 7 would give 4; a target
        // larger than the webp gives 0, then 1.
        int widthScaleFactor = webpWidth / (targetWidth == -1 ? webpWidth : targetWidth);
        int heightScaleFactor = webpHeight / (targetHeight == -1 ? webpHeight : targetHeight);
        int scaleFactor = Math.min(heightScaleFactor, widthScaleFactor);
        return Math.max(1, scaleFactor == 0 ? 0 : Integer.highestOneBit(scaleFactor));
    }


}
