/*
 * Reads ad feature switches and limits from the app and splash configs held by
 * QAdCommonConfigManager, and from static holders on QAdCoreConfig and QAdAppConfig. Where the
 * config object is absent, each method falls back to a fixed default. The config is fetched again
 * on every call, so each result follows whatever config is current at that moment.
 */
package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

import java.util.HashMap;

public class QAdAppConfigHelper {
    public static boolean dynamicEnabled() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        // A missing config turns the dynamic SDK off.
        if (appConfig == null) {
            return false;
        }
        return appConfig.enableDynamicSDK;
    }

    public static boolean enableLazyLoadWebView() {
        HashMap<String, Boolean> config = QAdCoreConfig.sPreloadLandingPageConfig.get();
        if (config != null) {
            // Boolean.TRUE.equals treats a missing key, whose lookup gives null, as false instead
            // of failing on unboxing.
            return Boolean.TRUE.equals(config.get("enable_lazy_load_web_view"));
        }
        return false;
    }

    public static boolean enablePersonalAdManager() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null) {
            // Unlike the other switches here, a missing config leaves the personal ad manager on.
            return true;
        }
        return appConfig.enablePersonalAdManager;
    }

    public static boolean enablePreloadLandingPage() {
        HashMap<String, Boolean> config = QAdCoreConfig.sPreloadLandingPageConfig.get();
        if (config != null) {
            return Boolean.TRUE.equals(config.get("enable_preload_landing_page"));
        }
        return false;
    }

    public static boolean enableReadMiniProgramPreloadInfo() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        QAdSplashConfig splashConfig = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Either the non-splash app flag or the splash flag is enough to enable reading.
        return (appConfig != null && appConfig.enableCacheMiniProgramNonSplash)
                || (splashConfig != null && splashConfig.enableCacheMiniProgram);
    }

    public static boolean enableSignForReportUrl() {
        return QAdCoreConfig.sEnableSignForReportUrl.get();
    }

    public static boolean enableWebViewPreloadUrl() {
        HashMap<String, Boolean> config = QAdCoreConfig.sPreloadLandingPageConfig.get();
        if (config != null) {
            return Boolean.TRUE.equals(config.get("enable_preload_url"));
        }
        return false;
    }

    public static String getExpId() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null) {
            // Without a config the experiment id is an empty string.
            return "";
        }
        return appConfig.expId;
    }

    public static long getMiniProgramPreloadExpirationTime() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        int timeHour = 8;
        if (appConfig != null) {
            timeHour = appConfig.miniProgramPreloadExpirationTime;
        }
        // Converts hours to milliseconds; the 1000L factor makes the last multiplication a long.
        // With the default of 8: 8*60*60 = 28800, and times 1000 that gives 28,800,000 ms.
        return timeHour * 60 * 60 * 1000L;
    }

    public static String getPersonalAdManagerUrl() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null) {
            return "";
        }
        return appConfig.personalAdManagerUrl;
    }

    public static String getReportUrlSalt() {
        return QAdCoreConfig.sReportUrlSalt.get();
    }

    public static String getReportUrlSaltVersion() {
        return QAdCoreConfig.sReportUrlSaltVersion.get();
    }

    public static int getRequestNetWorkType() {
        return QAdAppConfig.mRequestNetWorkType.get();
    }

    public static int getRequestWechatLimit() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig == null) {
            // Without a config the limit defaults to 4.
            return 4;
        }
        return appConfig.requestWechatLimit;
    }
}
