/*
 * Holds the tuning values for splash ads in three forms side by side. The first two are static
 * QConfig holders marked @QConfigAnno and static QTabConfig holders without that annotation. The
 * third is per-instance fields tagged @QParserLoaderAnno.Key, whose initializers apply until a
 * loaded value is written in. Each holder pairs a string key with a default. Some keys are read by
 * more than one holder: "splashPreloadInterval" backs sSplashPreloadIntervalQQSport (default 0)
 * and the field splashPreloadInterval (default 600), and "enableSplashDeviceInfoCached" backs both
 * a QTab and a QConfig boolean. So the value a caller sees depends on which holder it reads.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigArrayListString;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigHashMap;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigLong;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;
import com.tencent.qqlive.qadtab.lang.QTabConfigArrayListString;
import com.tencent.qqlive.qadtab.lang.QTabConfigBoolean;
import com.tencent.qqlive.qadtab.lang.QTabConfigHashMap;
import com.tencent.qqlive.qadtab.lang.QTabConfigInt;
import com.tencent.qqlive.qadtab.lang.QTabConfigLong;
import com.tencent.qqlive.qadtab.lang.QTabConfigString;
import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static holders are created once when the class loads and are shared by every reader, so changing
 * a default here changes it for all callers. Instance fields start from their initializers on each
 * new object, so two instances agree only until one of them is written.
 */
public class QAdSplashConfig {

    /**
     * This is a bare key: no holder or default in this class is built from it.
     */
    public static final String CONFIG_KEY_ENABLE_SPLASH_TEMPLATE = "enableSplashTemplate";
    /**
     * This key and the next four are the keys of the default map in sSplashBannerHashMap. Using
     * the constants both when building the map and when looking it up keeps the key spelled the
     * same on both sides.
     */
    public static final String BANNER_TEXT_SIZE = "banner_text_size";
    public static final String BANNER_HEIGHT = "banner_height";
    public static final String BANNER_MARGIN_LEFT_RIGHT = "banner_margin_left_right";
    public static final String BANNER_MARGIN_BOTTOM = "banner_margin_bottom";
    public static final String BANNER_MARGIN_BOTTOM_SAFE_HEIGHT = "banner_margin_bottom_safe_height";

    /**
     * 开屏广告是否处于关闭状态
     */
    @QConfigAnno
    public static QConfigBoolean sSplashAdClose = new QConfigBoolean("splashAdClose", false);

    /**
     * 实时拉取超时时间
     */
    @QConfigAnno
    public static QConfigLong sSplashRealtimePollTimeout = new QConfigLong("splashRealtimePollTimeout", 800L);

    /**
     * 热启动实时拉取超时时间
     */
    @QConfigAnno
    public static QConfigLong sHotSplashRealtimePollTimeout = new QConfigLong("hotSplashRealtimePollTimeout", 800L);

    /**
     * 开屏预加载间隔(圈速开关)
     */
    public static QTabConfigInt sSplashPreloadIntervalQQSport = new QTabConfigInt("splashPreloadInterval", 0);

    /**
     * 开屏预加载延迟
     */
    @QConfigAnno
    public static QConfigInt sSplashPreloadDelay = new QConfigInt("splashPreloadDelay", 3);

    /**
     * Plain int with a default of 15. Its unit is not stated here, unlike the two launch timeouts
     * below, whose keys end in MS.
     */
    @QConfigAnno
    public static QConfigInt sMiniProgramDialogTimeout = new QConfigInt("miniProgramDialogTimeout", 15);

    /**
     * 默认三方热启动请求超时时间
     */
    @QConfigAnno
    public static QConfigInt sHotLaunchAdTotalTimeoutIntervalMS = new QConfigInt("hotLaunchAdTotalTimeoutIntervalMS", 1000);

    /**
     * 默认三方冷启动请求超时时间
     */
    @QConfigAnno
    public static QConfigInt sColdLaunchAdTotalTimeoutIntervalMS = new QConfigInt("coldLaunchAdTotalTimeoutIntervalMS", 1000);

