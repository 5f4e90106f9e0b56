/*
 * Builds one user agent string when the class loads, for example "AppDownloader/12 (Linux; U;
 * Android 12; Pixel Build/ABC)", from the OS release, device model and build id. Any piece whose
 * value is empty is left out.
 */
package com.ss.android.socialbase.appdownloader.util;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

public class UserAgent {
    public static final String userAgent;

    static {
        StringBuilder sb = new StringBuilder();
        final String version = Build.VERSION.RELEASE;
        final boolean hasversion = !TextUtils.isEmpty(version);
        final String id = Build.ID;
        final boolean hasid = !TextUtils.isEmpty(id);
        final boolean inRelease = "REL".equals(Build.VERSION.CODENAME);
        // The model is used only on release builds, where the codename equals "REL"; on other
        // builds it is omitted even when present.
        final boolean hasModel = inRelease && !TextUtils.isEmpty(DeviceInfoMonitor.getModel());
        sb.append("AppDownloader");

        if (hasversion) {
            sb.append("/" + version);
        }

        sb.append(" (Linux; U; Android");

        if (hasversion) {
            sb.append(" " + version);
        }

        // The semicolon is added only when something follows it, so a build with no model and no
        // id ends in "Android 12)".
        if (hasModel || hasid) {
            sb.append(";");

            if (hasModel) {
                sb.append(" " + DeviceInfoMonitor.getModel());
            }

            if (hasid) {
                sb.append(" Build/" + id);
            }
        }

        sb.append(")");
        userAgent = sb.toString();
    }
}
