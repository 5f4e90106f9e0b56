package com.tencent.qqlive.qadsplash.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.storage.SpStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash settings that the ad common config stored reach the splash SDK's getters (hot-start
 * gate and background time, preload retries, timeouts, dp3 interval, link-ad gap).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashConfigTest {

    @Test
    public void storedCommonConfigDrivesSplashSettings() throws Exception {
        // The host hands the SDK its application (the ad store lives in its preferences).
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        SpStorage.putBoolean("splashAdClose", true);
        SpStorage.putBoolean("enableHotLaunchSplashAd", true);
        SpStorage.putInt("hotLaunchAdMinbackgroundTime", 900);
        SpStorage.putInt("hotLaunchAdTotalTimeoutIntervalMS", 2500);
        SpStorage.putInt("splashPreloadRetryTimes", 5);
        SpStorage.putInt("splashPreloadTimeout", 20);
        SpStorage.putInt("splashRealtimePollTimeout", 400);
        SpStorage.putInt("splashDp3ReportInterval", 60);
        SpStorage.putInt("splashLinkADFocusSeekMaxTimeANDPlayDurationGap", 7000);
        // The manager builds its config once; an earlier test in this JVM may have built it already.
        java.lang.reflect.Field instance = AdConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        assertTrue(SplashConfig.isSplashEnabled());
        assertTrue(SplashConfig.isLinkAdEnabled());
        assertEquals(900, SplashConfig.getSplashCacheLimit());
        assertEquals(2500, SplashConfig.getSplashRetryInterval());
        assertEquals(5, SplashConfig.getSplashMode());
        assertEquals(20000, SplashConfig.getSplashLoadTimeout());
        assertEquals(400, SplashConfig.getSplashPollInterval());
        assertEquals(60, SplashConfig.getSplashExpireSeconds());
        assertEquals(7000, SplashConfig.getLinkSeekGap());
    }
}