    /**
     * 开屏广告视频期望Seek到的时间与播放期望时间间隔超过该值就不再调用Seek
     */
    @QConfigAnno
    public static QConfigInt sSplashLinkADFocusSeekMaxTimeANDPlayDurationGap = new QConfigInt("splashLinkADFocusSeekMaxTimeANDPlayDurationGap", 5 * 1000);

    /**
     * 联动焦点广告可插入的截止时间（毫秒）
     */
    @QConfigAnno
    public static QConfigInt sSplashLinkADFocusCanInsertDeadTime = new QConfigInt("splashLinkADFocusCanInsertDeadTime", 10 * 60 * 1000);

    /**
     * 是否启用填充无资源首单的skip逻辑
     */
    @QConfigAnno
    public static QConfigBoolean sEnableSkipFirstOrderInNoResource = new QConfigBoolean("enableSkipFirstOrderInNoResource", false);

    /**
     * 是否使用新增get_params参数进行资源下载
     */
    @QConfigAnno
    public static QConfigBoolean sIsSplashUseNewEncryptData = new QConfigBoolean("isSplashUseNewEncryptData", false);

    /**
     * 是否取消加密资源
     */
    @QConfigAnno
    public static QConfigBoolean sIsSplashForbiddenEncryptData = new QConfigBoolean("isSplashForbiddenEncryptData", false);

    /**
     * 是否开启多线程本地广告并行竞价
     */
    @QConfigAnno
    public static QConfigBoolean sEnableParallelSelectLocalCPM = new QConfigBoolean("enableParallelSelectLocalCPM", false);

    /**
     * 是否开启H265视频编码
     */
    @QConfigAnno
    public static QConfigBoolean sEnableH265Video = new QConfigBoolean("enableH265Video", false);

    /**
     * 是否启用实时拉取时校验资源
     */
    @QConfigAnno
    public static QConfigBoolean sEnableRealtimePullCheckResource = new QConfigBoolean("enableRealtimePullCheckResource", false);

    /**
     * 是否预加载小程序,延迟加载多久
     */
    @QConfigAnno
    public static QConfigLong sPreloadMiniDelayTime = new QConfigLong("preloadMiniDelayTime", 30 * 1000L);

    /**
     * 当前是否使用无缓存拉取
     */
    @QConfigAnno
    public static QConfigBoolean sEnableNoCacheOnlineSelect = new QConfigBoolean("enableNoCacheOnlineSelect", true);

    /**
     * 一次性能力灰度手机列表
     */
    @QConfigAnno
    public static QConfigArrayListString sOneShotGrayPhoneList = new QConfigArrayListString("oneshotgrayphonelist");

    /**
     * 是否开启开屏广告DeviceInfo缓存
     */
    public static QTabConfigBoolean sEnableSplashDeviceInfoCached = new QTabConfigBoolean("enableSplashDeviceInfoCached", false);

    /**
     * 是否开启开屏广告DeviceInfo缓存(圈速版本的配置)
     */
    @QConfigAnno
    public static QConfigBoolean sQQSportEnableSplashDeviceInfoCached = new QConfigBoolean("enableSplashDeviceInfoCached", false);

    /**
     * 线上本地都是同一个选单逻辑
     */
    @QConfigAnno
    public static QConfigBoolean sCloseLocalSelectOrder = new QConfigBoolean("closeLocalSelectOrder", false);

    /**
     * 是否开启开屏广告Parcel缓存
     */
    public static QTabConfigBoolean sEnableSplashParcelCache = new QTabConfigBoolean("enableSplashParcelCache", false);

    /**
     * 是否开启开屏广告ORM DB持久化缓存
     */
    public static QTabConfigBoolean sEnableSplashOrderResourceDBCache = new QTabConfigBoolean("enableSplashOrderResourceDBCache", false);

    /**
     * 是否开启开屏广告Order Split Serialize
     */
    public static QTabConfigBoolean sEnableSplashOrderSplitSerialize = new QTabConfigBoolean("enableSplashOrderSplitSerialize", false);

    /**
     * 是否需要在主页面Fragment onCreate中做广告缓存读取
     */
    public static QTabConfigBoolean sQAdInitOrderCacheInWelcomeFragment = new QTabConfigBoolean("qad_init_order_cache_welcome_fragment", true);

