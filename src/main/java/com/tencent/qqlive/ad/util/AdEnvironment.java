package com.tencent.qqlive.ad.util;

import android.app.Application;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * Process-wide static holder filled by init (the older version's start). The app's ad init fills
 * QADUtilsConfig instead (QAdInitHelper.syncInit): until init runs, the application and the service
 * handler are read from there; the other getters return null or false.
 */
public class AdEnvironment
{
    private static Application application;
    private static boolean enabled;
    private static QADServiceHandler serviceHandler;
    private static int channelId;
    private static String deviceId;

    public static void init(Application app, boolean enabled, int channelId, String deviceId, QADServiceHandler serviceHandler, String baseUrl)
    {
        application = app;
        AdEnvironment.enabled = enabled;
        AdEnvironment.channelId = channelId;
        AdEnvironment.deviceId = deviceId;
        AdEnvironment.serviceHandler = serviceHandler;
    }

    public static Application getApplication()
    {
        return application != null ? application : QADUtilsConfig.getAppContext();
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static String getDeviceId()
    {
        return deviceId;
    }

    public static QADServiceHandler getServiceHandler()
    {
        return serviceHandler != null ? serviceHandler : QADUtilsConfig.getServiceHandler();
    }
}
