/*
 * Central table of string and number constants shared by ad code: reporting action IDs, request
 * parameter names for device, app, network and location data, extra keys for opening a landing
 * page, and broadcast action and extra names. There are no methods; the value of each key is what
 * senders and readers match on, so both sides must use the same constant. Changing a value changes
 * what every user of that constant writes or looks up. Every field is final except PLATFORM_VALUE.
 */
package com.tencent.qqlive.qadcore.data;

public class AdCoreParam {

    /**
     * This one is an int while the action IDs that follow are digit strings, so it cannot be
     * compared with them directly.
     */
    public static final int BID_CLICK_COORDINATE = 10021007; //点击坐标
    /**
     * Action IDs are strings of digits, not numbers; compare them with equals, not ==.
     */
    public static final String ACTID_TYPE_LINKAGE_CLICK = "10841";//广告联动上报actionId
    public static final String ACTID_TYPE_DSR_START = "10701";//广告dsr触发上报actionId
    public static final String ACTID_TYPE_DSR_SUCCESS = "10702";//广告dsr成功上报actionId
    public static final String ACTID_TYPE_DSR_ACTION = "10703";//广告dsr展示上报actionId
    public static final String ACTID_TYPE_PAGE = "16001"; // 上报落地页skip上报actionId
    public static final String ACTID_TYPE_GET_WECHAT_COUPON_ACTION = "100624"; //微信口令跳转上报
    public static final String ACTID_TYPE_LANDING_SHARE_JUMP = "10233";  //落地页分享跳转上报类型
    /**
     * Two parallel triples follow: 1000011 to 1000013 for the WeChat mini program flow and 1000019
     * to 1000021 for the third-party app flow, each covering the h5 path, cancel and jump; keep
     * both sides aligned when adding another outcome.
     */
    public static final String ACTID_TYPE_MINI_PROGRAM_H5 = "1000011";  //端外拉起微信h5路径
    public static final String ACTID_TYPE_MINI_PROGRAM_CANCEL = "1000012";  //取消拉起微信
    public static final String ACTID_TYPE_MINI_PROGRAM_JUMP = "1000013"; //拉起微信
    public static final String ACTID_TYPE_OPEN_APP_H5 = "1000019";  //端外拉起第三方h5路径
    public static final String ACTID_TYPE_OPEN_APP_CANCEL = "1000020";  //拉起第三方取消
    public static final String ACTID_TYPE_OPEN_APP_OPEN = "1000021"; //拉起第三方上报

    /**
     * Parameter names for the click position, the bid and the fullscreen state.
     */
    public static final String BID_CLICKX = "clickX";
    public static final String BID_CLICKY = "clickY";
    public static final String BID = "bid";
    public static final String BID_FULLSCREEN = "fullscreen";

