/*
 * Exposes each inside-video ad setting through a static getter, so callers never handle a missing
 * config. Most getters fetch the shared QAdInsideVideoConfig from QAdCommonConfigManager on every
 * call. When that config is null they return a hard-coded default. Because nothing is cached, a
 * newly delivered config is seen on the next call. The other getters call get() on a static field
 * of QAdInsideVideoConfig and have no fallback of their own. The class holds no state.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

/**
 * 站内视频广告相关配置帮助类
 */
public class QAdInsideConfigHelper {

    /**
     * Defaults to true when no config is loaded, because the || stops at the null check. The field
     * is read only from a present config.
     */
    public static boolean isVideoCacheAllowed() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null || insideVideoConfig.enableVideoCache;
    }

    /**
     * Falls back to 30 when the config is missing. A present config's value is returned as is,
     * with no range check, so 0 or a negative number passes through.
     */
    public static int getMaxVideoCacheCount() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 30 : insideVideoConfig.maxVideoCacheCount;
    }

    /**
     * Falls back to 21. Like the other int getters, no unit is applied here; the value is passed
     * through untouched.
     */
    public static int getMaxVideoCacheExpirtedTime() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 21 : insideVideoConfig.maxVideoCacheExpirtedTime;
    }

    /**
     * This and the next two play-interval getters all default to 600. Each reads its own field, so
     * a config can set the live, vid and crash intervals apart.
     */
    public static int getLiveVidPlayInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 600 : insideVideoConfig.liveVidFreeAdInterval;
    }

    public static int getVidPlayInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 600 : insideVideoConfig.vidFreeAdInterval;
    }

    public static int getCrashPlayInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 600 : insideVideoConfig.crashFreeAdInterval;
    }

    public static String getWarnerAlertViewMessage() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Without a config, the fixed Chinese notice is returned. With a config, the config's
        // message is returned even when it is null or empty.
        return insideVideoConfig == null?"为了给腾讯视频用户提供更多优质美剧，应版权方要求，VIP会员在观看该版权美剧时无法享受广告特权（《吸血鬼日记》《破产姐妹》《无耻之徒》等）。我们会为VIP会员用户继续争取广告特权，请你继续支持，谢谢！":insideVideoConfig.warnerAlertViewMessage;
    }

    public static int getAnchorAdBatchUpdateStepInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Defaults to 300, while the pre-update interval below defaults to 600. With no config,
        // the batch step is half the pre-update interval.
        return insideVideoConfig == null ? 300 : insideVideoConfig.anchorAdBatchUpdateStepInterval;
    }

    public static int getAnchorAdPreUpdateInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 600 : insideVideoConfig.anchorAdPreUpdateInterval;
    }

    public static int getAnchorAdUpdateTimeOutInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // This timeout and the offline preroll request interval below share the same small default
        // of 2.
        return insideVideoConfig == null ? 2 : insideVideoConfig.anchorAdUpdateTimeOutInterval;
    }

    public static int getPrerollofflineAdVideoRequestInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 2 : insideVideoConfig.prerollofflineAdVideoRequestInterval;
    }

    public static int getPrerollOfflineAdVideoMiniDuration() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 300 : insideVideoConfig.prerollOfflineAdVideoMiniDuration;
    }

    public static boolean isPauseAdShowNewActionButton() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Defaults to false when no config is loaded, the opposite of the || getters: here the &&
        // stops at the null check.
        return insideVideoConfig != null && insideVideoConfig.pauseAdShowNewActionButton;
    }

    public static boolean isEnableMaxViewPreload() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Defaults to true, so MaxView preloading stays on until a loaded config turns it off.
        return insideVideoConfig == null || insideVideoConfig.enableMaxViewPreload;
    }

    public static boolean isEnableMaxView() {
        // Reads a static flag rather than the config instance, so it does not depend on whether a
        // config has been loaded. It is a separate switch from isEnableMaxViewPreload and the two
        // can disagree.
        return QAdInsideVideoConfig.sEnableMaxView.get();
    }

    public static int getMaxViewPreloadMaxNumber() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Falls back to 15 preloads; the delay getter below falls back to 20.
        return insideVideoConfig == null ? 15 : insideVideoConfig.maxViewPreloadMaxNumber;
    }

    public static int getMaxViewPreloadDelayDuration() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 20 : insideVideoConfig.maxViewPreloadDelayDuration;
    }

    public static int getPrerollPreloadAdInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 120 : insideVideoConfig.prerollPreloadAdInterval;
    }

    public static int getPostrollLoadAdInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 4 : insideVideoConfig.postrollLoadAdInterval;
    }

    public static int getPreloadImageAdUpdateRequestInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 12 : insideVideoConfig.preloadImageAdUpdateRequestInterval;
    }

    public static boolean isInsideAdRequestOpt() {
        // True only when the open-from-outside strategy equals exactly 1. Any other value, such as
        // 0 or 2, counts as off.
        return QAdInsideConfigHelper.getOpenFromOutsideOptimizationStrategy() == 1;
    }

    public static int getSwitchAdPositionDeviation() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Same null fallback with the condition written the other way round: a present config
        // wins, otherwise 20.
        return insideVideoConfig != null ? insideVideoConfig.switchAdPositionDeviation : 20;
    }

    public static boolean enableUsePangolinAd() {
        // This getter and the other static-flag getters below call get() on every call, so each
        // reflects whatever value was last stored in its field.
        return QAdInsideVideoConfig.sEnableUsePangolinAd.get();
    }

    public static boolean enableCountDownMidAd() {
        return QAdInsideVideoConfig.sEnableCountDownMidAd.get();
    }

    public static int getMidrollCountDownDuration() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 10 : insideVideoConfig.midrollCountDownDuration;
    }

    public static int getMaxViewScaleAnimDelay() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 500 : insideVideoConfig.maxViewScaleAnimDelay;
    }

    public static boolean useNewImgPauseAd() {
        return QAdInsideVideoConfig.sEnableUseNewImgPauseAd.get();
    }

    public static boolean isEnableInteractVideoAd() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Defaults to true when no config is loaded, while the max show interval below defaults to
        // 120.
        return insideVideoConfig == null || insideVideoConfig.enableInteractVideoAd;
    }

    public static int getInteractAdVideoMaxShowInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 120 : insideVideoConfig.interactAdVideoMaxShowInterval;
    }

    public static int getMidPangolinAdRequestNum() {
        return QAdInsideVideoConfig.sMidPangolinAdRequestNum.get();
    }

    public static int getOpenFromOutsideOptimizationStrategy() {
        return QAdInsideVideoConfig.sOpenFromOutsideOptimizationStrategy.get();
    }

    public static boolean enablePhoneWindowReflection() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Defaults to false when no config exists.
        return insideVideoConfig != null && insideVideoConfig.mEnablePhoneWindowReflection;
    }

    public static int getAdVideoPreLoadInterval() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return insideVideoConfig == null ? 10 : insideVideoConfig.adVideoPreLoadInterval;
    }

    public static boolean enableDynamicRewardCorner() {
        return QAdInsideVideoConfig.sEnableDynamicRewardCorner.get();
    }

    public static boolean enableInsideAdCgiForward() {
        return QAdInsideVideoConfig.sEnableInsideAdCgiForward.get();
    }

    public static boolean enableHandleInsideAdResponseOpt() {
        return QAdInsideVideoConfig.sEnableHandleInsideAdResponseOpt.get();
    }

    public static int getFeedContextInfoCount() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Falls back to one context info item when no config is loaded.
        return insideVideoConfig != null ? insideVideoConfig.feedContextInfoCount : 1;
    }

    public static boolean enableInsideDynamicAd() {
        return QAdInsideVideoConfig.sEnableInsideDynamicAd.get();
    }

    public static boolean enableRewardUnlockSwitchRequest() {
        return QAdInsideVideoConfig.sEnableRewardUnlockSwitchRequest.get();
    }

    public static int getLoadAdTimeoutInterval() {
        // The online and offline load timeouts are separate static values, so each can be tuned
        // independently.
        return QAdInsideVideoConfig.sLoadAdTimeoutInterval.get();
    }

    public static int getOfflineLoadAdTimeoutInterval() {
        return QAdInsideVideoConfig.sOfflineLoadAdTimeoutInterval.get();
    }

    public static long getDynamicAdDefaultReqInterval() {
        // Unlike the int getters, this getter and the next one return long.
        return QAdInsideVideoConfig.sDynamicAdDefaultRequestInterval.get();
    }

    public static long getDynamicRewardDefaultReqInterval() {
        return QAdInsideVideoConfig.sDynamicRewardDefaultRequestInterval.get();
    }

    public static boolean enableOpenPlayerWithoutViewPrepared() {
        return QAdInsideVideoConfig.sEnableOpenPlayerWithoutViewPrepared.get();
    }

    public static int getMaxCacheResponseListTimes() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Falls back to 3 when no config is loaded.
        return insideVideoConfig == null ? 3 : insideVideoConfig.maxCacheResponseListTimes;
    }

    public static int getOutLaunchDetailTimeoutInterval() {
        return QAdInsideVideoConfig.sOutLaunchDetailTimeoutInterval.get();
    }

    public static boolean enableCallViewCreateInUiThread() {
        // Read fresh on each call, so a changed value affects only calls made after the change.
        return QAdInsideVideoConfig.sEnableCallViewCreateInUiThread.get();
    }

    public static boolean enableHandleDataInSubThread() {
        return QAdInsideVideoConfig.sEnableHandleDataInSubThread.get();
    }
}
