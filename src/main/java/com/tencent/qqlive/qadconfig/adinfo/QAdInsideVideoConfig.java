/*
 * Holds the tunable settings for in-video ads in three forms. Static QConfig fields are built from
 * a key string and an initial value, and most of them carry @QConfigAnno. Static QTab fields are
 * built the same way but carry no annotation. Instance fields tagged with @QParserLoaderAnno.Key
 * are matched by their key string and start from their initializers. Two static maps supply the
 * map-typed entries, and each is declared before the entry that receives it.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigLong;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;
import com.tencent.qqlive.qadtab.lang.QTabConfigBoolean;
import com.tencent.qqlive.qadtab.lang.QTabConfigHashMap;
import com.tencent.qqlive.qadtab.lang.QTabConfigLong;
import com.tencent.qqlive.qadtab.lang.QTabConfigString;
import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * @brief 站内视频广告配置
 */
@SuppressWarnings("WeakerAccess")
public class QAdInsideVideoConfig {
    /**
     * Both load timeouts are plain ints: 4 here and 2 for the offline variant on the next field,
     * so the offline value is half the online one.
     */
    @QConfigAnno
    public static QConfigInt sLoadAdTimeoutInterval = new QConfigInt("loadAdTimeoutInterval", 4);
    @QConfigAnno
    public static QConfigInt sOfflineLoadAdTimeoutInterval = new QConfigInt("offlineLoadAdTimeoutInterval", 2);
    @QConfigAnno
    public static QConfigBoolean sEnableMaxView = new QConfigBoolean("enableMaxView", true);
    /**
     * Built from the key alone, as are several later booleans, so the starting value is whatever
     * the one-argument QConfigBoolean constructor picks. The fields around it pass true or false
     * explicitly.
     */
    @QConfigAnno
    public static QConfigBoolean sEnableCountDownMidAd = new QConfigBoolean("enableCountDownMidAd");
    @QConfigAnno
    public static QConfigBoolean sEnableHandleDataInSubThread = new QConfigBoolean("enableHandleDataInSubThread", true);
    @QConfigAnno
    public static QConfigBoolean sDisablePlayerPreparedTimeOutCtrl = new QConfigBoolean("disablePlayerPreparedTimeOutCtrl");
    @QConfigAnno
    public static QConfigInt sOpenFromOutsideOptimizationStrategy = new QConfigInt("openFromOutsideOptimizationStrategy", 1);
    @QConfigAnno
    public static QConfigBoolean sEnableDynamicRewardCorner =  new QConfigBoolean("enableDynamicRewardCorner", false);

    /**
     * call view的create是否在ui线程
     */
    @QConfigAnno
    public static QConfigBoolean sEnableCallViewCreateInUiThread = new QConfigBoolean("enableCallViewCreateInUiThread", true);

    /**
     * 在view没prepared的情况下尝试open播放器
     */
    @QConfigAnno
    public static QConfigBoolean sEnableOpenPlayerWithoutViewPrepared = new QConfigBoolean("enableOpenPlayerWithoutViewPrepared", true);

    /**
     * 站内广告响应处理优化开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableHandleInsideAdResponseOpt = new QConfigBoolean("enableHandleInsideAdResponseOpt", true);

    /**
     * 站内广告CGI转发开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableInsideAdCgiForward = new QConfigBoolean("enableInsideAdCgiForward", true);

    /**
     * 站内广告跳出请求详情页的超时时间
     */
    @QConfigAnno
    public static QConfigInt sOutLaunchDetailTimeoutInterval = new QConfigInt("outLaunchDetailTimeoutInterval", 4);

    /**
     * 动态广告支持开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableInsideDynamicAd = new QConfigBoolean("enableInsideDynamicAd");

    /**
     * 激励解锁切换请求开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableRewardUnlockSwitchRequest = new QConfigBoolean("enableRewardUnlockSwitchRequest");

    /**
     * 在子线程生成view开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableInflateViewInSubThread = new QConfigBoolean("enableInflateViewInSubThread");

    /**
     * 中部穿山甲广告的请求次数
     */
    @QConfigAnno
    public static QConfigInt sMidPangolinAdRequestNum = new QConfigInt("midPangolinAdRequestNum", 1);
    @QConfigAnno
    public static QConfigBoolean sEnableUsePangolinAd = new QConfigBoolean("enableUsePangolinAd", false);

