/*
 * Holds the server's verdict on a scanned QR code: a numeric result code and error message,
 * alongside the URL and info map inherited from ClipboardResult.
 */
package com.tencent.submarine.business.qrcodewrapper.bean;

import com.tencent.submarine.movement.clipboardlogic.bean.ClipboardResult;

public class QRCodeResult extends ClipboardResult {
    private String mErrMsg;
    private int mResultCode;

    public String getErrMsg() {
        return mErrMsg;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }
}