    /**
     * 是否在开屏后台出去时预选单
     */
    public static QTabConfigBoolean sEnablePreSelectOrderWhenOutStart = new QTabConfigBoolean("enablePreSelectOrderWhenOutStart", false);

    /**
     * 不捕获Surface Destroyed的手机机型Visibility配置
     */
    public static QTabConfigHashMap<String> sNeedNotSurfaceViewPauseVisibilityMap = new QTabConfigHashMap<String>(
            "qad_need_not_surface_view_pause_visibility", new HashMap<String, String>() {
        {
            // The key is a device model string and the value is one String holding a
            // comma-separated list. A reader must split on commas and parse each part: this entry
            // yields 31, 30, 29, 28 and 25 only after splitting.
            put("PEQM00", "31,30,29,28,25");//OPPO Reno Ace2
            // The value string is the same as in the entry above. Each model still needs its own
            // entry, because the map is keyed by model alone.
            put("PEPM00", "31,30,29,28,25");//OPPO Reno Ace
            // This entry has no trailing comment, but its value uses the same comma-separated
            // format as its neighbours.
            put("PFGM00", "31,30,29,28,25");
            // To add a model, add one more put with the same value format. A repeated model key
            // replaces the earlier value, as HashMap.put does.
            put("PEMM20", "31,30,29,28,25");//OPPO Reno3 Pro
        }
    });

    /**
     * 开屏QQSport的定制策略
     */
    @QConfigAnno
    public static QConfigHashMap<String> sSplashQQSportsAbTest = new QConfigHashMap<>("splashQQSportsAbTest", null);

    /**
     * 开屏广告红包雨视频播放帧率
     */
    public static QTabConfigInt sQAdSplashRedRainFps = new QTabConfigInt("qad_splash_red_rain_fps", 60);

    /**
     * 开屏不存在跳转三方时支持banner-tips渲染白名单 格式为机型+Android版本号 格式 "M2004J7BC,30"（首位的M是机型名称，逗号后面是Android版本号）
     */
    public static QTabConfigArrayListString sTabSplashBannerWhiteList =  new QTabConfigArrayListString("qad_splash_banner_white_list", new ArrayList<String>(){
        {
            // These defaults are repeated word for word in the instance field
            // splashBannerWhiteList. Editing one list leaves the other as it was.
            add("M2004J7BC,30");
            add("M2004J7AC,30");
            add("M2006J10C,30");
            add("M2003J15SC,30");
            add("M2103K19C,30");
            add("M2004J19C,29");
            // The same model appears in the next entry with a different part after the comma. A
            // match must therefore compare the whole entry, not only the model.
            add("M2007J22C,30");
            add("M2007J22C,29");
            add("M2006C3LC,29");
        }
    });

    /**
     * QAdVmindService启动进程是否独立
     */
    public static QTabConfigBoolean sQAdSplashEnableDiffvmind = new QTabConfigBoolean("qad_splash_enable_diffvmind", false);

    /**
     * 可配置的开屏banner_tips
     */
    @QConfigAnno
    public static QConfigHashMap<String> sSplashBannerHashMap=new QConfigHashMap<String>("splashBannerHashMap", new HashMap<String, String>() {
        {
            // The values are Strings even though they hold numbers, so readers must parse them.
            // For example, the text size comes back as "18" and has to be converted before use.
            put(BANNER_TEXT_SIZE, "18");//banner_text_size
            put(BANNER_HEIGHT, "122");//banner_height
            // The trailing comments only restate the constant names. The key actually stored is
            // whatever the constant holds, so renaming a constant's value changes the map key.
            put(BANNER_MARGIN_LEFT_RIGHT, "120");//banner_margin_left_right
            put(BANNER_MARGIN_BOTTOM, "150");//banner_margin_bottom
            put(BANNER_MARGIN_BOTTOM_SAFE_HEIGHT, "9");//banner_margin_bottom_safe_height
        }
    });

