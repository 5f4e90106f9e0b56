package com.tencent.qqlive.share;

/**
 * The result of one share through the WeChat or QQ share manager.
 */
public interface ShareCallback {
    void onShareSuccess();

    void onShareFailed(int errorCode, String errorMessage);

    void onShareCanceled();
}
