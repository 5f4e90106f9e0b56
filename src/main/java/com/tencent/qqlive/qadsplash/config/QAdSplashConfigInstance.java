/*
 * Static accessors for splash ad settings with no state of their own; every call reads the config
 * again. Some read static config items on QAdSplashConfig through get(). Others read fields of the
 * object returned by QAdCommonConfigManager and supply a fallback when that object is null. Most
 * boolean getters default to false on a null config, but enableDecodeSharpPByHeader defaults to
 * true. Several getters turn seconds into milliseconds.
 */
package com.tencent.qqlive.qadsplash.config;

import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * qadsplash config 的便利出口
 */
public class QAdSplashConfigInstance {

    public static boolean isSafe() {
        //TODO 安全手段
        return true;
    }

    /**
     * 是否开启了预加载小程序，这个直接用本地配置
     */
    public static boolean enablePreOpenWX() {
        // A null splash config yields false, as in the other field-based boolean getters below.
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.enablePreOpenWX;
    }

    /**
     * 开屏联动广告广告兜底De超时时间 单位ms
     */
    public static int splashLinkMaxClearDelay() {
        // The value is logged under the LINKAGE tag on every call.
        int delay = QAdSplashConfig.sSplashLinkADFocusCanInsertDeadTime.get();
        QAdLog.i("LINKAGE", "splashLinkMaxClearDelay=" + delay);
        return delay;
    }

    public static int splashLinkADFocusSeekMaxTimeANDPlayDurationGap() {
        // Logged under the same LINKAGE tag each time it is read.
        int gap = QAdSplashConfig.sSplashLinkADFocusSeekMaxTimeANDPlayDurationGap.get();
        QAdLog.i("LINKAGE", "splashLinkADFocusSeekMaxTimeANDPlayDurationGap=" + gap);
        return gap;
    }

