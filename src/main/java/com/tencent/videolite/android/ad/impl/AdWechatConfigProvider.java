/*
 * Answers AdDataCallback's device and app identity queries from the AdUserInfo singleton, with
 * each getter reading its value again on every call, so updates made in AdUserInfo show up on the
 * next call. The one exception is getWxAppId, which takes its value from OpenSdkManager.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.qqlive.qadcommon.config.AdUserInfo;
import com.tencent.qqlive.openminiprogram.logic.wx.OpenSdkManager;
import com.tencent.videolite.android.ad.api.AdDataCallback;

public class AdWechatConfigProvider implements AdDataCallback {

    @Override
    public String getQua() {
        return AdUserInfo.getInstance().getQua();
    }

    @Override
    public String getQimei() {
        return AdUserInfo.getInstance().getQimei();
    }

    @Override
    public String getOaid() {
        return AdUserInfo.getInstance().getOaid();
    }

    @Override
    public String getImei() {
        return AdUserInfo.getInstance().getImei();
    }

    @Override
    public String getMac() {
        return AdUserInfo.getInstance().getMac();
    }

    @Override
    public String getAndroidId() {
        return AdUserInfo.getInstance().getAndroidId();
    }

    @Override
    public String getAppVersion() {
        return AdUserInfo.getInstance().getAppVersion();
    }

    @Override
    public String getWxAppId() {
        return OpenSdkManager.INSTANCE.getWXAppId();
    }
}
