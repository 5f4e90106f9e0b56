/*
 * Finds a WebView version string in up to two stages that ChromeConfig switches on: first the
 * system's current WebView provider, then a fixed list of package names. The first non-null
 * versionName is returned. An empty string means both stages were off, failed, or found no
 * version.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield.chromeinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

/**
 * 取系统 WebView（Chrome 内核）的版本号：可从系统当前 WebView 包取，也可按已安装的内核包名查找。
 */
public class ChromeInfoUtils {
    /**
     * Order matters here: the first installed package in this list supplies the version.
     */
    private static final String[] WEBVIEW_PACKAGES = {
            "com.google.android.webview", "com.android.webview", "com.android.chrome"
    };

    public static String getChromeInfoVersion(Context context, ChromeConfig config) {
        // A null context or config gives an empty string instead of an exception.
        if (context == null || config == null) {
            return "";
        }
        // WebView.getCurrentWebViewPackage exists from API 26 (O). On older devices this stage is
        // skipped even when visitSystem is set.
        if (config.visitSystem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                PackageInfo info = WebView.getCurrentWebViewPackage();
                if (info != null && info.versionName != null) {
                    return info.versionName;
                }
            } catch (Throwable ignored) {
                // fall through to the package lookup
            }
        }
        // Reached when the system stage is off, unsupported, throws, or yields no version name.
        if (config.visitDexOrODex) {
            PackageManager pm = context.getPackageManager();
            for (String pkg : WEBVIEW_PACKAGES) {
                try {
                    // An uninstalled package makes getPackageInfo throw NameNotFoundException,
                    // which is caught below so the next name is tried.
                    PackageInfo info = pm.getPackageInfo(pkg, 0);
                    if (info != null && info.versionName != null) {
                        return info.versionName;
                    }
                } catch (Throwable ignored) {
                    // not installed
                }
            }
        }
        return "";
    }

    public static class ChromeConfig {
        /**
         * Package-private final flags: they are set only through Builder and read by
         * getChromeInfoVersion.
         */
        final boolean visitSystem;
        final boolean visitDexOrODex;

        private ChromeConfig(Builder builder) {
            visitSystem = builder.visitSystem;
            visitDexOrODex = builder.visitDexOrODex;
        }

        /**
         * Both flags start false, so a bare build() yields a config for which getChromeInfoVersion
         * returns an empty string.
         */
        public static class Builder {
            private boolean visitSystem;
            private boolean visitDexOrODex;

            public Builder setVisitSystem(boolean visitSystem) {
                this.visitSystem = visitSystem;
                return this;
            }

            public Builder setVisitDexOrODex(boolean visitDexOrODex) {
                this.visitDexOrODex = visitDexOrODex;
                return this;
            }

            public ChromeConfig build() {
                return new ChromeConfig(this);
            }
        }
    }
}
