/*
 * Callbacks that BarCodeReportHelper forwards to: scan results, possible scan failures, and scan
 * activity resume and pause events.
 */
package com.tencent.qt.barcode;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qbar.scan.ScanResult;

import java.util.List;

public interface ReportHelperInterface {

    void scanPossibleFail(long dataSize);

    void scanSuccess(List<ScanResult> result, long dataSize);

    void barcodeScanActivityOnResume(FragmentActivity activity);

    void barcodeScanActivityOnPause(FragmentActivity activity);
}
