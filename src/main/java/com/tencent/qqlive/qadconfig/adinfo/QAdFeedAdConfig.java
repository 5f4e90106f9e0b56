/*
 * Collects feed ad settings in two forms. Instance fields tagged with QParserLoaderAnno.Key tie a
 * JSON key string to a field of a QAdFeedAdConfig object. A new object starts with the field
 * initializer's value, or Java's false or 0 when there is none. Static fields hold QTab and
 * QConfig holder objects, each constructed once at class initialization from a key string and a
 * starting value. Several of those starting values are HashMaps filled by double-brace
 * initialization, with public key constants that map lookups must match exactly.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigArrayListString;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigHashMap;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;
import com.tencent.qqlive.qadtab.lang.QTabConfigBoolean;
import com.tencent.qqlive.qadtab.lang.QTabConfigHashMap;
import com.tencent.qqlive.qadtab.lang.QTabConfigInt;
import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：feed广告配置
 */
public class QAdFeedAdConfig {
    /**
     * A compile-time constant, so its literal is inlined into every class that references it, and
     * changing it takes effect there only after those classes are recompiled.
     */
    public static final String CONFIG_KEY_ENABLE_POSTER_FEED_TEMPLATE = "enablePosterFeedTemplate";

    /* json config */////////////////////////////////////////////////////////////////////////////////////////////
    @QParserLoaderAnno.Key(key = "AdDetailRequestMaxPageCount")
    public int adDetailRequestMaxPageCount = 10;

    /**
     * The key is written out in the annotation rather than derived from the field, so renaming the
     * field leaves the key text unchanged.
     */
    @QParserLoaderAnno.Key(key = "enableDeepLinkOpenAppAd")
    public boolean enableDeepLinkOpenAppAd = true;

    @QParserLoaderAnno.Key(key = "freshDataListMaxCount")
    public int freshDataListMaxCount = 6;

    @QParserLoaderAnno.Key(key = "enableDynamicVideoSearchView")
    public boolean enableDynamicVideoSearchView = true;

    /**
     * Starts false, while enableUseRaftMode below starts true, so the poster feed and the general
     * switch begin in opposite states.
     */
    @QParserLoaderAnno.Key(key = "enablePosterFeedUseRaftMode")
    public boolean enablePosterFeedUseRaftMode = false;

    @QParserLoaderAnno.Key(key = "enableUseRaftMode")
    public boolean enableUseRaftMode = true;

    @QParserLoaderAnno.Key(key = "enableImmersiveAdExposureExperiment")
    public boolean enableImmersiveAdExposureExperiment = true;

    /**
     * The annotation key ends in "Button" but the field name ends in "Btn", so the key text and
     * the field name do not match here.
     */
    @QParserLoaderAnno.Key(key = "enableImmersiveAdFloatButton")
    public boolean enableImmersiveAdFloatBtn = true;

    /**
     * Has no initializer, so a new object holds false. The same is true of every boolean field
     * from here through enableScrollExposure, unlike the fields above that start true.
     */
    @QParserLoaderAnno.Key(key = "enableFocusUseRaftMode")
    public boolean enableFocusUseRaftMode;

    @QParserLoaderAnno.Key(key = "enableFeedWrapContent")
    public boolean enableFeedWrapContent;

    @QParserLoaderAnno.Key(key = "enableFeedDataPreParse")
    public boolean enableFeedDataPreParse;

    @QParserLoaderAnno.Key(key = "enableFeedLoadingOptimize")
    public boolean enableFeedLoadingOptimize;

    @QParserLoaderAnno.Key(key = "useOldFocusExposureLogic")
    public boolean useOldFocusExposureLogic;

    @QParserLoaderAnno.Key(key = "useOldFocusClickLogic")
    public boolean useOldFocusClickLogic;

    @QParserLoaderAnno.Key(key = "enableQADFeedLog")
    public boolean enableQADFeedLog;

    @QParserLoaderAnno.Key(key = "enableNewExposureReport")
    public boolean enableNewExposureReport;

    @QParserLoaderAnno.Key(key = "enableScrollExposure")
    public boolean enableScrollExposure;

    /**
     * Declared as int and starting at 10, so it can hold only whole-number factors.
     */
    @QParserLoaderAnno.Key(key = "focusOriginExposureReportUrlFactor")
    public int focusOriginExposureReportUrlFactor = 10;

    /* config */////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 沉浸式页面
     */
    // 沉浸式滑出动画
    public static QTabConfigBoolean enableImmersiveAdSlide = new QTabConfigBoolean("ad_immersive_enable_slide",
            false);

    // 沉浸式3卡空白区域点击
    public static QTabConfigBoolean enableImmersiveThreeCardBlankAreaClick = new QTabConfigBoolean("ad_enable_immersive_three_card_blank_area_click",
            true);

    // 是否启用新代码3卡封装
    public static QTabConfigBoolean enableImmersiveThreeCardUseNewCode = new QTabConfigBoolean("ad_immersive_three_card_use_new_code", false);