    /**
     * 是否开启了横屏热启动（这个直接用本地配置）
     */
    public static boolean isLandscapeHotStartSplashOpen() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.isLandscapeHotStartSplashOpen;
    }

    /**
     * 是否开启并行选择本地CPM
     */
    public static boolean enableParallelSelectLocalCPM() {
        return QAdSplashConfig.sEnableParallelSelectLocalCPM.get();
    }

    /**
     * 是否开启了无缓存的在线兜底实时选单（这个直接用本地配置）
     */
    public static boolean isNoCacheOnlineSelectEnabled() {
        return QAdSplashConfig.sEnableNoCacheOnlineSelect.get();
    }

    /**
     * 是否允许跳过未下载首序
     */
    public static boolean enableSkipFirstOrderInNoResource() {
        return QAdSplashConfig.sEnableSkipFirstOrderInNoResource.get();
    }

    /**
     * 是否要在detach时禁用联动动画
     */
    public static boolean forbidLinkageAnimationWhenDetach() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.forbidLinkageAnimationWhenDetach;
    }

    /**
     * 是否禁止OneShotPlus视频加载失败时的选单
     */
    public static boolean forbidOneShotPlusVideoBrokenOrderSelect() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.forbidOneShotPlusVideoBrokenOrderSelect;
    }

    /**
     * 是否根据文件头解码SharpP
     */
    public static boolean enableDecodeSharpPByHeader() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Unlike the other field-based flags, a null config gives true here.
        return config == null || config.enableDecodeSharpPByHeader;
    }

    /**
     * 是否开启H265视频
     */
    public static boolean enableH265Video() {
        return QAdSplashConfig.sEnableH265Video.get();
    }

    /**
     * 用于OneshotPlus + Video模式，当视频加载失败时候，SplashPanel调用的高度。
     */
    public static int getOneShotPlusVideoBrokenHeight() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Only a positive configured value is used: 120 returns 120, while 0 or a negative value
        // falls back to 796.
        if (config != null && config.oneShotPlusVideoBrokenExtraHeight > 0) {
            return config.oneShotPlusVideoBrokenExtraHeight;
        }
        return 796;
    }

    /**
     * 是否关闭开屏广告
     */
    public static boolean isSplashClosed() {
        return QAdSplashConfig.sSplashAdClose.get();
    }

    /**
     * 是否开启热启动开屏
     */
    public static boolean getEnableHotStartSplash() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.isHotStartSplashOpen;
    }

    public static int getHotLaunchAdTotalTimeoutIntervalMS() {
        return QAdSplashConfig.sHotLaunchAdTotalTimeoutIntervalMS.get();
    }

    public static boolean enableSplashDeviceInfoCached() {
        // True when either of the two cache flags is set.
        return QAdSplashConfig.sEnableSplashDeviceInfoCached.get()
                || QAdSplashConfig.sQQSportEnableSplashDeviceInfoCached.get();
    }

    public static long onlineCPMTimeout(int splashType) {
        // 2 表示热启动
        if (splashType == 2) {
            return QAdSplashConfig.sHotSplashRealtimePollTimeout.get();
        }
        return QAdSplashConfig.sSplashRealtimePollTimeout.get();
    }

    public static int getColdLaunchAdTotalTimeoutIntervalMS() {
        return QAdSplashConfig.sColdLaunchAdTotalTimeoutIntervalMS.get();
    }

    public static long getPreloadMiniDelayTime() {
        return QAdSplashConfig.sPreloadMiniDelayTime.get();
    }

    public static boolean enableRealtimePullCheckResource() {
        return QAdSplashConfig.sEnableRealtimePullCheckResource.get();
    }

    /**
     * 是否禁止使用加密数据
     */
    public static boolean isSplashForbiddenEncryptData() {
        return QAdSplashConfig.sIsSplashForbiddenEncryptData.get();
    }

    /**
     * 是否使用新的加密数据
     */
    public static boolean isSplashUseNewEncryptData() {
        return QAdSplashConfig.sIsSplashUseNewEncryptData.get();
    }

    public static int getHotLaunchAdMinbackgroundTimeConfig() {

        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // The fallback 600 applies only to a null config; a configured 0 is returned as is, unlike
        // the positive-value checks elsewhere.
        if (config == null) {
            return 600;
        } else {
            return config.hotLaunchAdMinbackgroundTime;
        }
    }

    /**
     * 是否需要使用X5
     */
    public static boolean useX5() {
        // This getter reads the loading view config, not the splash config.
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        return config != null && config.useX5;
    }

    public static boolean enableCacheMiniProgram() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.enableCacheMiniProgram;
    }

    public static int getMiniProgramCacheMaxSize() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Defaults to 10 only when the config is null; the configured value is not range-checked.
        return config == null ? 10 : config.miniProgramCacheMaxSize;
    }

    public static int getMiniProgramCacheExpiredTime() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Defaults to 12 only for a null config.
        return config == null ? 12 : config.miniProgramCacheExpiredTime;
    }

    /**
     * 是否开启开屏全屏点击
     */
    public static boolean enableSplashFullScreenClick() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.enableSplashFullScreenClick;
    }

    /**
     * 是否启用断点续传功能
     */
    public static boolean enableContinueTransfer() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        return config != null && config.enableContinueTransfer;
    }

    public static int dialogDisplayTime() {
        // The config holds seconds: 5 becomes 5000 ms.
        return QAdSplashConfig.sMiniProgramDialogTimeout.get() * 1000;
    }

    public static int getSplashPreloadReportSplitCount() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Non-positive counts fall back to 10, so 0 returns 10.
        if (config != null && config.splashPreloadReportSplitCount > 0) {
            return config.splashPreloadReportSplitCount;
        }
        return 10;
    }

    public static int preloadTimeout() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        if (config == null) {
            // The default is already in milliseconds. A configured value is in seconds, so 20
            // returns 20000.
            return 30000;
        } else {
            return config.splashPreloadTimeout * 1000;
        }
    }

    public static int getPreloadMaxRetryCount() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Falls back to 3 retries without a config; a configured value is returned unchecked.
        return config != null ? config.splashPreloadRetryTimes : 3;
    }

    public static long getSplashPreloadInterval() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Defaults to 600 seconds, returned as 600000 ms. The multiplication happens on a long, so
        // large configured values do not overflow int.
        long interval = config != null ? config.splashPreloadInterval : 600;
        return interval * 1000;
    }

    public static int getMergeLongTermSplashAdMaxSize() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // 10 is used only for a null config; otherwise the configured size is returned even if 0.
        if (config == null) {
            return 10;
        } else {
            return config.mergeLongTermSplashAdMaxSize;
        }
    }

    public static boolean disableDelayRemoveOneshot() {
        QAdSplashConfig config = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // False when the splash config is null.
        return config != null && config.disableDelayRemoveOneshot;
    }
}
