/*
 * Static pass-throughs to the openminiprogram module. Most calls go to OpenSdkManager.INSTANCE;
 * the WXA SDK version comes from WxaManager and the preload flag from OpenMiniProgramManager.
 * Nothing is cached here, so each call asks the target again.
 */
package com.tencent.qqlive.qadcore.proxy;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qqlive.openminiprogram.OpenMiniProgramManager;
import com.tencent.qqlive.openminiprogram.logic.wx.OpenSdkManager;
import com.tencent.qqlive.openminiprogram.logic.wx.WxaManager;

/**
 * 广告侧访问微信开放能力的入口，转交给小程序模块（openminiprogram）的 OpenSdkManager / WxaManager。
 */
public class OpenMiniProgramProxy {

    /**
     * WechatCouponManager takes a null result here to mean it can neither send nor handle card
     * requests.
     */
    public static IWXAPI getWxApi() {
        return OpenSdkManager.INSTANCE.getWxApi();
    }

    public static String getWXAppId() {
        return OpenSdkManager.INSTANCE.getWXAppId();
    }

    public static int getWXOpenSdkVersion() {
        return OpenSdkManager.INSTANCE.getWXOpenSdkVersion();
    }

    public static int getInternalOpenSdkVersion() {
        return OpenSdkManager.INSTANCE.getInternalOpenSdkVersion();
    }

    public static boolean isWXInstalled() {
        return OpenSdkManager.INSTANCE.isWXInstalled();
    }

    public static boolean isWXAppSupportAPI() {
        return OpenSdkManager.INSTANCE.isWXAppSupportAPI();
    }

    public static boolean isSupportMiniGame() {
        return OpenSdkManager.INSTANCE.isSupportMiniGame();
    }

    public static int getWxaSdkVersion() {
        return WxaManager.getInstance().getWxaSdkVersion();
    }

    public static boolean isPreloadWxaSuccess() {
        return OpenMiniProgramManager.isPreloadWxaSuccess();
    }
}
