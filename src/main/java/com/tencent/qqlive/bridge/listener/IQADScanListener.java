package com.tencent.qqlive.bridge.listener;

import com.tencent.qqlive.bridge.info.QADScanInfo;

/**
 * Outcome of a QR code scan that the host app runs.
 */
public interface IQADScanListener {
    void onCancel(int errCode);

    void onFail(int errCode, String errMsg);

    void onSuccess(QADScanInfo info);
}
