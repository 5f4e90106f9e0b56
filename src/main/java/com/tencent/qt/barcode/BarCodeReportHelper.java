/*
 * Static relay that forwards barcode scan outcomes and scan-screen pause/resume events to the
 * ReportHelperInterface installed through BarcodeGen.Factory.setReportInterface. While none is
 * set, every call does nothing.
 */
package com.tencent.qt.barcode;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qbar.scan.ScanResult;

import java.util.List;

public class BarCodeReportHelper {

    /**
     * This field is shared by all callers, and assigning null turns reporting off.
     */
    public static ReportHelperInterface reportHelperInterface;

    public static void barcodeScanActivityOnPause(FragmentActivity activity) {
        if (reportHelperInterface != null) {
            reportHelperInterface.barcodeScanActivityOnPause(activity);
        }
    }

    public static void barcodeScanActivityOnResume(FragmentActivity activity) {
        if (reportHelperInterface != null) {
            reportHelperInterface.barcodeScanActivityOnResume(activity);
        }
    }

    /**
     * dataSize is passed through unchanged; its meaning is defined by the callers.
     */
    public static void scanPossibleFail(long dataSize) {
        if (reportHelperInterface != null) {
            reportHelperInterface.scanPossibleFail(dataSize);
        }
    }

    public static void scanSuccess(List<ScanResult> result, long dataSize) {
        if (reportHelperInterface != null) {
            reportHelperInterface.scanSuccess(result, dataSize);
        }
    }
}
