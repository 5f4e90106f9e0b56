/*
 * Holds the data for one rewarded ad as public fields with no logic. It covers how the ad is
 * displayed and rewarded, its video and poster, unlock countdown texts, action button styling,
 * trace and reporting settings, and optional app download details in the nested classes. Callers
 * read and write the fields directly, so only hostOrientation is set explicitly.
 */
package com.tencent.ams.xsad.rewarded;

import java.util.List;
import java.util.Map;

public class RewardedAdData {
    /**
     * Constants for displayType. This is a plain annotation, so the compiler does not limit the
     * field to these values.
     */
    public @interface DisplayType {
        // 视频
        int VIDEO = 0;
        // 浏览
        int BROWSE = 1;
        // 图文
        int IMAGE = 3;
    }

    /**
     * DEFAULT equals 0, so an instance whose rewardType is never assigned reads as DEFAULT, not
     * NONE.
     */
    public @interface RewardType {
        // 不奖励
        int NONE = -1;
        int DEFAULT = 0;
        // 模拟点击下载的行为奖励
        int DOWNLOAD = 1;
        // 落地页倒计时结束奖励
        int COUNTDOWN_CLICK = 2;
    }

    /**
     * If left unassigned, this int stays 0, which matches DisplayType.VIDEO.
     */
    @DisplayType
    public int displayType;    // 展示类型
    @RewardType
    public int rewardType;    // 激励类型
    public boolean isRewarded;    // 是否达到激励条件
    public int hostOrientation = 0;
    public boolean isPortraitType;

    public String posterUrl;
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    public int videoDuration;
    public String closeDialogMessage;
    public String unlockCountdownRunning;
    public String unlockCountDownFinish;
    public String landingPageUrl;

    public String traceId;
    public int sceneId; // 场景信息

    /**
     * Declared as Object, so users must cast it to whatever type they stored here.
     */
    public Object order;

    public int unlockDuration; // 解锁时间
    public String actionButton;
    public String actionIcon;
    public String actionTitle;
    public String actionSubTitle;
    public String actionButtonBgColor;
    public String actionButtonTextColor;
    public Map<String, String> extra;

    /**
     * Starts as null, like extra, videoParamsMap and every String field, until it is assigned.
     */
    public DownloadInfo downloadInfo;

    public String moduleId;
    public int taskReportInterval;
    public String taskReportUrl;

    public Map<String, Object> videoParamsMap;

    /**
     * Describes the app behind a download ad. Its size is held in a long, while its version code
     * is held as a String.
     */
    public static class DownloadInfo {
        public String appName;
        public String authorName;
        public String packageName;
        public String privacyAgreementUrl;
        public String permissionsUrl;
        public String versionName;
        public String versionCode;
        public String logoUrl;
        public long fileSize;
        public List<DownloadTips> tipsList;
        public String privacyAgreementText;
        public String permissionsText;
        public String apkUrl;
        public String apkMd5;
    }

    public static class DownloadTips {
        public String downloadTips;
        public long tipsDuration;
        public long tipsStartTime;
    }
}
