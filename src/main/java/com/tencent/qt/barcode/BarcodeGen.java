/*
 * Entry point for barcode generation plus process-wide setup. Factory.get returns a new
 * BarcodeGenImpl on every call. The setters store the report, log and scan-controller hooks in
 * static fields of other classes, so each call replaces the previous setting for all users.
 */
package com.tencent.qt.barcode;

import android.graphics.Bitmap;

import com.tencent.qbar.scan.BarcodeScanActivity;
import com.tencent.qbar.scan.ScanController;

public interface BarcodeGen {

    Bitmap genBarcode(String codeStr, int width, int height, int colorForeground, int colorBackground,
            String errorLevel, int type);

    class Factory {

        public static BarcodeGen get() {
            return new BarcodeGenImpl();
        }

        public static void setReportInterface(ReportHelperInterface reportHelperInterface) {
            BarCodeReportHelper.reportHelperInterface = reportHelperInterface;
        }

        public static void setLogInterface(LogInterface logInterface) {
            LogHelper.logInterface = logInterface;
        }

        public static void setScanController(Class<? extends ScanController> controllerClass) {
            BarcodeScanActivity.controllerClass = controllerClass;
        }
    }
}
