package com.tencent.qmethod.pandoraex.api;

/**
 * The privacy monitor's app state: the app-state callback reports foreground and background here.
 */
public final class PandoraEx {
    private static volatile boolean sForeground;

    private PandoraEx() {
    }

    public static void onApplicationForeground() {
        sForeground = true;
    }

    public static void onApplicationBackground() {
        sForeground = false;
    }

    public static boolean isApplicationForeground() {
        return sForeground;
    }
}