    /**
     * 并行本地的时候等待
     */
    public static QTabConfigBoolean sSplashParallelLocalWaitForResult = new QTabConfigBoolean("qad_splash_parallel_local_wait_for_result", false);
    /**
     * This reads the same key as sSplashParallelLocalWaitForResult, and the two differ only in
     * their default: true here, false there. When the key is absent, the holder a caller picks
     * decides the result.
     */
    public static QTabConfigBoolean sSplashParallelLocalWaitForResultSports = new QTabConfigBoolean("qad_splash_parallel_local_wait_for_result", true);

    /**
     * 开屏是否走圈速UI
     */
    @QConfigAnno
    public static QConfigBoolean sSplashSpecialSports = new QConfigBoolean("useQQSportOldSDKUI", true);

    /**
     * 热启动曝光检查开关
     */
    @QConfigAnno
    public static QConfigBoolean sSplashHotStartExposeInternalEnable = new QConfigBoolean("splashHotStartExposeInternalEnable", true);

    /**
     * 热启动曝光检查间隔
     */
    @QConfigAnno
    public static QConfigInt sSplashHotStartExposeInternalTime = new QConfigInt("splashHotStartExposeInternalTime", 300);

    /**
     * 是否采用宿主App生命周期监听器
     */
    @QConfigAnno
    public static QConfigBoolean sSplashHostAppLifeCycleObserver = new QConfigBoolean("splashHostAppLifeCycleObserver", true);

    /**
     * 广告播放结束后控制PauseView是否显示
     */
    @QConfigAnno
    public static QConfigBoolean sSplashDoAdPlayEndPauseBannerView = new QConfigBoolean("splashDoAdPlayEndPauseBannerView", false);

    /**
     * 是否使用P2P预加载视频
     */
    public static QTabConfigBoolean sSplashVideoP2PDownload = new QTabConfigBoolean("qad_splash_video_p2p_download_android", false);

    /**
     * This is a separate switch from sSplashVideoP2PDownload, with its own key. P2P download can
     * therefore be turned on for one of the two without the other; both default to false.
     */
    public static QTabConfigBoolean sSplashVideoLinkFocusP2PDownload = new QTabConfigBoolean("qad_splash_video_link_focus_p2p_download_android", false);

    /**
     * 在距离打开开屏开始打开http拉取P2P地址的时候
     */
    public static QTabConfigInt sSplashVideoP2PPrepareHttpStartTime = new QTabConfigInt("qad_splash_p2p_prepare_http_start_time", 120);

    /**
     * 距离开屏后在多长时间内进行视频预加载
     */
    public static QTabConfigInt sSplashLinkFocusVideoP2PPreloadDuration = new QTabConfigInt("qad_splash_link_focus_video_p2p_preload_duration", 5);

    /**
     * 开屏本地地逻辑冷启动预留时间
     */
    public static QTabConfigLong sSplashLocalLogicColdReserveTime = new QTabConfigLong("qad_splash_local_logic_cold_reserve_time", 60L);

    /**
     * 开屏本地逻辑热启动预留时间
     */
    public static QTabConfigLong sSplashLocalLogicHotReserveTime = new QTabConfigLong("qad_splash_local_logic_hot_reserve_time", 40L);

    /**
     * 开屏本地实时拉取冷启动占用超时时间
     */
    public static QTabConfigLong sSplashRealTimePullColdHoldTime = new QTabConfigLong("qad_splash_real_time_pull_cold_hold_time", 480L);

    /**
     * 开屏本地实时拉取热启动占用超时时间
     */
    public static QTabConfigLong sSplashRealTimePullHotHoldTime = new QTabConfigLong("qad_splash_real_time_pull_hot_hold_time", 480L);

    /**
     * 启动时是否直接拉取选单
     */
    public static QTabConfigBoolean sSplashOrderSelectPreMore = new QTabConfigBoolean("aqad_splash_order_select_pre_more", false);

    /**
     * 启动时是否直接拉取时候调大线程优先级
     */
    public static QTabConfigBoolean sSplashOrderSelectThreadPriorityUp = new QTabConfigBoolean("aqad_splash_order_select_thread_priority_up", false);

