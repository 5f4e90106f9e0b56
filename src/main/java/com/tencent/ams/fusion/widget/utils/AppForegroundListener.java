package com.tencent.ams.fusion.widget.utils;

/**
 * Tells the fusion widgets whether the host app is in the foreground (set in FusionWidgetConfig).
 */
public interface AppForegroundListener {
    boolean isOnForeground();
}