    /**
     * 新max view开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableUseNewMaxView = new QConfigBoolean("enableUseNewMaxView", true);

    /**
     * 直播超级角标cd时间
     */
    @QConfigAnno
    public static QConfigLong sLiveSuperCornerShowCDTime = new QConfigLong("liveSuperCornerShowCDTime", 600L);

    /**
     * 新的激励广告开关
     */
    @QConfigAnno
    public static QConfigBoolean sEnableUseNewRewardAd = new QConfigBoolean("enableUseNewRewardAd", false);

    /**
     * 使用新的图片暂停广告
     */
    public static QTabConfigBoolean sEnableUseNewImgPauseAd = new QTabConfigBoolean("qad_use_new_img_pause_ad");

    /**
     * 动态广告更新间隔（20分钟）
     */
    public static QTabConfigLong sDynamicAdDefaultRequestInterval = new QTabConfigLong("dynamic_ad_default_request_interval", 1200000L);

    /**
     * 动态激励广告更新间隔（20分钟）
     */
    public static QTabConfigLong sDynamicRewardDefaultRequestInterval = new QTabConfigLong("dynamic_reward_default_request_interval", 1200000L);

    /**
     * 激励广告内容延时解锁
     */
    public static QTabConfigBoolean sRewardContentUnlockMidDelayEnable = new QTabConfigBoolean("qad_reward_content_unlock_mid_delay_enable", false);

    /**
     * UI检测开关
     */
    public static QTabConfigBoolean sUIDetectEnable = new QTabConfigBoolean("qad_ui_detect_enable", false);

    /**
     * UI检测配置项
     */
    public static QTabConfigHashMap<JSONArray> sUIDetectRuleConfig = new QTabConfigHashMap<>("qad_ui_detect_rule_config", null);

    /**
     * inquireVr开关
     */
    public static QTabConfigBoolean sInquireVrReportEnable = new QTabConfigBoolean("qad_inside_inquire_vr_enable", true);

    /**
     * 站内广告修复context改变问题
     */
    public static QTabConfigBoolean sFixInsideAdContextEnable = new QTabConfigBoolean("qad_inside_context_enable", true);

    /**
     * 站内广告release变化修复开关
     */
    public static QTabConfigBoolean sFixInsideAdReleaseChanged = new QTabConfigBoolean("qad_inside_release_changed", true);

    /**
     * 站内播放器倍速处理
     */
    public static QTabConfigString sPlayerSpeedRatioConfig = new QTabConfigString("qad_inside_player_speed_ratio_config", null);

    /**
     * 删除enableClick字段
     */
    public static QTabConfigBoolean sDeleteEnableClick = new QTabConfigBoolean("qad_delete_enable_click", true);

    /**
     * Activity转为Context
     */
    public static QTabConfigBoolean sChangeActivityToContext = new QTabConfigBoolean("qad_change_activity_to_context", true);

    /**
     * 视频P2P预加载开关
     */
    public static QTabConfigBoolean sVideoEnableP2PPreload = new QTabConfigBoolean("qad_video_enable_p2p_preload", false);

    /**
     * split default follow banner config
     */
    public static HashMap<String, Integer> sDefaultSplitFollowBannerConfig = new HashMap<String, Integer>() {
        {
            // The three literal keys have the same text as KEY_VIDEO_BANNER_HIGH_LIGHT_MS,
            // KEY_VIDEO_BANNER_SHOW_BIG_STYLE_MS and KEY_IMAGE_BANNER_HIGH_LIGHT_MS further down.
            // A key changed on one side only would make a lookup by the constant miss its default
            // here.
            put("videoBannerHighLightMS", 2000);
            // The big-style value of 4000 is twice the 2000 used by both highlight entries.
            put("videoBannerShowBigStyleMS", 4000);
            // The double-brace form builds an anonymous HashMap subclass. The map is public,
            // static and mutable, and this same instance is the one passed to
            // sSplitFollowBannerConfig below.
            put("imageBannerHighLightMS", 2000);
        }
    };
    /**
     * Static fields initialize in textual order, so placing this after
     * sDefaultSplitFollowBannerConfig means that map is already filled when it is passed in.
     */
    public static QTabConfigHashMap<Integer> sSplitFollowBannerConfig = new QTabConfigHashMap<>("qad_inside_mid_split_follow_banner_config", sDefaultSplitFollowBannerConfig);

