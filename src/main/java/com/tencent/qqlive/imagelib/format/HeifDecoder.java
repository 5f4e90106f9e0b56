/*
 * Detects HEIF images from their leading bytes and decodes them through BitmapFactory for Fresco.
 * HeifFormatChecker asks for the first 50 bytes. isHeif reads the first box's big-endian size and
 * type, and if the type is ftyp it scans the 4-byte entries after the 8-byte box header. It
 * reports HEIF only when both the heic and mif1 brands appear. HeifImageDecoder wraps the decoded
 * bitmap as a full-quality static image with rotation 0, or returns null when there is no stream
 * or decoding fails.
 */
package com.tencent.qqlive.imagelib.format;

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

public class HeifDecoder {
    private static final int FTYP_BOX = 0x66747970; // 'ftyp' ascii
    private static final int HEIC_BOX = 0x68656963; // 'heic' acscii
    private static final int MIF1_BOX = 0x6D696631; // 'mif1' acscii
    /**
     * Number of leading bytes requested for detection; brands stored past this length are never
     * seen.
     */
    private static final int HEADER_SIZE = 50;

    public static final ImageFormat HEIF_FORMAT = new ImageFormat("HEIF_FORMAT", "heic");

    /**
     * Reads four bytes as a big-endian int; the caller must keep offset + 3 inside the array.
     */
    private static int byteArrayToInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24)
                | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8)
                | (bytes[offset + 3] & 0xFF);
    }

    // ftyp box starts with box size, followed with 'ftyp', major brand
    // and minor brand. major brand and minor brand as ascii.
    // we need check that box contains mif1 & heic brands.
    private static int getBoxInfo(HashSet<Integer> required) {
        // Fills the caller's set with the brands still to be found and returns the box type to
        // match.
        required.add(HEIC_BOX);
        required.add(MIF1_BOX);
        return FTYP_BOX;
    }

    private static boolean isHeif(byte[] header) {
        HashSet<Integer> required = new HashSet<>();
        int ftyp = getBoxInfo(required);

        int len = header.length;
        // basic format is ftyp box. currently just check the first ftyp box.
        // should check further more.
        int offset;
        // Bytes 0-3 hold the box size and bytes 4-7 its type.
        if (len > 8 && byteArrayToInt(header, 4) == ftyp) {
            int boxLen = byteArrayToInt(header, 0);
            if (boxLen <= 8) {
                return false;
            }

            // Entries start after the 8-byte header; a box size of 24 leaves 16 bytes, so four
            // entries at offsets 8, 12, 16 and 20.
            boxLen -= 8;
            // check required has contained all brands
            int bytes = boxLen / 4;
            for (int i = 0; i < bytes; i++) {
                offset = i * 4 + 8;
                // Stops before reading past the header; with 50 bytes the last entry read starts
                // at offset 44, since 48 + 4 >= 50.
                if (offset + 4 >= len) {
                    break;
                }

                // Each matching brand is crossed off; values that are not required leave the set
                // unchanged.
                required.remove(byteArrayToInt(header, offset));
            }

            if (required.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static class HeifImageDecoder implements ImageDecoder {
        @Override
        public CloseableImage decode(EncodedImage encodedImage, int qualityInfo,
                                     QualityInfo detailQualityInfo, ImageDecodeOptions options) {
            InputStream is = encodedImage.getInputStream();
            if (is == null) {
                return null;
            } else {
                // decodeStream returns null when the bytes cannot be decoded.
                Bitmap image = BitmapFactory.decodeStream(is);
                if (image == null) {
                    return null;
                } else {
                    // SimpleBitmapReleaser recycles the bitmap when the closeable image is
                    // released.
                    CloseableStaticBitmap closeableStaticBitmap =
                            new CloseableStaticBitmap(image, SimpleBitmapReleaser.getInstance(),
                                    ImmutableQualityInfo.FULL_QUALITY, 0);
                    return closeableStaticBitmap;
                }
            }
        }
    }

    public static class HeifFormatChecker implements ImageFormat.FormatChecker {
        @Override
        public int getHeaderSize() {
            return HEADER_SIZE;
        }

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
            // The scan is bounded by the array's own length, because headerSize is not passed on.
            if (HeifDecoder.isHeif(headerBytes)) {
                return HEIF_FORMAT;
            }

            return ImageFormat.UNKNOWN;
        }
    }
}
