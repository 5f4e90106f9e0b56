/*
 * Holds what went wrong in a finished request: an int code, a code type string, a description and
 * a throwable. The three-argument constructor leaves the code type null. VBNetworkAbsTask builds
 * one with the empty constructor and fills it field by field through the setters.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Error of a finished network request: code, code type, description and cause.
 */
public class VBNetworkError {
    private int mErrorCode;
    private String mErrorCodeType;
    private String mErrorDesc;
    private Throwable mThrowable;

    /**
     * Leaves the code 0 and every other field null. VBNetworkAbsTask hands an error made this way
     * to the listener even when the transport reported no error.
     */
    public VBNetworkError() {
    }

    public VBNetworkError(int errorCode, String errorDesc, Throwable throwable) {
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
