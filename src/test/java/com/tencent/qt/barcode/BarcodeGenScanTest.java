/*
 * Round-trips a QR code. It generates a 300×300 bitmap from a URL and copies its pixels into a
 * row-major int array. It feeds the array to the decoder and expects exactly one result whose text
 * equals the input and whose type is "QR_CODE".
 */
package com.tencent.qt.barcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.tencent.qbar.QBarAIDecoder;
import com.tencent.qbar.scan.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeGenScanTest {

    @Test
    public void generatedCodeScansBackToItsText() {
        String text = "https://m.example.com/share?vid=k0041&from=qr";
        Bitmap bitmap = BarcodeGen.Factory.get().genBarcode(text, 300, 300, Color.BLACK, Color.WHITE, "M", 0);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // A stride of w packs each row right after the one before, matching the w×h size given to
        // the decoder.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        final List<ScanResult> found = new ArrayList<>();
        QBarAIDecoder decoder = new QBarAIDecoder(RuntimeEnvironment.getApplication(),
                (results, ts) -> found.addAll(results));
        decoder.init(0);
        decoder.decodeFile(pixels, new Point(w, h));

        assertEquals(1, found.size());
        assertEquals(text, found.get(0).getData());
        assertEquals("QR_CODE", found.get(0).getType());
    }
}