    /**
     * split follow cd value
     */
    public static QConfigInt sSplitFollowCountDownValue = new QConfigInt("split_follow_count_down_value", 5);

    /**
     * split follow time out value
     */
    public static QConfigInt sSplitFollowTimeOutValue = new QConfigInt("split_follow_time_out_value", 15);

    /**
     * 直播角标C2S请求开关
     */
    public static QTabConfigBoolean sEnableLiveCornerC2SRequest = new QTabConfigBoolean("aqad_video_enable_live_corner_c2s_request", false);

    /**
     * 支持dlna进度条拖动的时间
     */
    public static QConfigInt sDLNASeekEnableTimeValue = new QConfigInt("dlna_seek_enable_time_value", 10);

    /**
     * 重播时是否删除观看记录
     */
    public static QTabConfigBoolean sDeleteWatchRecordWhenReplay = new QTabConfigBoolean("delete_watch_record_when_replay", true);

    /**
     * 超出试看时间是否需要回退
     */
    public static QTabConfigBoolean sBackWhenOverTryPlayTime = new QTabConfigBoolean("back_when_over_try_play_time", true);

    /**
     * 中部动态广告预加载时间
     */
    public static QTabConfigLong sNewMidAdPreLoadTime = new QTabConfigLong("aqad_video_new_mid_ad_preload_time", 10000L);

    /**
     * 动态广告默认请求间隔 默认10分钟
     */
    public static QTabConfigLong sDefaultDynamicMidRequestInterval = new QTabConfigLong("aqad_video_default_dynamic_mid_request_interval", 600000L);

    /**
     * 是否使用穿山甲的积分接口进行处理
     */
    public static QTabConfigBoolean sUsePangleIntegral = new QTabConfigBoolean("aqad_video_use_pangle_integral", false);

