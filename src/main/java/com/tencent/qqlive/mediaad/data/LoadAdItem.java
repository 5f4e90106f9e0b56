/*
 * Both fields are final and set only by the constructor; neither is checked for null, so callers
 * test which of the two is present.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;

/**
 * 预加载得到的广告：返回的响应，或预加载失败时的错误码
 */
public class LoadAdItem {

    private final AdInsideVideoResponse mAdResponse;
    private final ErrorCode mErrorCode;

    public LoadAdItem(AdInsideVideoResponse adResponse, ErrorCode errorCode) {
        mAdResponse = adResponse;
        mErrorCode = errorCode;
    }

    public AdInsideVideoResponse getAdResponse() {
        return mAdResponse;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }
}
