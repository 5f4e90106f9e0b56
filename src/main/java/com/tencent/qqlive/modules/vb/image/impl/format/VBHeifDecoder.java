/*
 * Detects HEIF images from their leading bytes and decodes them as static bitmaps.
 * HeifFormatChecker passes the header to isHeif, which reads big-endian 32-bit words through
 * byteArrayToInt. The word at offset 4 must equal FTYP_BOX, the word at offset 0 gives the box
 * size, and the words from offset 8 within that size must include both HEIC_BOX and MIF1_BOX.
 * HeifImageDecoder then decodes the whole stream with BitmapFactory.
 */
package com.tencent.qqlive.modules.vb.image.impl.format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import java.io.InputStream;
import java.util.HashSet;

public class VBHeifDecoder {
    public static final ImageFormat HEIF_FORMAT = new ImageFormat("HEIF_FORMAT", "heic");
    /**
     * Number of leading bytes asked for detection; the brand scan in isHeif cannot look past the
     * end of this buffer.
     */
    private static final int HEADER_SIZE = 50;
    private static final int FTYP_BOX = 0x66747970;
    private static final int HEIC_BOX = 0x68656963;
    private static final int MIF1_BOX = 0x6d696631;

    /**
     * Reads four bytes starting at offset as a big-endian int, most significant byte first; e.g.
     * bytes 00 00 00 18 give 24. The caller must keep offset + 3 inside the array.
     */
    private static int byteArrayToInt(byte[] b, int offset) {
        int value;
        value = (b[offset + 3] & 0xFF) |
                ((b[offset + 2] & 0xFF) << 8) |
                ((b[offset + 1] & 0xFF) << 16) |
                ((b[offset] & 0xFF) << 24);
        return value;
    }

    /**
     * Fills the set with the brands that must be found and returns the box type expected at offset
     * 4; isHeif removes each brand it meets, so the set works as a checklist.
     */
    private static int getBoxInfo(HashSet<Integer> boxInfoArray) {
        boxInfoArray.add(HEIC_BOX);
        boxInfoArray.add(MIF1_BOX);

        return FTYP_BOX;
    }

    private static boolean isHeif(byte[] streamArray) {
        HashSet<Integer> boxInfoArray = new HashSet<>();
        int ftypBox = getBoxInfo(boxInfoArray);
        int size = streamArray.length;
        // Needs more than 8 bytes so the size word and the box type word can both be read.
        if(size > 4 * 2) {
            if(byteArrayToInt(streamArray, 4) != ftypBox) {
                return false;
            }
        }else {
            return false;
        }

        // The first word is the size of the leading box and its brand words start at offset 8, so
        // (fileSize - 8) / 4 words are checked; e.g. fileSize 24 gives 4 words at offsets 8, 12,
        // 16 and 20.
        int fileSize = byteArrayToInt(streamArray, 0);
        if(fileSize <= 4 * 2) {
            return false;
        }

        int boxInfoSize = (fileSize - 4 * 2) / 4;
        // 循环读取每种能力
        for(int i=0; i<boxInfoSize; ++i) {
            int offset = i * 4 + 4 * 2;
            // Stops before a word that would reach the end of the buffer, so a size word larger
            // than the header cannot cause reads beyond it.
            if(offset + 4 >= size) {
                break;
            }

            int box = byteArrayToInt(streamArray, offset);
            boxInfoArray.remove(box);
        }

        // True only when both required brands were seen; order, repeats and other brands in the
        // list do not matter.
        if(boxInfoArray.isEmpty()) {
            return true;
        }

        return false;
    }

    public static class HeifFormatChecker implements ImageFormat.FormatChecker {
        @Override
        public int getHeaderSize() {
            return HEADER_SIZE;
        }

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
            // The whole array is scanned; headerSize is not consulted.
            if(isHeif(headerBytes)) {
                return HEIF_FORMAT;
            }
            return ImageFormat.UNKNOWN;
        }
    }

    /**
     * Heif静态图解码图片解码器
     */
    public static class HeifImageDecoder implements ImageDecoder {
        @Override
        public CloseableImage decode(EncodedImage encodedImage,
                                     int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
            InputStream inputStream = encodedImage.getInputStream();
            if (inputStream == null) {
                return null;
            }

            // Decodes the full stream at its stored size with no sampling; a null stream or a
            // failed decode gives null instead of an image.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }
            // Wrapped at full quality with a rotation angle of 0.
            return new CloseableStaticBitmap(bitmap,
                    SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0);
        }
    }
}
