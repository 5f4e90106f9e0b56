/*
 * Plain holder for the parts of an unpacked response frame: the response head, the remaining body
 * bytes and an int result code. It does no checking, and the fields read null, null and 0 until
 * their setters are called.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

class VBJCEUnPackageFrameResult {

    // 响应包头
    private ResponseHead mResponseHeader;
    // 响应包体
    private byte[] mResponseBytes;
    private int mResultCode;

    public VBJCEUnPackageFrameResult() {
    }

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public ResponseHead getResponseHeader() {
        return mResponseHeader;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResponseBytes(byte[] responseBytes) {
        this.mResponseBytes = responseBytes;
    }

    public void setResponseHeader(ResponseHead responseHeader) {
        this.mResponseHeader = responseHeader;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }
}
