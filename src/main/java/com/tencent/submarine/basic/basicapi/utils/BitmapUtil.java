/*
 * Sizes, copies and identifies images for callers that handle Android bitmaps and image files.
 * Encoding center-crops a bitmap to a square, then lowers JPEG quality and, if that is not enough,
 * shrinks it until the output fits a byte limit. File decoding first reads only the bounds to pick
 * a sample size, then decodes the subsampled image. Type detection reads the first four bytes as
 * hex through bytesToHexString and matches them against fixed signatures. Every public method
 * returns null or TYPE_UNKNOWN instead of throwing on failure.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.logger.Logger;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_JPG = "jpg";
    public static final String TYPE_PNG = "png";
    public static final String TYPE_GIF = "gif";
    public static final String TYPE_BMP = "bmp";
    public static final String TYPE_WEBP = "webp";
    private static final String TAG = "BitmapUtil";

    /**
     * 把字节数组转换成十六进制字符串
     *
     * @param bytes 文件字节码
     * @return 十六进制字符串，字节数组为空时返回null
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into its unsigned value, so -1 becomes 255 and prints
            // as "ff", not a sign-extended "ffffffff".
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values are left-padded so every byte takes two characters, e.g. 0x0A
            // becomes "0a" and four bytes always give eight digits.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    private static int calculateSampleSize(BitmapFactory.Options options,
                                           int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Using the smaller ratio keeps the decoded image at least near the requested size on
            // one side, e.g. a 4000x3000 image with a 1000x1000 target gives min(round(3.0),
            // round(4.0)) = 3.
            inSampleSize = Math.min(Math.round((float) height / (float) reqHeight),
                    Math.round((float) width / (float) reqWidth));
        }
        return inSampleSize;
    }

    /**
     * Returns JPEG bytes of a centered square crop no larger than maxFileLength, or null if the
     * input is unusable or an exception occurs before any output is produced.
     */
    public static byte[] convertBitmapToBytes(Bitmap bitmap, int maxFileLength) {
        if (bitmap == null || bitmap.isRecycled()) {
            QQLiveLog.w("BitmapUtil", "convertBitmapToBytes() bitmap is null or recycled");
            return null;
        }

        Bitmap croppedBitmap;
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        try {
            Matrix matrix = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The square side is the shorter dimension, e.g. 1000x600 gives offX 200 and a 600x600
            // crop from the middle.
            int newWidth = height;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                // 横向图片
                int offX = (width - height) / 2;
                croppedBitmap = Bitmap.createBitmap(bitmap, offX, 0, newWidth, newWidth, matrix, true);
            } else {
                // 纵向图片
                int offY = (height - width) / 2;
                croppedBitmap = Bitmap.createBitmap(bitmap, 0, offY, width, width, matrix, true);
            }

            // 每次压缩比例减5
            int compressStep = 0;
            int quality;
            boolean isCompress;
            int size = Integer.MAX_VALUE;
            baos = new ByteArrayOutputStream();
            // Quality drops 90, 85, … 5 across at most 18 encodes; reaching 0 clears bytes so the
            // scaling pass below runs.
            while (size > maxFileLength) {
                baos.reset();
                quality = 90 - compressStep * 5;
                if (quality <= 0) {
                    bytes = null;
                    break;
                }
                isCompress = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                bytes = baos.toByteArray();
                size = bytes.length;
                compressStep++;
                QQLiveLog.i("BitmapUtil", "convertBitmapToBytes() quality:" + quality + ",isCompress:" + isCompress + " ,size:" + size);
            }

            // 如果降低质量后仍未达到阈值，则进行缩图
            if (bytes == null) {
                int targetWidth;
                int targetHeight;
                while (size > maxFileLength) {
                    // postScale accumulates on the same matrix, so each pass scales the crop by
                    // 0.8, then 0.64, then 0.512, always starting from croppedBitmap rather than
                    // the previous result.
                    matrix.postScale(0.8f, 0.8f);
                    // These are the crop's dimensions, not the scaled ones, so the log shows the
                    // same width and height on every pass.
                    targetWidth = croppedBitmap.getWidth();
                    targetHeight = croppedBitmap.getHeight();
                    Bitmap scaleBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, targetWidth, targetHeight, matrix, true);
                    baos.reset();
                    // Scaled passes encode at full quality, since lowering quality already failed
                    // to meet the limit.
                    scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    bytes = baos.toByteArray();
                    size = bytes.length;
                    QQLiveLog.i("BitmapUtil", "convertBitmapToBytes() scale, width:" + targetWidth + ",height:" + targetHeight + " ,size:" + size);
                    scaleBitmap.recycle();
                }
            }

            // Bitmap.createBitmap may hand back the source itself when the region and matrix leave
            // it unchanged, so only a distinct copy is recycled and the caller's bitmap stays
            // usable.
            if (croppedBitmap != bitmap) {
                QQLiveLog.i("BitmapUtil", "convertBitmapToBytes() crop bitmap recycle");
                croppedBitmap.recycle();
            }

        } catch (Exception e) {
            QQLiveLog.w("BitmapUtil", "convertBitmapToBytes():" + e.getMessage());
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        // The copy always uses ARGB_8888 and matches the source size, whatever the source's
        // config; drawing at the origin with no Paint fills it pixel for pixel.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static Bitmap decodeBitmapFromFile(String filePath, int targetWidth, int targetHeight) {

        // A missing path or a non-positive target size returns null before any file access.
        if (Utils.isEmpty(filePath) || targetWidth <= 0 || targetHeight <= 0) {
            QQLiveLog.i(TAG, "decodeBitmapFromFile params error filePath = " + filePath + "; " + "targetWidth = " + targetWidth + "; targetHeight = " + targetHeight);
            return null;
        }

        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight,
            // which calculateSampleSize needs; it must be cleared before the second decode returns
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            bitmap = null;
            QQLiveLog.i(TAG, "errorMsg: " + e.getMessage() + "decodeBitmapFromFile = " + filePath + "targetW = " + targetWidth + "targetH = " + targetHeight);
        }
        return bitmap;
    }

    /**
     * 根据文件的内容返回文件类型
     *
     * @return 文件后缀名
     */
    public static String getPicType(File file) {
        FileInputStream fileInputStream = null;
        try {
            // The stream is closed in finally even after getPicType returns from inside the try; a
            // missing file yields TYPE_UNKNOWN.
            fileInputStream = new FileInputStream(file);
            return getPicType(fileInputStream);
        } catch (FileNotFoundException e) {
            QQLiveLog.i(TAG, e.toString());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    QQLiveLog.i(TAG, e.toString());
                }
            }
        }
        return TYPE_UNKNOWN;
    }

    public static Bitmap readBitMap(@NonNull Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888, so transparent
        // resources lose their transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Any failure, including a missing resource id, is swallowed and ends in a null return.
        try (InputStream in = context.getResources().openRawResource(id)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 根据文件的内容返回文件类型
     *
     * @return 文件后缀名
     */
    public static String getPicType(InputStream in) {
        if (in == null) {
            return TYPE_UNKNOWN;
        }
        String type;
        // Four bytes are enough for the longest signature checked below; shorter ones are matched
        // within the same eight hex digits.
        byte[] byte10 = new byte[4];
        if (in.markSupported()) {
            // Marking lets the finally block rewind the stream so the caller can decode from the
            // first byte; streams without mark support are left four bytes further on.
            in.mark(100);
        }
        try {
            in.read(byte10, 0, 4);
            type = bytesToHexString(byte10);
            if (type == null) {
                return TYPE_UNKNOWN;
            }
            type = type.toUpperCase();
            // Signatures are tested in a fixed order and the first match wins, with contains
            // searching anywhere in the eight-digit string rather than only at its start.
            if (type.contains("FFD8FF")) {
                return TYPE_JPG;
            } else if (type.contains("89504E47")) {
                return TYPE_PNG;
            } else if (type.contains("47494638")) {
                return TYPE_GIF;
            } else if (type.contains("424D")) {
                return TYPE_BMP;
            } else if (type.contains("52494646")) {
                return TYPE_WEBP;
            } else {
                return TYPE_UNKNOWN;
            }
        } catch (IOException e) {
            Logger.e("BitmapUtil", e.getLocalizedMessage(), e);
            return TYPE_UNKNOWN;
        } finally {
            if (in.markSupported()) {
                try {
                    in.reset();
                } catch (IOException e) {
                    QQLiveLog.i(TAG, e.toString());
                }
            }
        }
    }

}
