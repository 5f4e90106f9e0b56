package com.tencent.startrail.report.base;

import android.content.Context;

/**
 * The app as the vendor id services know it.
 */
public class AppInfo {

    /** The app's id at a vendor's id service: its package name. */
    public static String getAppId(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