    /**
     * 启动时是否关闭网络请求线程
     */
    public static QTabConfigBoolean sSplashOnlineRequestOutThreadControl = new QTabConfigBoolean("aqad_splash_online_request_out_thread_control", false);

    /**
     * 是否下载选单结果中的视频
     */
    public static QTabConfigBoolean sSplashBestOrderVideoDownload = new QTabConfigBoolean("aqad_splash_best_order_video_download", false);

    /**
     * 是否使用并行下载选单结果中的视频和图片PIC_DOWNLOAD
     */
    public static QTabConfigBoolean sSplashBestOrderVideoPicDownloadParallel = new QTabConfigBoolean("aqad_splash_best_order_video_pic_download_parallel", false);

    /**
     * 是否使用下载最佳选单的合约资源（均为一方合约的合约广告）
     */
    public static QTabConfigBoolean sSplashBestOrderContractResourceDownload = new QTabConfigBoolean("aqad_splash_best_order_contract_resource_download", false);

    /**
     * This defaults to true, while the best-order download switches around it default to false. It
     * stays on unless the key explicitly sets it to false.
     */
    public static QTabConfigBoolean sSplashBestOrderContractUnRequireResourceAsyncDownload = new QTabConfigBoolean("aqad_splash_best_order_contract_unrequire_resource_async_download", true);

    /**
     * 是否使用预下载的方式下载实时拉取的资源
     */
    public static QTabConfigBoolean sSplashPreloadResourceDownloadRefract = new QTabConfigBoolean("aqad_splash_preload_resource_download_refract", false);

    /**
     * 是否开启开屏sharpP图片解码
     */
    public static QTabConfigBoolean sEnableSplashSharpPicDecode = new QTabConfigBoolean("aqad_splash_enable_sharp_pic_decode", false);

    /**
     * QQSPort预加载选单不聚类
     */
    public static QTabConfigBoolean sSplashQQSportsPreloadOrderNotMergeBid = new QTabConfigBoolean("qad_splash_qqsports_preload_order_not_merge_bid", true);

    /**
     * QQSport是否使用宿主App CGI进行曝光点击上报
     */
    public static QTabConfigBoolean sSplashQQSportsUseHostAppCGIExposeClick = new QTabConfigBoolean("qad_splash_qqsports_use_host_app_cgi_expose_click", true);

    /**
     * QQSport 打开曝光上报的时候在cpd还是online上报
     */
    public static QTabConfigBoolean sSplashQQSportsCPDBeforeOnline = new QTabConfigBoolean("qad_splash_qqsports_cpd_before_online", true);

    /**
     * 是否尽早显示开屏Runnable
     */
    public static QTabConfigBoolean sSplashStartShowRunnableQuickly = new QTabConfigBoolean("aqad_splash_start_show_runnable_quickly", false);

    /**
     * 选取广告时机，改为WelcomeFragment刚初始化时选取
     */
    public static QTabConfigBoolean sSplashSelectOrderWhenFragmentConstructor = new QTabConfigBoolean("aqad_splash_select_order_when_fragment_constructor", false);

    /**
     * 是否预先初始化所有logo的SplashInfo 方便做logo预加载
     */
    public static QTabConfigBoolean sSplashInitAllLogo = new QTabConfigBoolean("aqad_splash_init_all_logo", false);

    /**
     * 是否需要当操作为OnlineSecondSelect不是NEED时，返回Null
     */
    public static QTabConfigBoolean sSplashOnlineSecondOrderNullReturnNull = new QTabConfigBoolean("aqad_splash_online_second_select_null_return_null", false);

    /**
     * 是否需要冷启动知道Activity前后台切换
     */
    public static QTabConfigBoolean sSplashNeedKnowFrontBackgroundWhenLaunch = new QTabConfigBoolean("aqad_splash_need_know_front_background_when_launch", true);

    /**
     * 开屏ONESHOTPLUS样式中判断在在MiniWindow中损坏时间点
     */
    public static QTabConfigLong sSplashVideoBrokenBeforeTime = new QTabConfigLong("aqad_splash_video_broken_before_time", 200L);

