/*
 * Carries the outcome of one JCE call: either a decoded response struct with its response head, or
 * an error code, an error code type string and the causing throwable. All fields start as 0 or
 * null and are filled through setters. Nothing here checks that the success fields and the error
 * fields agree with each other.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

public class VBJCEResponse<T extends JceStruct> {
    private int mErrorCode;
    private String mErrorCodeType;
    private ResponseHead mResponseHead;
    private T mResponseStruct;
    private Throwable mThrowable;

    public VBJCEResponse() {
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    public T getResponseStruct() {
        return mResponseStruct;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public void setErrorCodeType(String mErrorCodeType) {
        this.mErrorCodeType = mErrorCodeType;
    }

    public void setResponseHead(ResponseHead mResponseHead) {
        this.mResponseHead = mResponseHead;
    }

    public void setResponseStruct(T mResponseStruct) {
        this.mResponseStruct = mResponseStruct;
    }

    public void setThrowable(Throwable mThrowable) {
        this.mThrowable = mThrowable;
    }
}
