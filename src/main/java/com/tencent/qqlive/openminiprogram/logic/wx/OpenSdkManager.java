/*
 * Single enum instance that wraps the WX open SDK: it lazily creates and registers one IWXAPI from
 * MiniProgramConfig's app context and app id, then answers install and version checks through it.
 * Each check calls getWxApi, catches any Throwable from the SDK, logs the outcome, and returns
 * false on failure or when no context is set. getWXOpenSdkVersion reads the installed app's
 * manifest meta-data instead of going through the SDK.
 */
package com.tencent.qqlive.openminiprogram.logic.wx;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.qqlive.openminiprogram.utils.MLog;

/**
 * Wx OpenSdk 管理器
 */
public enum OpenSdkManager {

    INSTANCE;

    private static final String TAG = "WXApiProvider";
    private static final String WX_PACKAGE_NAME = "com.tencent.mm";
    private static final String WX_META_DATA_NAME = "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION";
    /**
     * Thresholds compared against IWXAPI.getWXAppSupportAPI; the mini-game threshold is the larger
     * one, so a value that passes isSupportMiniGame also passes isWXAppSupportAPI.
     */
    private static final int WX_APP_SUPPORT_VERSION = 0x25010400;
    private static final int WX_APP_SUPPORT_MINI_GAME_VERSION = 0x25020400;

    /**
     * Created by the first getWxApi call that finds an app context, then reused; it stays null as
     * long as no app context is available.
     */
    private IWXAPI mIWXApi;

    /**
     * 获取微信 app id
     * @return 微信 app id
     */
    public String getWXAppId() {
        return MiniProgramConfig.getWxAppId();
    }

    /**
     * 获取微信 openSdk 版本
     * @return 微信 openSdk 版本
     */
    public int getWXOpenSdkVersion() {
        final Context context = MiniProgramConfig.getAppContext();
        // Returns 0 whenever the version cannot be read: there is no context, the package is not
        // installed (PackageManager throws, and the exception is caught below), there is no
        // meta-data bundle, or the key is absent.
        int ret = 0;
        if (context == null) {
            return ret;
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(WX_PACKAGE_NAME, PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (applicationInfo != null) {
                bundle = applicationInfo.metaData;
            }
            if (bundle != null) {
                ret = bundle.getInt(WX_META_DATA_NAME, 0);
            }
        } catch (final Exception e) {
            MLog.e(TAG, e, "getWXOpenSdkVersion error");
        }
        return ret;
    }

    public IWXAPI getWxApi() {
        final Application context = MiniProgramConfig.getAppContext();
        // Registration with the app id happens only when the instance is created, so a later
        // change to MiniProgramConfig.getWxAppId is not picked up by the cached API.
        if (mIWXApi == null && context != null) {
            mIWXApi = WXAPIFactory.createWXAPI(context, MiniProgramConfig.getWxAppId());
            mIWXApi.registerApp(MiniProgramConfig.getWxAppId());
        }
        Log.i(TAG, "getWxApi: " + mIWXApi + ", mContext: " + context);
        return mIWXApi;
    }

    public boolean isSupportMiniGame() {
        boolean ret = false;
        IWXAPI wxApi = getWxApi();
        if (wxApi != null) {
            try {
                int wxSdkVersion = wxApi.getWXAppSupportAPI();
                ret = wxSdkVersion >= WX_APP_SUPPORT_MINI_GAME_VERSION;
            } catch (final Throwable e) {
                Log.e(TAG, e.getMessage());
                ret = false;
            }
        }
        Log.i(TAG, "isWXAppSupportMiniGame: " + ret);
        return ret;
    }

    public boolean isWXAppSupportAPI() {
        boolean ret = false;
        IWXAPI wxApi = getWxApi();
        if (wxApi != null) {
            try {
                int wxSdkVersion = wxApi.getWXAppSupportAPI();
                ret = wxSdkVersion >= WX_APP_SUPPORT_VERSION;
            } catch (final Throwable e) {
                Log.e(TAG, e.getMessage());
                ret = false;
            }
        }
        Log.i(TAG, "isWXAppSupportAPI: " + ret);
        return ret;
    }

    /**
     * Any failure, including a null API when there is no context, reads as not installed.
     */
    public boolean isWXInstalled() {
        boolean ret = false;
        IWXAPI wxApi = getWxApi();
        if (wxApi != null) {
            try {
                ret = wxApi.isWXAppInstalled();
            } catch (final Throwable e) {
                Log.e(TAG, e.getMessage());
                ret = false;
            }
        }
        Log.i(TAG, "isWeixinInstalled: " + ret);
        return ret;
    }

    /**
     * 注意本方法获取的是内部版本号，并非对外的 openSdk 版本号（openSdk 版本号要用getWXOpenSdkVersion获取）
     * @return 微信的 openapi 版本号
     */
    public int getInternalOpenSdkVersion() {
        // Fixed constant that is not read from the installed app; getWXOpenSdkVersion is the
        // method that queries the package.
        return 0x26060600;
    }
}
