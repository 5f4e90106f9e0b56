package com.tencent.videolite.android.basicapi;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.net.NetworkManager;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * @brief 项目设置类，需要在BasicApplication.attachBaseContext中初始化
 */
public class BasicConfig {

    private static UrlHandler impl;
    private static Context appContext;

    /**
     * If getApplicationContext is null, this only records a trace and continues, leaving
     * appContext null. Must run before getImpl or getContext are used.
     */
    public static void init(Application context, boolean isDebug, int versionCode, String channel, final UrlHandler impl) {
        if (context.getApplicationContext() == null) {
            TraceLog.illegalTrace("BasicConfig", "", "context can't be null");
        }
        BasicConfig.impl = impl;
        appContext = context.getApplicationContext();
        UtilsConfig.setData(context, isDebug, versionCode, channel);
        DeviceUtils.init();
        NetworkManager.init(context);
    }

    /**
     * Until the older start's init runs, the program's application context (its start sets it in UtilsConfig).
     */
    public static Context getContext() {
        return appContext != null ? appContext : UtilsConfig.getAppContext();
    }

    /**
     * Records a trace but still returns null when init has not run.
     */
    public static UrlHandler getImpl() {
        if (impl == null) {
            TraceLog.illegalTrace("BasicConfig", "", "can't use impl before call BasicConfig#init()");
        }
        return impl;
    }

}
