/*
 * Inspects and transforms Android bitmaps: it detects an image file's format from its first four
 * bytes, and it blurs a bitmap by shrinking tall images, converting RGB_565 pixels to ARGB_8888
 * and running RenderScript's intrinsic blur. readImageType opens the file and passes the stream to
 * getImageType, which turns the leading bytes into hex with bytesToHex and matches known prefixes.
 * blurBitmap chains scaleBitmap, then toArgb8888 or copyBitmap, then the blur script. It may
 * return the caller's own bitmap, a new one, or null.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.log.Logger;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the source drawn at the origin, so the
     * result is ARGB_8888 whatever the source config was, and the source is left as is.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return bmp;
    }

    /**
     * Returns "unknown" when the file cannot be opened; otherwise the stream is closed in the
     * finally block after getImageType returns, and a failure to close is ignored.
     */
    public static String readImageType(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            String type = getImageType(inputStream);
            return type;
        } catch (FileNotFoundException e) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
                //ignore
            }
        }
        return "unknown";
    }

    /**
     * Returns one of jpg, png, gif, bmp, webp or unknown; a null stream or a read error gives
     * unknown.
     */
    public static String getImageType(InputStream inputStream) {
        if (null == inputStream) {
            return "unknown";
        }
        byte[] bytes = new byte[4];                            //读取byte[] 前4位作为参考字节，可根据情况变更
        if (inputStream.markSupported()) {
            // When marking is supported, the finally block resets to this point so the caller can
            // read the stream again from where it was; without mark support the four bytes stay
            // consumed.
            inputStream.mark(100);
        }
        try {
            // The count of bytes actually read is not checked; a stream shorter than four bytes
            // leaves the rest of the array at its initial zeros.
            inputStream.read(bytes, 0, bytes.length);        //读取inputStream的前4位
            String bytes2HexString = bytesToHex(bytes);            //前4位数值
            if (bytes2HexString == null) {
                return "unknown";
            }
            bytes2HexString = bytes2HexString.toUpperCase();
            // Each check looks for its prefix anywhere in the eight-character hex string, and the
            // checks run in this order, so the first match decides the result.
            if (bytes2HexString.contains("FFD8FF")) {
                return "jpg";
            }
            if (bytes2HexString.contains("89504E47")) {
                return "png";
            }
            if (bytes2HexString.contains("47494638")) {
                return "gif";
            }
            if (bytes2HexString.contains("424D")) {
                return "bmp";
            }
            if (bytes2HexString.contains("52494646")) {
                return "webp";
            }

            return "unknown";                //未知
        } catch (IOException e) {
            Logger.error("BitmapUtil", e.getLocalizedMessage(), e);
            return "unknown";              //未知
        } finally {
            if (inputStream.markSupported()) {
                try {
                    inputStream.reset();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Formats each byte as two lowercase hex digits, padding single digits with a zero: 0x0A gives
     * "0a", and -1 masked with 0xff becomes 255, giving "ff". Returns null for a null or empty
     * array.
     */
    private static String bytesToHex(byte[] bytes) {                                        //byte[]转16进制字符串
        StringBuilder buf = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        for (int i = 0; i < bytes.length; i++) {
            int val = (bytes[i] & 0xff);
            String hexString = Integer.toHexString(val);
            if (hexString.length() < 2) {
                buf.append(0);
            }
            buf.append(hexString);
        }
        return buf.toString();
    }

    /**
     * The radius goes straight to ScriptIntrinsicBlur.setRadius. A height of 1028 gives scale
     * 0.25, so a 400x1028 bitmap is first scaled to 100x257; a height of 257 or less gives a scale
     * of 1 or more and keeps the original size. When blurring is unsupported, the possibly scaled
     * bitmap is returned unblurred.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // 高度超过257像素时先等比缩小
        float scale = 257 / (float) bitmap.getHeight();
        if (scale < 1.0f) {
            bitmap = scaleBitmap(bitmap, scale);
        }
        if (ContextUtils.isBlurSupported()) {
            if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
                // toArgb8888 recycles its source, so it is used only on the scaled copy; the
                // caller's own bitmap is copied instead.
                bitmap = scale < 1.0f ? toArgb8888(bitmap) : copyBitmap(bitmap);
            }
            if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                RenderScript rs = RenderScript.create(AppGlobals.getAppContext());
                if (rs != null) {
                    // Input and output are both backed by the same bitmap, and output.copyTo
                    // writes the result back into it. When no scaling or conversion happened, this
                    // is the caller's ARGB_8888 bitmap, which is changed in place and returned.
                    Allocation input = Allocation.createFromBitmap(rs, bitmap);
                    Allocation output = Allocation.createFromBitmap(rs, bitmap);

                    ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
                    script.setInput(input);
                    // Set the blur radius
                    script.setRadius(radius);
                    // Start the ScriptIntrinsicBlur
                    script.forEach(output);
                    // Copy the output to the blurred bitmap
                    output.copyTo(bitmap);
                    input.destroy();
                    output.destroy();
                    script.destroy();
                    rs.destroy();
                    return bitmap;
                }
            }
            // Reached when the bitmap is in a config other than RGB_565 or ARGB_8888, or when
            // RenderScript.create gave null.
            return null;
        }
        return bitmap;
    }
    /**
     * Applies the same factor to both axes with filtering on; scale 0.5 turns a 600x800 bitmap
     * into 300x400.
     */
    private static Bitmap scaleBitmap(Bitmap origin, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Copies every pixel through an int array of width*height entries into a new ARGB_8888 bitmap,
     * then recycles src, so callers must not use src afterwards.
     */
    private static Bitmap toArgb8888(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        Bitmap newBmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        newBmp.setPixels(pixels, 0, newBmp.getWidth(), 0, 0, newBmp.getWidth(), newBmp.getHeight());
        src.recycle();
        return newBmp;
    }
}