    /**
     * Defaults to false. It shares the video-broken naming with sSplashVideoBrokenBeforeTime but
     * is read under its own key.
     */
    public static QTabConfigBoolean sSplashVideoBrokenAppHomePageShow = new QTabConfigBoolean("aqad_splash_video_broken_app_home_page_show", false);

    /**
     * 开屏是否显示到新window，而不是MainActivity
     */
    public static QTabConfigBoolean sSplashShowOnNewWindow = new QTabConfigBoolean("aqad_splash_show_on_new_window", false);

    /**
     * 无开屏广告是否立即执行首页任务
     */
    public static QTabConfigBoolean sSplashNoAdRunHomeTaskNoDelay = new QTabConfigBoolean("aqad_splash_no_ad_run_home_task_no_delay", true);

    /**
     * 一次性交互样式可配置的热区背景色
     */
    public static QTabConfigString sSplashInteractiveHotAreaBackgroundColor = new QTabConfigString("aqad_splash_interactive_hot_area_background_color", null);

    /**
     * 横屏是否开启三方热启动
     */
    @QParserLoaderAnno.Key(key = "isLandscapeHotStartSplashOpen")
    public boolean isLandscapeHotStartSplashOpen;

    /**
     * 三方可Jsapi调起的App列表
     */
    @QParserLoaderAnno.Key(key = "splashJumpNativeAppWhiteList")
    public ArrayList<String> splashJumpNativeAppWhiteList;

    /**
     * 实时拉取轮询最大重试次数
     */
    @QParserLoaderAnno.Key(key = "splashRealtimePollMaxRetryTimes")
    public int splashRealtimePollMaxRetryTimes = 3;

    /**
     * 预加载超时时间
     */
    @QParserLoaderAnno.Key(key = "splashPreloadTimeout")
    public int splashPreloadTimeout = 30;

    /**
     * 预加载重试次数
     */
    @QParserLoaderAnno.Key(key = "splashPreloadRetryTimes")
    public int splashPreloadRetryTimes = 3;

    /**
     * 开屏预加载间隔
     */
    @QParserLoaderAnno.Key(key = "splashPreloadInterval")
    public int splashPreloadInterval = 600;

    /**
     * 开屏dp3日志上报间隔
     */
    @QParserLoaderAnno.Key(key = "splashDp3ReportInterval")
    public int splashDp3ReportInterval = 120;

    /**
     * 是否打开热启动
     */
    @QParserLoaderAnno.Key(key = "enableHotLaunchSplashAd")
    public boolean isHotStartSplashOpen = true;

    /**
     * 是否启动断点续投
     */
    @QParserLoaderAnno.Key(key = "enableContinueTransfer")
    public boolean enableContinueTransfer = true;

    /**
     * 开屏广告前后台切换最小间隔
     */
    @QParserLoaderAnno.Key(key = "hotLaunchAdMinbackgroundTime")
    public int hotLaunchAdMinbackgroundTime = 10 * 60;

    /**
     * 是否启用文件头判断解码Sharpp
     */
    @QParserLoaderAnno.Key(key = "enableDecodeSharpPByHeader")
    public boolean enableDecodeSharpPByHeader = true;

    /**
     * 开屏长期广告合并的最大数量
     */
    @QParserLoaderAnno.Key(key = "mergeLongTermSplashAdMaxSize")
    public int mergeLongTermSplashAdMaxSize = DEFAULT_MERGE_LONG_TERM_AD_MAX_SIZE;

    /**
     * 是否禁用延迟删除一次性物料
     */
    @QParserLoaderAnno.Key(key = "disableDelayRemoveOneshot")
    public boolean disableDelayRemoveOneshot = false;

    /**
     * 是否缓存小程序
     */
    @QParserLoaderAnno.Key(key = "enableCacheMiniProgram")
    public boolean enableCacheMiniProgram = false;

    /**
     * 小程序缓存最大大小
     */
    @QParserLoaderAnno.Key(key = "miniProgramCacheMaxSize")
    public int miniProgramCacheMaxSize = DEFAULT_MINIPROGRAME_CACHE_MAX_SIZE;