    /**
     * 默认的UI配置
     */
    public static HashMap<String, Object> sDefaultSubmarineUIStyleConfig = new HashMap<String, Object>() {{
        // This line refers to KEY_ constants declared lower in the file. That is legal because the
        // reference sits inside the anonymous subclass's instance initializer. Those constants are
        // compile-time constant strings whose values are inlined, so none of these keys is null.
        put(KEY_VIDEO_SUBMARINE_PORTRAIT_OPTIMIZE, false);
        // The portrait image group rises from a 3000 highlight to a 5000 reward show.
        put(KEY_PORTRAIT_IMAGE_DELAY_HIGH_LIGHT, 3000);
        put(KEY_PORTRAIT_IMAGE_DELAY_REWARD_SHOW, 5000);
        // The portrait video group runs 2000 later than the image group at each step: 5000
        // highlight and 7000 reward show.
        put(KEY_PORTRAIT_VIDEO_DELAY_HIGH_LIGHT, 5000);
        put(KEY_PORTRAIT_VIDEO_DELAY_REWARD_SHOW, 7000);
        // Like the portrait flag, the landscape flag starts as Boolean false, while the delays are
        // boxed Integers. The map therefore mixes value types under one Object type.
        put(KEY_VIDEO_SUBMARINE_LANDSCAPE_OPTIMIZE, false);
        // The landscape group has three stages instead of two, inserting big show between
        // highlight and reward show: 3000, then 5000, then 7000.
        put(KEY_LANDSCAPE_VIDEO_DELAY_HIGH_LIGHT, 3000);
        put(KEY_LANDSCAPE_VIDEO_DELAY_BIG_SHOW, 5000);
        put(KEY_LANDSCAPE_VIDEO_DELAY_REWARD_SHOW, 7000);
    }};
    /**
     * These strings are both the key names used in sDefaultSubmarineUIStyleConfig and the names to
     * read it by. Code that reads the map with these constants matches only entries stored under
     * exactly the same text.
     */
    public static final String KEY_VIDEO_SUBMARINE_PORTRAIT_OPTIMIZE = "submarine_portrait_optimize";
    public static final String KEY_PORTRAIT_IMAGE_DELAY_HIGH_LIGHT = "portrait_image_delay_high_light";
    public static final String KEY_PORTRAIT_IMAGE_DELAY_REWARD_SHOW = "portrait_image_delay_reward_show";
    public static final String KEY_PORTRAIT_VIDEO_DELAY_HIGH_LIGHT = "portrait_video_delay_high_light";
    public static final String KEY_PORTRAIT_VIDEO_DELAY_REWARD_SHOW = "portrait_video_delay_reward_show";
    /**
     * Landscape has its own optimize flag, separate from the portrait one, so each orientation can
     * be switched on independently.
     */
    public static final String KEY_VIDEO_SUBMARINE_LANDSCAPE_OPTIMIZE = "submarine_landscape_optimize";
    public static final String KEY_LANDSCAPE_VIDEO_DELAY_HIGH_LIGHT = "landscape_video_delay_high_light";
    public static final String KEY_LANDSCAPE_VIDEO_DELAY_BIG_SHOW = "landscape_video_delay_big_show";
    public static final String KEY_LANDSCAPE_VIDEO_DELAY_REWARD_SHOW = "landscape_video_delay_reward_show";
    /**
     * This is declared after both the default map and its keys, so the map handed in is already
     * built. Values are typed Object because the map holds Boolean flags alongside Integer delays,
     * which means a reader must cast per key.
     */
    public static QTabConfigHashMap<Object> sSubmarineVideoUIStyleConfig = new QTabConfigHashMap<>("aqad_video_ui_style_config", sDefaultSubmarineUIStyleConfig);

    /**
     * These three constants repeat the literal keys of sDefaultSplitFollowBannerConfig. That map
     * was written with literals, not with these names.
     */
    public static final String KEY_VIDEO_BANNER_HIGH_LIGHT_MS = "videoBannerHighLightMS";
    public static final String KEY_VIDEO_BANNER_SHOW_BIG_STYLE_MS = "videoBannerShowBigStyleMS";
    public static final String KEY_IMAGE_BANNER_HIGH_LIGHT_MS = "imageBannerHighLightMS";

    /**
     * With no initializer this flag starts false, the Java default. Every other instance field
     * here has an explicit starting value.
     */
    @QParserLoaderAnno.Key(key = "enablePhoneWindowReflection")
    public boolean mEnablePhoneWindowReflection;

    /**
     * The crash, vid and live-vid free-ad intervals all start at the same value, 600.
     */
    @QParserLoaderAnno.Key(key = "crashFreeAdInterval")
    public int crashFreeAdInterval = 600;

    @QParserLoaderAnno.Key(key = "vidFreeAdInterval")
    public int vidFreeAdInterval = 600;

    @QParserLoaderAnno.Key(key = "liveVidFreeAdInterval")
    public int liveVidFreeAdInterval = 600;

    @QParserLoaderAnno.Key(key = "pauseAdShowNewActionButton")
    public boolean pauseAdShowNewActionButton = false;

    /**
     * A small int cap of 3, far below the cache counts further down, such as 30.
     */
    @QParserLoaderAnno.Key(key = "maxCacheResponseListTimes")
    public int maxCacheResponseListTimes = 3;

    /**
     * The switch for the video cache starts enabled, and the expiry and count limits on the next
     * two fields go with it.
     */
    @QParserLoaderAnno.Key(key = "enableVideoCache")
    public boolean enableVideoCache = true;

    /**
     * The key string, not the field name, is what gets matched, so it must stay exactly as
     * written. The reward-ad cache fields further down reuse the same pair of limits, 21 and 30.
     */
    @QParserLoaderAnno.Key(key = "maxVideoCacheExpirtedTime")
    public int maxVideoCacheExpirtedTime = 21;

