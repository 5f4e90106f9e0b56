package com.tencent.qqlive.config.model;

import java.util.ArrayList;

/**
 * Splash settings of the ad common config, filled from stored values by AdCommonConfigModel.
 */
public class SplashConfig2 {
    public boolean enableNewSdk;
    public boolean splashAdClose;
    public boolean enableHotLaunchSplashAd;
    public boolean enableContinueTransfer;
    public int hotLaunchAdMinbackgroundTime;
    public int hotLaunchAdTotalTimeoutIntervalMS;
    public int splashLinkADFocusSeekMaxTimeANDPlayDurationGap;
    public int splashLinkADFocusCanInsertDeadTime;
    public boolean enableSplashFullScreenClick;
    public int realtimePollTimeout;
    public int realtimePollMaxRetryTimes;
    public int preloadTimeout;
    public int preloadRetryTimes;
    public ArrayList<String> jumpNativeAppWhiteList;
    public int preloadInterval;
    public int dp3ReportInterval;
    public int preloadDelay;
    public int miniProgramDialogTimeout;

    // Read by qadsplash.config.SplashConfig; the common config stores no key for them, so they
    // keep the values that SplashConfig uses when no config is loaded.
    public boolean preloadEnabled;
    public boolean splashAdOpen;
    public int timeoutSeconds = 15;
    public boolean linkReady;
}
