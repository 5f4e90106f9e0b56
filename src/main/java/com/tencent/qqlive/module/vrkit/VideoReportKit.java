/*
 * Static entry points whose bodies take no action; isShow always returns false, whatever init,
 * show or hide were called before.
 */
package com.tencent.qqlive.module.vrkit;

import android.app.Application;

public class VideoReportKit {

    public static void init(Application application, String key, boolean isDebug) {
    }

    public static void show() {
    }

    public static void hide() {
    }

    public static boolean isShow() {
        return false;
    }
}
