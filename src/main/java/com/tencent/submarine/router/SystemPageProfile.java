/*
 * Builds, once at class load, a map from route page names to system settings intents: general
 * settings, this app's notification settings, this app's details page and the installed-apps list.
 * The package name comes from Config's context during class initialization, so Config must hold a
 * context before this class is first touched.
 */
package com.tencent.submarine.router;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.submarine.basic.injector.Config;

import java.util.HashMap;
import java.util.Map;

class SystemPageProfile {
    public static final String PAGE_SETTING = "setting";
    public static final String PAGE_APPLICATION = "application";
    public static final String PAGE_APPLICATIONS = "applications";
    public static final String PAGE_NOTIFICATION = "push";
    private static final String PREF_PKG = "package:";

    /**
     * Declared before PROFILES so it is already set when the initializer block calls getApkName;
     * moved below, it would still be null there.
     */
    private static final String APK_NAME = Config.getContext().getPackageName();

    public static final Map<String, Intent> PROFILES = new HashMap<String, Intent>() {
        {
            put(PAGE_SETTING, new Intent(Settings.ACTION_SETTINGS));
            Intent pushIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            pushIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getApkName());
            put(PAGE_NOTIFICATION, pushIntent);
            put(PAGE_APPLICATION, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse(PREF_PKG + getApkName())));
            put(PAGE_APPLICATIONS, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    };

    public SystemPageProfile() {
    }

    public static String getApkName() {
        return APK_NAME;
    }
}
