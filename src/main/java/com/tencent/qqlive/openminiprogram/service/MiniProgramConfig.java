/*
 * Process-wide static holder for the host's Application, debug flag, WX app id and service
 * handler, all filled in by a single setData call. Until setData runs, the getters return null or
 * false. Code that reads them, such as WXOpenUtils.enablePreOpenWx, therefore sees defaults until
 * then.
 */
package com.tencent.qqlive.openminiprogram.service;

import android.app.Application;

import com.tencent.qqlive.openminiprogram.utils.MLog;

public class MiniProgramConfig {

    private static Application mApplication;
    private static boolean sIsDebug = false;
    private static String sWxAppId;
    private static IMiniProgramServiceHandler sMiniProgramServiceHandler;

    public static void setData(Application application, boolean isDebug, String wxAppId,
                               MLog.LogCallback logCallback, IMiniProgramServiceHandler serviceHandler) {
        mApplication = application;
        sIsDebug = isDebug;
        sWxAppId = wxAppId;
        sMiniProgramServiceHandler = serviceHandler;
        // Each setData call replaces every stored value, including the service handler, and
        // installs the log callback on MLog.
        MLog.setLogCallback(logCallback);
    }

    public static Application getAppContext() {
        return mApplication;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    public static IMiniProgramServiceHandler getServiceHandler() {
        return sMiniProgramServiceHandler;
    }
}
