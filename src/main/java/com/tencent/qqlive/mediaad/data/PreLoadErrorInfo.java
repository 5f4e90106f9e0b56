package com.tencent.qqlive.mediaad.data;

/**
 * Why an inside-ad preload request failed: the error code handed to the ad listener and the
 * fail reason reported to the video funnel.
 */
public class PreLoadErrorInfo {
    private final ErrorCode mErrorCode;
    private final int mFailReason;

    public PreLoadErrorInfo(ErrorCode errorCode, int failReason) {
        this.mErrorCode = errorCode;
        this.mFailReason = failReason;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public int getFailReason() {
        return mFailReason;
    }
}
