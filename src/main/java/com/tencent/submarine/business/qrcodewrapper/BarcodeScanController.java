/*
 * Hooks the barcode library's scan screen into the app's QR flow. A found code is first parsed
 * locally. A parse failure shows a toast and the code is rejected. A good parse sends the first
 * result's data to a server check, with this controller as listener. The server answer is handled
 * in a posted task: anything other than a result code of 0 that the parser allows to route shows
 * the same toast. Otherwise the scan activity closes and the result is handed to the clipboard
 * routing.
 */
package com.tencent.submarine.business.qrcodewrapper;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.qbar.scan.ScanController;
import com.tencent.qbar.scan.ScanResult;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qrcodewrapper.bean.QRCodeResult;
import com.tencent.submarine.business.qrcodewrapper.parse.QRCodeResultParse;
import com.tencent.submarine.business.qrcodewrapper.request.SubmarineQrCodeCheckRequester;
import com.tencent.submarine.movement.clipboardlogic.ClipboardLogicTrigger;

import java.util.List;

/**
 * The app's controller for the barcode library's scan screen (BarcodeScanActivity, reached through
 * BarcodeRouteActivity): the camera layout, and a found code goes through the same parse, server
 * check and jump as the app's own scan screen (ScanQRCustomActivity).
 */
public class BarcodeScanController extends ScanController implements SubmarineQrCodeCheckRequester.QRCodeListener {
    private static final String TAG = "BarcodeScanController";
    private final QRCodeResultParse mQRCodeResultParse = new QRCodeResultParse();

    @Override
    public int getCameraLayout() {
        return R.layout.qbar_scan_camera;
    }

    @Override
    public boolean onBarcodeFound(List<ScanResult> results) {
        // Parses the list from index 0; only the first result's data is sent for checking below.
        int result = mQRCodeResultParse.parseQRCodeResult(results, 0);
        QQLiveLog.i(TAG, "onBarcodeFound parse result " + result);
        if (result != QRCodeResultParse.ParseResultCode.PARSE_RESULT_OK) {
            showFail();
            // Returns false on a parse failure and true once a check request is under way.
            return false;
        }
        new SubmarineQrCodeCheckRequester(results.get(0).data, this).sendRequest();
        return true;
    }

    @Override
    public void onBarcodeNotFoundInPhoto() {
        showFail();
    }

    @Override
    public void onScanResponse(@Nullable QRCodeResult qrCodeResult) {
        HandlerUtils.post(() -> {
            Activity activity = getActivity();
            // The screen may be gone by the time the response arrives; then nothing is shown or
            // routed.
            if (activity == null) {
                return;
            }
            if (qrCodeResult == null || qrCodeResult.getResultCode() != 0
                    || !mQRCodeResultParse.allowRouteJump(qrCodeResult)) {
                showFail();
                return;
            }
            // The scan screen is finished first, then the result is routed through the clipboard
            // logic with the source "qr".
            activity.finish();
            ClipboardLogicTrigger.handleClipboardResult(qrCodeResult, "qr");
        });
    }

    private void showFail() {
        // When getContext returns null, no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.scan_qr_code_result_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