    // 是否使用新方式获取底部高度
    public static QTabConfigBoolean sEnableGetBottomHeightByNewWay = new QTabConfigBoolean("enableGetBottomHeightByNewWay", false);

    // 是否启用独立watchdog
    public static QTabConfigBoolean enableImmersiveIndependentWatchdog = new QTabConfigBoolean("qad_feed_immersive_enable_watchdog", false);

    // 是否启用独立请求
    public static QTabConfigBoolean enableImmersiveIndependentRequest = new QTabConfigBoolean("qad_feed_immersive_enable_ind_request", false);

    // 是否启用BlurDefault优化
    public static QTabConfigBoolean enableImmersiveBlurDefault = new QTabConfigBoolean("qad_feed_immersive_blur_use_default", false);

    // 是否启用横版沉浸页
    public static QTabConfigBoolean enableImmersiveHorizontal = new QTabConfigBoolean("qad_immersive_enable_horizontal", true);

    /**
     * These five names are the keys of defaultImmersiveHotAreaConfig below. Code reading the map
     * back must use the same strings, and these constants supply them.
     */
    public static final String HOT_AREA_MARGIN_LEFT_PERCENT = "hotAreaMarginLeftPercent";
    public static final String HOT_AREA_MARGIN_RIGHT_PERCENT = "hotAreaMarginRightPercent";
    public static final String HOT_AREA_MARGIN_BOTTOM_PERCENT = "hotAreaMarginBottomPercent";
    public static final String HOT_AREA_HEIGHT_PERCENT = "hotAreaHeightPercent";
    /**
     * Key of the boolean switch. The four percent keys above map to Integer values in the default
     * map.
     */
    public static final String ENABLE_CONFIG_HOT_AREA = "enableConfigHotArea";
    /**
     * Given null as its starting map, unlike the hot area holders, which receive a populated
     * default.
     */
    public static QTabConfigHashMap<Integer> sDownloadConfig = new QTabConfigHashMap<>("qad_download_config", null);

    // 横版沉浸页滑动阻尼配置
    private static HashMap<String, Object> defaultSlideResistanceConfig = new HashMap<String, Object>() {
        {
            // A Boolean entry; the three rate entries that follow are Float. That mix is why the
            // map is typed Object, and readers have to cast each value by key.
            put("shouldIncreaseSlideResistance", false);
            // 1.0f autoboxes to Float, not Double, so casting the value read back to Double would
            // throw ClassCastException.
            put("xResistanceRate", 1.0f);
            put("yResistanceRate", 1.0f);
            put("centerDistanceRatio", 1.0f);
        }
    };
    /**
     * Receives the private map built just above, which is created once when the class initializes.
     */
    public static QTabConfigHashMap<Object> sImmersiveSlideResistanceConfig = new QTabConfigHashMap<>("qad_immersive_slide_resistance_config", defaultSlideResistanceConfig);

    /**
     * Public, mutable and non-final. The same instance is passed to both the vertical and
     * horizontal holders below, so both begin from one shared map object.
     */
    public static HashMap<String, Object> defaultImmersiveHotAreaConfig = new HashMap<String, Object>() {
        {
            // Boolean switch stored under ENABLE_CONFIG_HOT_AREA, starting false.
            put(ENABLE_CONFIG_HOT_AREA , false);
            // int 0 autoboxes to Integer, so the percent entries are whole numbers, unlike the
            // Float rates in the slide resistance map.
            put(HOT_AREA_MARGIN_LEFT_PERCENT , 0);
            put(HOT_AREA_MARGIN_RIGHT_PERCENT , 0);
            put(HOT_AREA_MARGIN_BOTTOM_PERCENT , 0);
            put(HOT_AREA_HEIGHT_PERCENT , 0);

        }
    };
    /**
     * Gets the very same default map object as sImmersiveHorizontalHotAreaConfig on the next line,
     * not a copy made here.
     */
    public static QTabConfigHashMap<Object> sImmersiveVerticalHotAreaConfig = new QTabConfigHashMap<>("qad_feed_immersive_vertical_hot_area_config", defaultImmersiveHotAreaConfig);
    /**
     * Differs from the vertical holder only in its key string; its starting map is identical.
     */
    public static QTabConfigHashMap<Object> sImmersiveHorizontalHotAreaConfig = new QTabConfigHashMap<>("qad_feed_immersive_horizontal_hot_area_config", defaultImmersiveHotAreaConfig);


    /**
     * 焦点页
     */
    @QConfigAnno
    public static QConfigHashMap<Boolean> sEnableImmersiveElementClickMap = new QConfigHashMap<>("enableImmersiveElementClickMap", null);
    /**
     * Starts with an empty ArrayList created once at class initialization, rather than null as
     * sEnableImmersiveElementClickMap above does.
     */
    @QConfigAnno
    public static QConfigArrayListString preloadFeedStyleAndNumber = new QConfigArrayListString("preloadFeedStyleAndNumber", new ArrayList<>());

    /**
     * Starts true, while the lazy-load holder below starts false.
     */
    @QConfigAnno
    public static QConfigBoolean sEnableFocusAnimationCloseButton = new QConfigBoolean("enableFocusAnimationCloseButton", true);
    @QConfigAnno
    public static QConfigBoolean enableLazyLoadFocusEndMaskLayout = new QConfigBoolean("enableLazyLoadFocusEndMaskLayout", false);


