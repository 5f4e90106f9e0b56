/*
 * Holds one transport failure: a numeric code, an optional code type, a description, a
 * connection-error flag and the causing throwable. The constructor fills every field except the
 * code type, which stays null until setErrorCodeType is called, and every field can still be
 * changed through the setters afterwards.
 */
package com.tencent.qqlive.modules.vb.transportservice.export;

import androidx.annotation.NonNull;

public class VBTransportError {
    private int mErrorCode;
    /**
     * No constructor argument sets this, so it is null on a freshly built error.
     */
    private String mErrorCodeType;
    private String mErrorDesc;
    private boolean mIsConnectError;
    private Throwable mThrowable;

    public VBTransportError(int errorCode, boolean isConnError, String errorDesc, Throwable throwable) {
        this.mErrorCode = errorCode;
        this.mIsConnectError = isConnError;
        this.mErrorDesc = errorDesc;
        this.mThrowable = throwable;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorCodeType() {
        return this.mErrorCodeType;
    }

    public String getErrorDesc() {
        return this.mErrorDesc;
    }

    public Throwable getThrowable() {
        return this.mThrowable;
    }

    public boolean isConnectError() {
        return this.mIsConnectError;
    }

    public void setConnectError(boolean connectError) {
        this.mIsConnectError = connectError;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorCodeType(String errorCodeType) {
        this.mErrorCodeType = errorCodeType;
    }

    public void setErrorDesc(String mErrorDesc) {
        this.mErrorDesc = mErrorDesc;
    }

    public void setThrowable(Throwable mThrowable) {
        this.mThrowable = mThrowable;
    }

    /**
     * Joins code, code type and description with slashes, then appends the flag; for example, code
     * -1 with no type set, description "timeout" and connection error true gives
     * "-1/null/timeout,isConnErr:true".
     */
    @Override
    @NonNull
    public String toString() {
        return this.mErrorCode + "/" + this.mErrorCodeType + "/" + this.mErrorDesc + ",isConnErr:" + this.mIsConnectError;
    }
}
