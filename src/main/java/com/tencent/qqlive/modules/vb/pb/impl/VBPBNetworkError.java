/*
 * Mutable error record of a PB network request: an int code, a string code type, a description and
 * a cause, each read by its getter and replaced by its setter.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

public class VBPBNetworkError {
    private int mErrorCode;
    private String mErrorCodeType;
    private String mErrorDesc;
    private Throwable mThrowable;

    public VBPBNetworkError() {
    }

    /**
     * Sets the code, description and cause; the code type stays null until setErrorCodeType is
     * called.
     */
    public VBPBNetworkError(int errorCode, String errorDesc, Throwable throwable) {
        mErrorCode = errorCode;
        mErrorDesc = errorDesc;
        mThrowable = throwable;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    public void setErrorDesc(String errorDesc) {
        mErrorDesc = errorDesc;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }
}