    /**
     * 使用QMTPlayer
     */
    public static QTabConfigBoolean enableFeedFlowUseQMTPlayer = new QTabConfigBoolean("enable_feed_flow_use_qmt_player", false);
    /**
     * Separate key from the feed-flow switch above; both start false and can be set independently.
     */
    public static QTabConfigBoolean enableFocusUseQMTPlayer = new QTabConfigBoolean("enable_focus_use_qmt_player", false);

    /**
     * 焦点抖动系数配置
     */
    private static HashMap<String, Object> defaultFocusShakeConfig = new HashMap<String, Object>() {
        {
            // X factor of 1.0f, stored as Float like the other two entries.
            put("shakeFactorX", 1.0f);
            put("shakeFactorY", 1.0f);
            // The Z factor is 0.5, half of the X and Y factors. All three are Float, so read them
            // back as Float.
            put("shakeFactorZ", 0.5f);
        }
    };
    /**
     * Takes the private shake map built above as its starting map, under an Object value type
     * because the map is declared HashMap<String, Object>.
     */
    public static QTabConfigHashMap<Object> sFocusShakeConfig = new QTabConfigHashMap<>("qad_feed_focus_shake_factor_config", defaultFocusShakeConfig);

    /**
     * 是否使用WTOPlayProxy
     */
    public static QTabConfigBoolean enableImmersiveUseWTOPlayProxy = new QTabConfigBoolean("enableImmersiveUseWTOPlayProxy", false);

    // 是否使能下载广告
    public static QTabConfigBoolean sFeedEnableDownloadFeedAd = new QTabConfigBoolean("aqad_feed_enable_download_feed_ad", false);

    // 券信息默认跳转小程序配置
    private static HashMap<String, String> defaultCouponJumpConfig = new HashMap<String, String>() {
        {
            // A page path with a query string and no scheme or host, stored under the key "url".
            put("url", "pkg-welfare/pages/my-coupon/index?from=pcad&chan_id=hj57777");
            put("appName", "<WXA_APP_NAME>");
            // This key starts with capitals while "appName" does not. HashMap lookups are
            // case-sensitive, so readers must use "WxaAppId" exactly.
            put("WxaAppId", "<WXA_APP_ID>");
        }
    };
    /**
     * Every entry in the coupon map is a String, so this holder is typed String, unlike the
     * Object-typed maps above.
     */
    public static QTabConfigHashMap<String> sCouponDefaultJumpConfig = new QTabConfigHashMap<>("aqad_feed_coupon_default_jump_config", defaultCouponJumpConfig);

    // 是否使能排期广告
    public static QTabConfigBoolean sEnableScheduleAd = new QTabConfigBoolean("aqad_feed_enable_schedule_ad", false);

    // 焦点一键呼起是否仍需预加载vid
    public static QTabConfigBoolean sFeedPosterFocusOneShotNeedPreloadVid  = new QTabConfigBoolean("aqad_feed_poster_focus_oneshot_need_preload_vid", false);

    // 是否使用新版DLNA广告
    public static QTabConfigBoolean sUseNewDLNAAd  = new QTabConfigBoolean("qad_use_new_dlna_ad", true);

    // 是否使能动态刷新
    public static QTabConfigBoolean sEnableDar  = new QTabConfigBoolean("aqad_feed_enable_dar", false);

    // 是否使能动态刷新上报
    public static QTabConfigBoolean sEnableDarWatchDog  = new QTabConfigBoolean("aqad_feed_enable_dar_dev_report", false);

    // 动态刷新起始刷新位置
    public static QTabConfigInt sEnableDarStartPos  = new QTabConfigInt("aqad_feed_enable_dar_start_pos", 2);

    // 动态刷新最小刷新间隔数目
    public static QTabConfigInt sEnableDarMinOffset  = new QTabConfigInt("aqad_feed_enable_dar_min_offset", 1);

    // 焦点页顶部填充View间距
    public static QTabConfigInt sQAdFocusHeaderViewInterval = new QTabConfigInt("aqad_feed_focus_header_view_interval", -1);

    // 是否使能用户中心dev上报
    public static QTabConfigBoolean sEnableUserCenterDevReport = new QTabConfigBoolean("aqad_feed_enable_user_center_dev_report", true);

    // 下载app是否使用halley
    public static QTabConfigBoolean sQAdAppDownLoadEnableHalley = new QTabConfigBoolean("aqad_feed_download_app_enable_halley", false);

    // 下载相关事件是否使能VR上报
    public static QTabConfigBoolean sQAdAppDownLoadEventEnableReportVR = new QTabConfigBoolean("aqad_feed_download_event_enable_report_vr", false);

    // DLNA广告位是否使能VR上报
    public static QTabConfigBoolean sQAdAppDLNASlotAdEnableReportVR = new QTabConfigBoolean("aqad_feed_DLNA_slot_enable_report_vr", false);
}
