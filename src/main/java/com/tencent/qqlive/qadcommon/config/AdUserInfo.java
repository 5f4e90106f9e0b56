package com.tencent.qqlive.qadcommon.config;

import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.submarine.business.report.BeaconHelper;

/**
 * The user and device values the ad requests carry: the logged-in uin and cookie (handed on to
 * the SDK's QAdUserInfoManager) and the device ids, read from the SDK's device info.
 */
public class AdUserInfo {

    private static final AdUserInfo INSTANCE = new AdUserInfo();

    public static AdUserInfo getInstance() {
        return INSTANCE;
    }

    public void setUin(String uin) {
        QAdUserInfoManager.getInstance().setUin(uin);
    }

    public void setLoginCookie(String loginCookie) {
        QAdUserInfoManager.getInstance().setLoginCookie(loginCookie);
    }

    public String getQua() {
        return VersionInfo2.getQua();
    }

    public String getQimei() {
        return QADUtilsConfig.getBuildConfigInfo() == null ? "" : QADUtilsConfig.getBuildConfigInfo().getQimei();
    }

    public String getOaid() {
        return BeaconHelper.getOaid();
    }

    public String getImei() {
        return DeviceInfo.getImei();
    }

    public String getMac() {
        return DeviceInfo.getMacAddress();
    }

    public String getAndroidId() {
        return DeviceInfo.getAndroidId();
    }

    public String getAppVersion() {
        return DeviceInfo.getAppVersion();
    }
}
