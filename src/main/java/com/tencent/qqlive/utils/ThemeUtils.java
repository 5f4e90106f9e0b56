/*
 * Caches the application context's Theme in a static field on the first getTheme call and returns
 * that same object afterwards.
 */
package com.tencent.qqlive.utils;

import android.content.res.Resources;

/**
 * 封装theme相关方法
 */
public class ThemeUtils {
    private static Resources.Theme theme;
    public static Resources.Theme getTheme() {
        if (null == theme) {
            theme = UtilsConfig.getAppContext().getTheme();
        }

        return theme;
    }
}