    /**
     * The only non-final field, so any code can reassign it at runtime and every later reader in
     * the process sees the new value.
     */
    public static String PLATFORM_VALUE = "10303";
    /**
     * From here most constants are request parameter names; a NAME_VALUE constant such as
     * CLIP_VALUE, APPVER_VALUE or ENCRYPTVER_VALUE is the fixed value paired with the key NAME.
     */
    public static final String SDKVERSION = "sdkversion";
    public static final String PLATFORM = "platform";
    public static final String APPVERSION = "appversion";
    public static final String BRANDS = "brands";
    public static final String NETSTATUS = "netstatus";
    public static final String CLIP = "clip";
    public static final String CLIP_VALUE = "1";
    public static final String DEFN = "defn";
    public static final String IMEI = "imei";
    public static final String GUID = "guid";
    public static final String OMGID = "omgid";
    public static final String OMGBIZID = "omgbizid";
    public static final String OPENID = "openid";
    public static final String ANDROIDID = "androidid";
    public static final String APPNAME = "appname";
    public static final String TIMESTAMP = "timestamp";
    public static final String HWMODEL = "hwmodel";
    public static final String HWMACHINE = "hwmachine";
    /**
     * Declared before its key OTYPE; pairing is by name, not by position in the file.
     */
    public static final String OTYPE_VALUE = "xml";
    /**
     * User-facing toast text rather than a key, placed among the keys.
     */
    public static final String TOAST_PERMISSION_CAMERA = "无相机权限，请在系统设置中为应用打开";
    public static final String OTYPE = "otype";
    public static final String PF = "pf";
    public static final String ROUTERMACADDRESS = "routerMacAddress";
    public static final String SDTFROM_LIST = "sdtfrom_list";
    public static final String IS_MAX_VIEW = "is_max_view";
    public static final String DTYPE = "dtype";
    public static final String APPVER = "appVer";
    public static final String APPVER_VALUE = "1.0";
    public static final String ENCRYPTVER = "encryptVer";
    public static final String ENCRYPTVER_VALUE = "1.0";
    public static final String VIDS = "vids";
    public static final String SCREENSIZE = "screenSize";
    public static final String SIMOPERATOR = "mobileNetworkCode";
    //效果监测SDK传递的字段
    public static final String CONSUMERID = "oauth_consumer_key";
    public static final String REQUEST_ID = "requestid";
    public static final String SDTFROM = "sdtfrom";
    public static final String ADTYPE = "adtype";
    public static final String BUCKETID = "bucketId";
    public static final String DEVICE = "device";
    public static final String HEVCLV = "hevclv";
    /**
     * The two ready-made values for the hevclv key.
     */
    public static final String HEVCLV_UNABLE = "0";
    public static final String HEVCLV_BLUE_RAY_VALUE = "26"; //默认蓝光以上
    public static final String OSVERSION = "osversion";
    public static final String SPEED = "speed";
    public static final String RESOLUTION = "resolution";
    public static final String OPENUDID = "openudid";
    public static final String PROVINCE_ID = "provinceId";
    public static final String CITY_ID = "cityId";
    public static final String ACCURACY = "accuracy";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String STREET = "street";
    //无线SDK传递的字段
    public static final String QQ = "qq";
    public static final String QQAPPID = "qqappid";
    public static final String QQOPENID = "qqopenid";
    public static final String MACADDRESS = "macaddress";
    //ADB SDK传递的字段
    public static final String APPID = "appid";
    public static final String CHANNEL = "app_channel";
    public static final String CHID = "chid";
    public static final String LBS_TIME = "lbs_time";
    public static final String WIFINAME = "wifiName";
    public static final String SDK_TYPE = "sdktype";
    /**
     * The value that goes with the sdktype key.
     */
    public static final String SDK_TYPE_VIDEO = "1";
    public static final String MID = "mid";
    public static final String CITY = "city";
    public static final String TY = "ty";
    public static final String ADDRESS_CODE = "addressCode";

    //倒计时title loadingview宏替换
    public static final String AD_COUNTDOWN_TITLE_MACRO = "__TIME__";

