// The QBar decoder of the scan library, whose other classes stand beside it: camera frames (NV21)
// and images (ARGB pixels) are decoded by ZXing (com.google.zxing:core); the codes found go to the callback.
package com.tencent.qbar;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.qbar.scan.ScanResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QBarAIDecoder {

    public interface DecodeCallBack {
        void afterDecode(List<ScanResult> results, long timeStamp);
    }

    private final DecodeCallBack callBack;
    private MultiFormatReader reader;

    public QBarAIDecoder(Context context, DecodeCallBack callBack) {
        this.callBack = callBack;
    }

    /** Prepares the reader; mode 0 reads every format ZXing knows, trying harder. */
    public synchronized void init(int mode) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    /** Decodes an NV21 preview frame of the given size, within rect (the whole frame if null). */
    public void decodeFrame(byte[] data, Point size, Rect rect) {
        Rect area = rect != null ? rect : new Rect(0, 0, size.x, size.y);
        decode(new PlanarYUVLuminanceSource(data, size.x, size.y, area.left, area.top,
                area.width(), area.height(), false));
    }

    /** Decodes an image given as ARGB pixels, size.x wide and size.y high. */
    public void decodeFile(int[] pixels, Point size) {
        decode(new RGBLuminanceSource(size.x, size.y, pixels));
    }

    private void decode(LuminanceSource source) {
        List<ScanResult> results = new ArrayList<>();
        synchronized (this) {
            if (reader == null) {
                return;
            }
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                results.add(toScanResult(result));
            } catch (NotFoundException e) {
                // no code in this image
            } finally {
                reader.reset();
            }
        }
        if (callBack != null) {
            callBack.afterDecode(results, System.currentTimeMillis());
        }
    }

    private static ScanResult toScanResult(Result result) {
        QbarNative.QBarResult found = new QbarNative.QBarResult();
        found.typeName = result.getBarcodeFormat().name();
        found.typeID = result.getBarcodeFormat().ordinal();
        found.data = result.getText();
        found.charset = "UTF-8";
        found.rawData = result.getRawBytes() != null ? result.getRawBytes()
                : result.getText().getBytes(StandardCharsets.UTF_8);
        return ScanResult.create(found);
    }

    public synchronized void release() {
        reader = null;
    }
}
