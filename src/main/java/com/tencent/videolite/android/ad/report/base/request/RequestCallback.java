package com.tencent.videolite.android.ad.report.base.request;

/**
 * Result of an ad report request: error 0 with the response body, or the error code and null.
 */
public interface RequestCallback {
    void onResult(int error, String result);
}
