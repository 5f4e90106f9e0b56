/*
 * Keeps one process-wide AppForegroundListener in a static field; each set replaces the earlier
 * one, and the getter returns null until set.
 */
package com.tencent.ams.fusion.widget.utils;

public class FusionWidgetConfig
{
    private static AppForegroundListener sAppForegroundListener;

    public static AppForegroundListener getAppForegroundListener()
    {
        return sAppForegroundListener;
    }

    public static void setAppForegroundListener(AppForegroundListener appForegroundListener)
    {
        FusionWidgetConfig.sAppForegroundListener = appForegroundListener;
    }
}
