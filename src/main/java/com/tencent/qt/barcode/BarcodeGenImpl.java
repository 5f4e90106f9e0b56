/*
 * Implements BarcodeGen by handing every argument unchanged to the native QbarNative.encode and
 * returning its Bitmap as is.
 */
package com.tencent.qt.barcode;

import android.graphics.Bitmap;

import com.tencent.qbar.QbarNative;

class BarcodeGenImpl implements BarcodeGen {

    public BarcodeGenImpl() {}

    @Override
    public Bitmap genBarcode(String codeStr, int width, int height, int colorForeground, int colorBackground,
            String errorLevel, int type) {
        return QbarNative.encode(codeStr, width, height, colorForeground, colorBackground, errorLevel, type);
    }
}