    /**
     * Extra keys used when opening a landing page; the opener and the page must read and write the
     * same constant.
     */
    public static final String PARAM_LANDING_PAGE_URL = "AD_LANDING_PAGE_URL"; //落地页加载url
    public static final String PARAM_LANDING_RED_ENVELOPE_PAGE = "is_red_envelope_page";//红包
    public static final String PARAM_USE_SAFE_INTERFACE = "use_safe_interface";//是否使用安全支付
    public static final String PARAM_ANIMATION_ORIENTATION = "animation_orientation"; //动画摆放位置传递
    public static final String PARAM_LANDING_OID = "landing_page_oid";//landing page oid
    public static final String PARAM_LANDING_SOID = "landing_page_soid";//landing page soid
    public static final String PARAM_LANDING_PROFILE_KEY = "profile_key";//landing profile key
    public static final String PARAM_LANDING_ENABLE_PROFILE = "enable_profile";//landing enable profile
    public static final String PARAM_LANDING_AD_REPORTPARAMS = "landing_page_adReportParams";
    public static final String PARAM_LANDING_AD_REPORTKEY = "landing_page_adReportKey";
    public static final String PARAM_LANDING_VR_REPORTINFO = "vrReportInfo";
    public static final String PARAM_LANDING_VR_PAGE_ID = "vrPageId";
    /**
     * These three carry the same name, scheme and package that AdCoreItem.isOpenAppEnable requires
     * to be non-empty before the open-app path is on.
     */
    public static final String PARAM_LANDING_PAGE_OPEN_APP_SCHEME = "open_app_scheme";//landing page scheme
    public static final String PARAM_LANDING_PAGE_OPEN_APP_NAME = "open_app_name";//应用名称
    public static final String PARAM_LANDING_PAGE_OPEN_APP_PACKAGE = "open_app_package";//应用包名
    public static final String PARAM_LANDING_JSAPI_NAME = "jsApiName";//javaScript接口名称
    /**
     * The reward keys match AdLandingPageRewardInfo fields: useReward, totalTime,
     * longTextTemplate, shortText, receivedTips, closeDialogTipsWithLock and penetrateInfo; the
     * three landingAutoClose keys match its auto-close fields. rewardTaskId has no field there.
     */
    public static final String PARAM_LANDING_USE_REWARD = "useReward";//使用激励
    public static final String PARAM_LANDING_SHARE_INFO = "share_info";//分享信息
    public static final String PARAM_LANDING_DOWNLOAD_INFO = "downloadInfo";//下载信息
    public static final String PARAM_LANDING_REWARD_TOTAL_TIME = "rewardTotalTime";// 激励总时长
    public static final String PARAM_LANDING_REWARD_TEXT_TEMPLATE = "rewardTextTemplate";// 激励文案模板
    public static final String PARAM_LANDING_REWARD_TEXT_SHORT = "rewardTextShort";// 简短激励文案模板
    public static final String PARAM_LANDING_REWARD_TASK_ID = "rewardTaskId";// 激励任务id
    public static final String PARAM_LANDING_REWARD_CLOSE_DIALOG_TIPS_WITH_LOCK =
            "rewardCloseDialogTipsWithLock";// 结束浏览二次确认弹窗文案
    public static final String PARAM_LANDING_REWARD_PENETRATE_INFO =
            "rewardPenetrateInfo";// 穿透提示文案
    public static final String PARAM_LANDING_MAXVIEW_PRELOAD =
            "is_maxview_preload";
    public static final String PARAM_LANDING_REWARD_RECEIVED_TIPS =
            "rewardReceivedTips";// 激励领取成功提示
    public static final String PARAM_LANDING_RETAIN_DIALOG_INFO =
            "retainDialogInfo";// 挽留弹窗
    /**
     * vrReportMap and orderItemVrReportMap, plus vrReportInfo and vrPageId above, are four
     * distinct keys and are not interchangeable.
     */
    public static final String PARAM_LANDING_ORDER_ITEM_VR_REPORT_MAP =
            "orderItemVrReportMap";// VR上报数据 key 为固定key
    public static final String PARAM_LANDING_VR_AD_ORDER_ITEM =
            "vrReportMap";// VR上报数据
    public static final String PARAM_LANDING_FROM_SPLASH =
            "is_from_splash";// 开屏进入
    public static final String PARAM_LANDING_FROM_BONUS =
            "is_from_bonus";// bonus_ads进入
    /**
     * "request_id" differs from the REQUEST_ID value "requestid" above; the underscore makes them
     * separate keys.
     */
    public static final String PARAM_LANDING_REQUEST_ID =
            "request_id";// requestId
    public static final String PARAM_LANDING_CAN_AUTO_CLOSE = "landingCanAutoClose";
    public static final String PARAM_LANDING_AUTO_CLOSE_COUNT_DOWN = "landingAutoCloseCountDown";
    public static final String PARAM_LANDING_AUTO_CLOSE_TIP = "landingAutoCloseTip";
    // webView类型
    public static final String PARAM_LANDING_WEBVIEW_TYPE = "webViewType";
    public static final String PARAM_LANDING_PLAYED_TIME = "played_time";
    public static final String PARAM_LANDING_PLAYED_INDEX = "played_index";
    /**
     * Three keys used together for the half-page form of the landing page: the flag, the delayed
     * close time, and whether to close on fullscreen.
     */
    public static final String PARAM_LANDING_HALF_PAGE_DELAY_CLOSE_TIME = "half_page_delay_close_time";
    public static final String PARAM_LANDING_HALF_PAGE_CLOSE_WHEN_FULLSCREEN = "half_page_close_when_fullscreen";
    public static final String PARAM_LANDING_HALF_PAGE = "is_half_page";
    //小程序落地页可透
    public static final String PARAM_LANDING_WX_NATIVE_URL = "xjWxNativeUrl";

    /**
     * 广播相关
     */
    public static final String BROADCAST_LANDING_TYPE = "landing_broadcast_notify_type";
    /**
     * Grouped by prefix: BROADCAST_LANDING_* for landing-page notices and
     * BROADCAST_APP_OPEN_STATE_* for app-open results, whose package name and URL keys are
     * separate strings.
     */
    public static final String BROADCAST_LANDING_AD_REQUESTID = "landing_broadcast_notify_ad_requestid";
    public static final String BROADCAST_LANDING_ACTION = "landing_broadcast_action";
    public static final String BROADCAST_APP_OPEN_STATE_ACTION = "open_app_state_action";
    public static final String BROADCAST_APP_OPEN_STATE = "open_app_state";
    public static final String BROADCAST_APP_OPEN_STATE_PACKAGE_NAME = "package_name";
    public static final String BROADCAST_APP_OPEN_STATE_URL = "open_url";
    public static final String BROADCAST_LANDING_QUALITY = "landing_broadcast_quality";
    /**
     * Uses the PARAM_LANDING_ prefix although it is placed with the broadcast names.
     */
    public static final String PARAM_LANDING_CREATIVE_ID_KEY = "creative_id_key";

}
