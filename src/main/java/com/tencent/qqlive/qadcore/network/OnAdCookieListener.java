package com.tencent.qqlive.qadcore.network;

/**
 * 广告 cookie 保存完成的监听。
 */
public interface OnAdCookieListener {
    void onAdCookieSaveFinish();
}
