/*
 * Carries the result of one PB request: error code, error type and message, any Throwable, the
 * decoded Wire message of type T, the ResponseHead and raw bytes. Each is set and read back as
 * given, and getPresentErrorCode is the only method that derives a value.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

/**
 * Pb响应体
 *
 * @param <T> 响应消息类型
 */
public class VBPBResponse<T extends Message> {
    private int mErrorCode;
    private String mErrorCodeType;
    private String mErrMsg;
    private Throwable mThrowable;
    private T mResponseMessage;
    private byte[] mBusiData;
    /**
     * Response的header
     */
    private ResponseHead mResponseHead;

    public byte[] getBusiData() {
        return mBusiData;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    /**
     * Joins type and code with a slash when the type is non-empty, for example type "net" and code
     * 1002 give "net/1002"; a null or empty type gives just "1002".
     */
    public String getPresentErrorCode() {
        return !TextUtils.isEmpty(mErrorCodeType) ? (mErrorCodeType + '/' + (mErrorCode)) : (mErrorCode + "");
    }

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    public T getResponseMessage() {
        return mResponseMessage;
    }

    /**
     * 获取服务内部错误
     */
    public Throwable getThrowable() {
        return mThrowable;
    }

    /**
     * Stores the array reference without copying it.
     */
    public void setBusiData(byte[] busiData) {
        mBusiData = busiData;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    public void setResponseHead(ResponseHead responseHead) {
        mResponseHead = responseHead;
    }

    public void setResponseMessage(T responseMessage) {
        mResponseMessage = responseMessage;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }
}