    /**
     * 小程序缓存过期时间
     */
    @QParserLoaderAnno.Key(key = "miniProgramCacheExpiredTime")
    public int miniProgramCacheExpiredTime = DEFAULT_MINIPROGRAME_CACHE_EXPIRED_TIME;

    /**
     * Defaults to false. Like the other instance fields, it changes only when a loaded value is
     * written into the object.
     */
    @QParserLoaderAnno.Key(key = "enablePreOpenWX")
    public boolean enablePreOpenWX = false;

    /**
     * 开屏是否开启外部全屏点击
     */
    @QParserLoaderAnno.Key(key = "enableSplashFullScreenClick")
    public boolean enableSplashFullScreenClick = false;

    /**
     * 预加载上报分片大小
     */
    @QParserLoaderAnno.Key(key = "splashPreloadReportSplitCount")
    public int splashPreloadReportSplitCount = 10;

    /**
     * 预选实时拉取超时时间
     */
    @QParserLoaderAnno.Key(key = "splashPreSelRealtimePollTimeout")
    public int splashPreSelRealtimePollTimeout = 800;

    /**
     * 是否在Application开始后开始预选时机
     */
    @QParserLoaderAnno.Key(key = "enableSplashPreSelInInitTask")
    public boolean enableSplashPreSelInInitTask = false;

    /**
     * 支持banner-tips渲染白名单
     */
    @QParserLoaderAnno.Key(key = "splashBannerWhiteList")
    public ArrayList<String> splashBannerWhiteList =new ArrayList<String>(){{
        // Holds the same nine entries as sTabSplashBannerWhiteList. This copy belongs to each
        // instance, so writing a new list into splashBannerWhiteList affects only that object.
        add("M2004J7BC,30");
        add("M2004J7AC,30");
        add("M2006J10C,30");
        add("M2003J15SC,30");
        add("M2103K19C,30");
        add("M2004J19C,29");
        add("M2007J22C,30");
        // This is the second entry for the model above, differing only after the comma.
        add("M2007J22C,29");
        add("M2006C3LC,29");
    }};

    /**
     * 是否开启彩蛋H5中setAllowFileAccessFromFileURLs
     */
    @QParserLoaderAnno.Key(key = "enableEasterEggWebViewSetAllowFileAccessFromFileURLs")
    public boolean enableEasterEggWebViewSetAllowFileAccessFromFileURLs = true;

    /**
     * 一次性加播转损坏能力禁用操作等待信号
     */
    @QParserLoaderAnno.Key(key = "forbidOneShotPlusVideoBrokenOrderSelect")
    public boolean forbidOneShotPlusVideoBrokenOrderSelect = false;

    /**
     * 一次性加播转损坏能力额外区域的高度
     */
    @QParserLoaderAnno.Key(key = "oneShotPlusVideoBrokenExtraHeight")
    public int oneShotPlusVideoBrokenExtraHeight = 796;

    /**
     * 是否静止跟随广告卡片上滑的联动动画
     */
    @QParserLoaderAnno.Key(key = "forbidLinkageAnimationWhenDetach")
    public boolean forbidLinkageAnimationWhenDetach = false;

    /**
     * 默认延迟加载时间
     */
    public static final long DELAY_LOAD_TIME = 30 * 1000L;

    /**
     * 长期广告合并的默认最大数量
     */
    public static final int DEFAULT_MERGE_LONG_TERM_AD_MAX_SIZE = 10;

    /**
     * Equals the literal initializer of enableDecodeSharpPByHeader, but that field does not
     * reference this constant. Changing one leaves the other as it was.
     */
    public static final boolean DEFAULT_ENABLE_DECODE_SHARPP_BY_HEADER = true;

    /**
     * 小程序默认缓存最大大小
     */
    public static final int DEFAULT_MINIPROGRAME_CACHE_MAX_SIZE = 10;

    /**
     * This is a compile-time constant, so the initializer of miniProgramCacheExpiredTime can use
     * it even though it is declared further down. Its unit is not given here.
     */
    public static final int DEFAULT_MINIPROGRAME_CACHE_EXPIRED_TIME = 12;

}
