/*
 * Starts the X5 browser core through QbSdk and keeps one static WebViewSettings that the static
 * getters here read from. initX5 sets the TBS download retry interval and registers a callback
 * that raises coreReady once the core has initialised. setup installs the settings and passes the
 * loader options to TBS. getSettings runs H5Helper.syncInit when nothing has been installed, and
 * that call installs settings through setup.
 */
package com.tencent.videolite.android.webview;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;

public class H5InitHelper {
    private static WebViewSettings settings;
    /**
     * It is volatile because the SDK callback sets it, while other threads poll it through
     * isCoreReady.
     */
    public static volatile boolean coreReady = false;

    public static void initX5() {
        Application application = BasicApplication.getInstance();
        // The interval is 30 * 60 = 1800 seconds, which is 30 minutes between download retries.
        TbsDownloader.setRetryIntervalInSeconds(application, 30 * 60);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override public void onViewInitFinished(boolean arg0) {
            }

            @Override public void onCoreInitFinished() {
                coreReady = true;
                TraceLog.trace("H5InitHelper", "", "onCoreInitFinished");
            }
        });
    }

    /**
     * A later call replaces any settings installed earlier, and every getter here then reads from
     * the new object.
     */
    public static void setup(WebViewSettings settings) {
        H5InitHelper.settings = settings;
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

    }

    public static WebViewSettings getSettings() {
        // When the older start never set them up, the settings it installs (H5Helper's) are
        // installed on first use.
        if (settings == null) {
            H5Helper.syncInit();
        }
        return settings;
    }

    public static boolean isX5Enabled() {
        return getSettings().isX5Enabled();
    }

    public static boolean isWebviewEnabled() {
        return getSettings().isWebviewEnabled();
    }

    public static String getCookie() {
        return getSettings().getCookie();
    }

    public static boolean isCoreReady() {
        return coreReady;
    }

    public interface WebViewSettings {
        boolean isLoggedIn();

        String getToken();

        HashMap<String, String> getCookieMap();

        String getAccountId();

        String getAccountName();

        void setX5Enabled(boolean x5Enabled);

        boolean isX5Enabled();

        void setWebviewEnabled(boolean webviewEnabled);

        boolean isWebviewEnabled();

        void setCookie(String cookie);

        String getCookie();

        /** The URL of the page that last started loading. */
        void setCurrentUrl(String url);

        String getOmgId();

        String getGuid();
    }
}