    @QParserLoaderAnno.Key(key = "maxVideoCacheCount")
    public int maxVideoCacheCount = 30;

    @QParserLoaderAnno.Key(key = "maxCanvasPreloadPageCount")
    public int maxCanvasPreloadPageCount = 2;

    /**
     * A long default message stored as Unicode escapes. It is used until a value arrives under
     * warnerAlertViewMessage.
     */
    @QParserLoaderAnno.Key(key = "warnerAlertViewMessage")
    public String warnerAlertViewMessage = "\u4e3a\u4e86\u7ed9\u817e\u8baf\u89c6\u9891\u7528\u6237\u63d0\u4f9b\u66f4\u591a\u4f18\u8d28\u7f8e\u5267\uff0c\u5e94\u7248\u6743\u65b9\u8981\u6c42\uff0cVIP\u4f1a\u5458\u5728\u89c2\u770b\u8be5\u7248\u6743\u7f8e\u5267\u65f6\u65e0\u6cd5\u514d\u5e7f\u544a\uff08\u300a\u5438\u8840\u9b3c\u65e5\u8bb0\u300b\u300a\u7834\u4ea7\u59d0\u59b9\u300b\u300a\u65e0\u803b\u4e4b\u5f92\u300b\u7b49\uff09\u3002\u6211\u4eec\u4f1a\u4e3aVIP\u4f1a\u5458\u7528\u6237\u7ee7\u7eed\u4e89\u53d6\u514d\u5e7f\u544a\u6743\u76ca\uff0c\u8bf7\u4f60\u7ee7\u7eed\u652f\u6301\uff0c\u8c22\u8c22\uff01";

    /**
     * The anchor-ad group: pre-update 600, batch step 300 (half the pre-update interval), update
     * timeout 2 and cache expiry 7.
     */
    @QParserLoaderAnno.Key(key = "anchorAdPreUpdateInterval")
    public int anchorAdPreUpdateInterval = 600;

    @QParserLoaderAnno.Key(key = "anchorAdBatchUpdateStepInterval")
    public int anchorAdBatchUpdateStepInterval = 300;

    @QParserLoaderAnno.Key(key = "anchorAdUpdateTimeOutInterval")
    public int anchorAdUpdateTimeOutInterval = 2;

    @QParserLoaderAnno.Key(key = "anchorAdCacheExpireTime")
    public int anchorAdCacheExpireTime = 7;

    /**
     * The preroll preload interval of 120 matches interactAdVideoMaxShowInterval further down.
     */
    @QParserLoaderAnno.Key(key = "prerollPreloadAdInterval")
    public int prerollPreloadAdInterval = 120;

    @QParserLoaderAnno.Key(key = "postrollLoadAdInterval")
    public int postrollLoadAdInterval = 4;

    /**
     * The midroll count-down starts at 10, the same as adVideoPreLoadInterval.
     */
    @QParserLoaderAnno.Key(key = "midrollCountDownDuration")
    public int midrollCountDownDuration = 10;

    /**
     * A minimum duration of 300 for offline preroll ad videos, alongside a request interval of 2
     * on a later field.
     */
    @QParserLoaderAnno.Key(key = "prerollOfflineAdVideoMiniDuration")
    public int prerollOfflineAdVideoMiniDuration = 300;

    /**
     * The image-ad refresh interval starts at 12.
     */
    @QParserLoaderAnno.Key(key = "preloadImageAdUpdateRequestInterval")
    public int preloadImageAdUpdateRequestInterval = 12;

    @QParserLoaderAnno.Key(key = "prerollofflineAdVideoRequestInterval")
    public int prerollofflineAdVideoRequestInterval = 2;

    @QParserLoaderAnno.Key(key = "interactAdVideoMaxShowInterval")
    public int interactAdVideoMaxShowInterval = 120;

    @QParserLoaderAnno.Key(key = "adVideoPreLoadInterval")
    public int adVideoPreLoadInterval = 10;

    @QParserLoaderAnno.Key(key = "enableInteractVideoAd")
    public boolean enableInteractVideoAd = true;

    @QParserLoaderAnno.Key(key = "enableMaxViewPreload")
    public boolean enableMaxViewPreload = true;

