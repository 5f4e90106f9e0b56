/*
 * Holds what unpacking the protocol frame and head produced: codes, response bytes, the retry
 * flag, error text and trans info. getServerReportInfo is the only derived value. It is read from
 * the stored response head rather than kept in a field of its own.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.ResponseHead;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

import java.util.Map;

import okio.ByteString;

/**
 * 协议帧、协议头的解包结果
 */
class VBPBUnPackageResult {
    private int mResultCode;
    private String mErrorCodeType;
    /**
     * Stored by reference and handed out as the same array.
     */
    private byte[] mResponseBytes;
    /**
     * Also the source of getServerReportInfo, so replacing the head changes what that method
     * returns.
     */
    private ResponseHead mResponseHead;
    /**
     * false until setNeedRetryFlag(true) is called.
     */
    private boolean mNeedRetryFlag;
    /**
     * Kept apart from mResultCode; both start at 0, and neither setter touches the other.
     */
    private int mBusinessCode;
    private String mErrMsg;
    private int mBlockIntervalTime;
    private Map<String, ByteString> mTransInfo;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    public void setResponseHead(ResponseHead responseHead) {
        mResponseHead = responseHead;
    }

    public boolean getNeedRetryFlag() {
        return mNeedRetryFlag;
    }

    public void setNeedRetryFlag(boolean needRetryFlag) {
        mNeedRetryFlag = needRetryFlag;
    }

    public int getBusinessCode() {
        return mBusinessCode;
    }

    public void setBusinessCode(int businessCode) {
        mBusinessCode = businessCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public int getBlockIntervalTime() {
        return mBlockIntervalTime;
    }

    public void setBlockIntervalTime(int blockIntervalTime) {
        mBlockIntervalTime = blockIntervalTime;
    }

    public Map<String, ByteString> getTransInfo() {
        return mTransInfo;
    }

    public void setTransInfo(Map<String, ByteString> transInfo) {
        mTransInfo = transInfo;
    }

    /**
     * The server report info travels inside the response head.
     */
    public ServerReportInfo getServerReportInfo() {
        // Null when no head is set, and also when the head carries no server_report_info, since
        // Wire message fields can be null.
        return mResponseHead != null ? mResponseHead.server_report_info : null;
    }
}
