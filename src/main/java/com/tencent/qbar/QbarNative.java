// The QBar native barcode calls of the scan library (encoding and the result type), handed on to
// ZXing (com.google.zxing:core).
package com.tencent.qbar;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QbarNative {

    /** One decoded code. */
    public static class QBarResult {
        public String typeName;
        public String data;
        public String charset;
        public byte[] rawData;
        public int typeID;
    }

    /**
     * A QR code of codeStr as a width x height bitmap in the two colours; errorLevel is "L", "M",
     * "Q" or "H" (anything else: "M"). Returns null when the text cannot be encoded.
     */
    public static Bitmap encode(String codeStr, int width, int height, int colorForeground, int colorBackground,
            String errorLevel, int type) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level(errorLevel));
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(codeStr, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? colorForeground : colorBackground;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static ErrorCorrectionLevel level(String errorLevel) {
        if (errorLevel != null) {
            switch (errorLevel.toUpperCase()) {
                case "L": return ErrorCorrectionLevel.L;
                case "Q": return ErrorCorrectionLevel.Q;
                case "H": return ErrorCorrectionLevel.H;
                default: break;
            }
        }
        return ErrorCorrectionLevel.M;
    }
}