    /**
     * Max-view preloading is gated by enableMaxViewPreload above, and then shaped by a delay of 20
     * and a ceiling of 15 items.
     */
    @QParserLoaderAnno.Key(key = "maxViewPreloadDelayDuration")
    public int maxViewPreloadDelayDuration = 20;

    @QParserLoaderAnno.Key(key = "maxViewPreloadMaxNumber")
    public int maxViewPreloadMaxNumber = 15;

    /**
     * A delay of 500 before the max view's scale animation.
     */
    @QParserLoaderAnno.Key(key = "maxViewScaleAnimDelay")
    public int maxViewScaleAnimDelay = 500;

    /**
     * The number of feed context entries starts at 1.
     */
    @QParserLoaderAnno.Key(key = "feedContextInfoCount")
    public int feedContextInfoCount = 1;

    /**
     * The reward-ad cache limits mirror the video cache: 30 entries and an expiry of 21.
     */
    @QParserLoaderAnno.Key(key = "maxRewardAdCacheCount")
    public int maxRewardAdCacheCount = 30;

    @QParserLoaderAnno.Key(key = "maxRewardAdCacheExpirtedTime")
    public int maxRewardAdCacheExpirtedTime = 21;

    /**
     * The key is written rewardAdRequestTimeoutInterval while the field is
     * rewardAdRequestTimeOutInterval. Only the key decides which entry fills the field, so
     * renaming the field alone changes nothing.
     */
    @QParserLoaderAnno.Key(key = "rewardAdRequestTimeoutInterval")
    public int rewardAdRequestTimeOutInterval = 3000;

    /**
     * The reward ad source type starts at 0.
     */
    @QParserLoaderAnno.Key(key = "rewardAdSourceType")
    public int rewardAdSourceType = 0;

    /**
     * The position deviation allowed when switching ads starts at 20.
     */
    @QParserLoaderAnno.Key(key = "switchAdPositionDeviation")
    public int switchAdPositionDeviation = 20;

    @QParserLoaderAnno.Key(key = "enableSuperCornerMiniProgramVrReport")
    public boolean enableSuperCornerMiniProgramVrReport = false;

    /**
     * This and the buffer timeout below are the only long-typed instance fields here, and both
     * start at 3000.
     */
    @QParserLoaderAnno.Key(key = "insideAdPlayTimeOutInterval")
    public long insideAdPlayTimeOutInterval = 3000L;

    @QParserLoaderAnno.Key(key = "insideAdPlayBufferTimeOutInterval")
    public long insideAdPlayBufferTimeOutInterval = 3000L;

    /**
     * The short variant on the next field is half of this one: 600 against 1200.
     */
    @QParserLoaderAnno.Key(key = "requestAdCountDownDuration")
    public int requestAdCountDownDuration = 1200;

    @QParserLoaderAnno.Key(key = "requestAdCountDownDurationShort")
    public int requestAdCountDownDurationShort = 600;

    /**
     * The only field in this class that sets updateMemory = true. Every other key leaves that
     * attribute at its annotation default.
     */
    @QParserLoaderAnno.Key(key = "enableRewardAdFullScreenClick", updateMemory = true)
    public boolean enableRewardAdFullScreenClick = false;

    /**
     * Callback forwarding and the thread-priority boost on the next field both start disabled.
     */
    @QParserLoaderAnno.Key(key = "enableVideoCallbackForward")
    public boolean enableVideoCallbackForward = false;

    @QParserLoaderAnno.Key(key = "enableVideoEnhanceThreadPriority")
    public boolean enableVideoEnhanceThreadPriority = false;

    /**
     * Shake factors are floats. X and Y start at 1.0, and Z at 0.5, half their weight.
     */
    @QParserLoaderAnno.Key(key = "insideShakeFactorX")
    public float insideShakeFactorX = 1.0F;

    @QParserLoaderAnno.Key(key = "insideShakeFactorY")
    public float insideShakeFactorY = 1.0F;

    @QParserLoaderAnno.Key(key = "insideShakeFactorZ")
    public float insideShakeFactorZ = 0.5F;
}
