/*
 * Builds, once per process, the content URI whose authority is the app package name followed by
 * .TimeProvider.
 */
package com.tencent.submarine.business.report;

import android.content.Context;
import android.net.Uri;

public class TimeConstants {
    private static volatile Uri baseAuthority;

    /**
     * Double-checked with a volatile field; the context is read only on the first call, and later
     * calls ignore it.
     */
    public static Uri getBaseAuthorityUri(Context context) {
        if (baseAuthority == null) {
            synchronized (TimeConstants.class) {
                if (baseAuthority == null) {
                    String pkgName = context.getPackageName();
                    baseAuthority = Uri.parse("content://" + pkgName + ".TimeProvider");
                }
            }
        }
        return baseAuthority;
    }
}
