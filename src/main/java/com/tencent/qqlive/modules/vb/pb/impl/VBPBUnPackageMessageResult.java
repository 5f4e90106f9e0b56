/*
 * Typed holder for one unpacked response, where T is the parsed message type. It repeats the
 * result code, error code type, error message, block interval, trans info and response head of
 * VBPBUnPackageResult. It adds the throwable, the parsed response and the raw data.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

import java.util.Map;

import okio.ByteString;

/**
 * 回包解包结果：结果码、解析出的回包消息、原始业务数据、回包头等
 */
class VBPBUnPackageMessageResult<T> {
    /**
     * Defaults to 0, like the block interval. The strings, throwable, response, array, map and
     * head default to null.
     */
    private int mResultCode;
    private Throwable mThrowable;
    private T mResponse;
    /**
     * The array is stored by reference, and the getter hands out the same array, so changes made
     * through it are shared.
     */
    private byte[] mResponseData;
    private String mErrMsg;
    private String mErrorCodeType;
    private int mBlockIntervalTime;
    /**
     * The map is stored by reference and not copied. Its okio ByteString values are immutable, but
     * the map itself is not.
     */
    private Map<String, ByteString> mTransInfo;
    private ResponseHead mResponseHead;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }

    public T getResponse() {
        return mResponse;
    }

    public void setResponse(T response) {
        mResponse = response;
    }

    public byte[] getResponseData() {
        return mResponseData;
    }

    public void setResponseData(byte[] responseData) {
        mResponseData = responseData;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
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

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    public void setResponseHead(ResponseHead responseHead) {
        mResponseHead = responseHead;
    }
}
