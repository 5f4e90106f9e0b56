/*
 * Static helpers that open SharpP data with a fresh decoder from VBSharpPDecoderFactory on each
 * call. One group reads the header to classify the data by its type value. The other group decodes
 * the first frame into a Bitmap and can re-encode it as PNG bytes. A parseHeader result of zero is
 * treated as success, and any other value ends the work early.
 */
package com.tencent.sharpP;

import android.graphics.Bitmap;

import com.tencent.qqlive.modules.vb.image.impl.format.VBSharpPDecoderFactory;

import java.io.ByteArrayOutputStream;

public class SharpPUtils {
    /**
     * Returns null when the first frame cannot be decoded. Otherwise it returns the frame
     * compressed as PNG at quality 100.
     */
    public static byte[] decodeFirstFrameForArray(byte[] data, int desireWidth, int desireHeight) {
        Bitmap firstFrame = decodeSharpPSimple(data);
        if (firstFrame == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        firstFrame.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    public static Bitmap decodeSharpPSimple(byte[] data) {
        SharpPDecoder decoder = VBSharpPDecoderFactory.create();
        // The header supplies the width and height used below, so it must be parsed before
        // startDecode and before the bitmap is created.
        int result = decoder.parseHeader(data);
        if (result != 0) {
            decoder.closeDecode();
            return null;
        }
        decoder.startDecode(data);
        Bitmap rawBitmap = Bitmap.createBitmap(
                decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
        // A one-element frame index array and a pixel buffer of width times height ints are passed
        // to decodeOneFrame. For example, a 100 by 50 image gets a 5000-int buffer.
        int[] frameIndex = new int[1];
        result = decoder.decodeOneFrame(
                data,
                0,
                new int[decoder.getWidth() * decoder.getHeight()],
                rawBitmap,
                frameIndex, 1);
        // The decoder is closed before the result is checked, so it is released whether decoding
        // succeeded or failed.
        decoder.closeDecode();
        if (result != 0) {
            return null;
        }
        return rawBitmap;
    }

    public static boolean isSharpPAnim(byte[] data) {
        SharpPDecoder decoder = VBSharpPDecoderFactory.create();
        int result = decoder.parseHeader(data);
        if (result != 0) {
            return false;
        }
        int sharpType = decoder.getSharpPType();
        decoder.closeDecode();
        // Type values 3 and 4 count as animated. The type is read only after a successful header
        // parse.
        return 3 == sharpType || 4 == sharpType;
    }

    public static boolean isSharpPSimple(byte[] data) {
        SharpPDecoder decoder = VBSharpPDecoderFactory.create();
        int result = decoder.parseHeader(data);
        if (result != 0) {
            return false;
        }
        int sharpType = decoder.getSharpPType();
        decoder.closeDecode();
        return sharpType == 0 || 1 == sharpType || 2 == sharpType;
    }

    /**
     * Uses the same 0, 1 or 2 test as the byte-array overload, for callers that already hold the
     * type value and so need not parse the header again.
     */
    public static boolean isSharpPSimple(int sharpType) {
        return sharpType == 0 || 1 == sharpType || 2 == sharpType;
    }

}
