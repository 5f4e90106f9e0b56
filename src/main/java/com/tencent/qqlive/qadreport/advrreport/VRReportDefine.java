/*
 * Defines the fixed vocabulary for ad data reports: string names for report events, string names
 * for report parameters, and integer or string codes for the values those parameters carry. Each
 * group is an annotation interface whose members are implicitly public static final constants. The
 * @StringDef or @IntDef on each group lets Android lint flag a field, parameter or return value
 * annotated with that type when it gets a value outside the listed constants. There are no methods
 * or shared state here, and callers pair a ReportKey event with ReportParam names whose values
 * come from the code groups below. All of these checks run in lint only; nothing validates the
 * values at run time.
 */
package com.tencent.qqlive.qadreport.advrreport;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据上报定义类
 */
public class VRReportDefine {

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000, well inside int range. Multiplying it
     * by more than 596 exceeds Integer.MAX_VALUE and wraps, so widen to long before scaling it to
     * longer spans.
     */
    public static final int ONE_HOUR = 60 * 60 * 1000;
    /**
     * Integer divisor. Dividing an int by it truncates, so 1536 / INT_1024 gives 1.
     */
    public static final int INT_1024 = 1024;
    /**
     * Float counterpart of INT_1024. Dividing by it keeps the fraction, so 1536 / FLOAT_1024 gives
     * 1.5f.
     */
    public static final float FLOAT_1024 = 1024.0f;

    @StringDef(value = {
            ReportKey.OPEN_MINI, ReportKey.OPEN_MINI_FUNNEL_POPUP_DT_CLICK,
            ReportKey.OPEN_MINI_FUNNEL_POPUP_JUDGE, ReportKey.OPEN_MINI_FUNNEL_POPUP_WHITE_LIST,
            ReportKey.OPEN_MINI_WECHAT_SDK_CONNECT, ReportKey.MINI_WILL_LAUNCH,
            ReportKey.OPEN_MINI_WECHAT_STATUS_MATCH, ReportKey.OPEN_MINI_AD_DATA_VERIFY,
            ReportKey.OPEN_MINI_BEGIN, ReportKey.OPEN_MINI_CLICK_PACKAGE_STATUS,
            ReportKey.MINI_PRELOAD_SENDRQST, ReportKey.MINI_PRELOAD_RECEIVERQST,
            ReportKey.OPEN_MINI_PRELOAD_HIT_CONTENT_PROVIDER_CACHE,
            ReportKey.EVENT_OPEN_MINI_PRELOAD_PACKAGE_SENDRQST, ReportKey.EVENT_OPEN_MINI_PRELOAD_PACKAGE_RECEIVERQST,
            ReportKey.EVENT_OPEN_MINI_PRELOAD_PACKAGE_DOWNLOAD, ReportKey.OPEN_MINI_PRELOAD_PACKAGE_DOWNLOAD_BEGIN,
            ReportKey.OPEN_MINI_PACKAGE_DELETE, ReportKey.AD_IMP,
            ReportKey.AD_IMP_END, ReportKey.AD_CONVERSIONFUNNEL_IS_PREINSTALL,
            ReportKey.AD_CONVERSIONFUNNEL_TOSTORE, ReportKey.AD_CONVERSIONFUNNEL_ARRIVE_INTERFACE,
            ReportKey.AD_CONVERSIONFUNNEL_ADR_ARRIVE_APPOUT, ReportKey.AD_CONVERSIONFUNNEL_BROADCAST_INSTALL_COMPLETE,
            ReportKey.AD_CONVERSIONFUNNEL_WHITELIST, ReportKey.ADFUNNEL_SEND_VIEW,
            ReportKey.ADFUNNEL_RECEIVE_VIEW, ReportKey.ADFUNNEL_VIDEO_DECODE_FINISH,
            ReportKey.AD_VIBRATE_END, ReportKey.AD_CONVERSIONFUNNEL_POPUP_JUDGE,
            ReportKey.AD_JUMP_APPSTORE, ReportKey.AD_JUMP_APPSTORE_START,
            ReportKey.AD_JUMP_APPSTORE_ONCE, ReportKey.AD_HAP_APP_OPEN_POPUP_JUDGE,
            ReportKey.AD_HAP_APP_OPEN_POPUP_IGNORE_BY_WHITELIST, ReportKey.AD_HAP_APP_TRY_OPEN,
            ReportKey.AD_HAP_APP_OPEN_SUCCESS, ReportKey.AD_CONVERSIONFUNNEL_PREPARE_DOWNLOAD,
            ReportKey.AD_FILE_LOAD, ReportKey.AD_HAP_APP_POPUP_DT_CLICK,
            ReportKey.OPEN_MINI_WECHAT_SDK_CONNECT, ReportKey.OPEN_MINI_WECHAT_STATUS_MATCH,
            ReportKey.INTERACT_END
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportKey {
        // Each value is the literal event name that appears in report data. Changing a value
        // renames the event for whoever reads the data, while the Java constant name hides the
        // change.
        String OPEN_MINI = "open_mini";
        String AD_IMP = "imp";
        String AD_IMP_END = "imp_end";
        String CLICK = "clck";
        // This has the same string as AD_HAP_APP_POPUP_DT_CLICK, so the two constants produce
        // identical event names and cannot be told apart in a report.
        String OPEN_MINI_FUNNEL_POPUP_DT_CLICK = "dt_clck";
        String EVENT_OPEN_MINI_PRELOAD_PACKAGE_SENDRQST = "open_mini_preload_package_sendrqst";
        String EVENT_OPEN_MINI_PRELOAD_PACKAGE_RECEIVERQST = "open_mini_preload_package_receiverqst";
        String EVENT_OPEN_MINI_PRELOAD_PACKAGE_DOWNLOAD = "open_mini_preload_package_download";
        // Constant names here are not always the reported strings, so search by the string value
        // when tracing an event from report data back to code.
        String ADFUNNEL_SEND_VIEW = "adfunnel_terminal_send_view";
        String ADFUNNEL_RECEIVE_VIEW = "adfunnel_terminal_receive_view";
        String ADFUNNEL_VIDEO_DECODE_FINISH = "adfunnel_video_decode_finish";
        String OPEN_APP = "open_app";
        String INSTALL = "install";
        String DOWNLOAD = "download";
        String INTERACT_END = "ad_interact_end";
        String INTERACT_IMP_END = "ad_interact_imp_end";
        String AD_JUMP_APPSTORE = "ad_jump_appstore";
        String AD_JUMP_APPSTORE_START = "ad_jump_appstore_start";
        String AD_JUMP_APPSTORE_ONCE = "ad_jump_appstore_once";
        String AD_JUMP_APPSTORE_INSTALL_FINISH = "ad_jump_appstore_install_finish";
        String AD_VIBRATE_END = "ad_vibrate_end";
        String AD_CONVERSIONFUNNEL_IS_PREINSTALL = "ad_conversionfunnel_is_preinstall";
        String AD_CONVERSIONFUNNEL_POPUP_JUDGE = "ad_conversionfunnel_popup_judge";
        String AD_CONVERSIONFUNNEL_WHITELIST = "ad_conversionfunnel_whitelist";
        String AD_CONVERSIONFUNNEL_TOSTORE = "ad_conversionfunnel_tostore";
        String AD_CONVERSIONFUNNEL_ARRIVE_INTERFACE = "ad_conversionfunnel_arrive_interface";
        String AD_CONVERSIONFUNNEL_ADR_ARRIVE_APPOUT = "ad_conversionfunnel_adr_arrive_appout";
        String AD_CONVERSIONFUNNEL_BROADCAST_INSTALL_COMPLETE = "ad_conversionfunnel_broadcast_install_complete";
        String AD_CONVERSIONFUNNEL_PREPARE_DOWNLOAD = "ad_conversionfunnel_prepare_download";
        // Constants prefixed AD_HAP_APP carry values from the ad_conversionfunnel_quickapp family,
        // not from a hap-named family.
        String AD_HAP_APP_OPEN_POPUP_JUDGE = "ad_conversionfunnel_quickapp_popup_judge";
        String AD_HAP_APP_OPEN_POPUP_IGNORE_BY_WHITELIST = "ad_conversionfunnel_quickapp_popup_white_list";
        String AD_HAP_APP_OPEN_APP_QUIT = "ad_conversionfunnel_quickapp_quit";
        String AD_HAP_APP_TRY_OPEN = "ad_conversionfunnel_quickapp_try";
        String AD_HAP_APP_OPEN_SUCCESS = "ad_conversionfunnel_quickapp_success";

        String OPEN_MINI_WECHAT_SDK_CONNECT = "open_mini_wechat_SDK_connect";
        String OPEN_MINI_WECHAT_STATUS_MATCH = "open_mini_wechat_status_match";
        // MINI_WILL_LAUNCH is reported as open_mini_callsdk, so its constant name and its event
        // name differ.
        String MINI_WILL_LAUNCH = "open_mini_callsdk";
        String OPEN_MINI_AD_DATA_VERIFY = "open_mini_ad_data_verify";
        String OPEN_MINI_BEGIN = "open_mini_jump_begin";

        String OPEN_MINI_PACKAGE_DELETE = "open_mini_package_delete";
        String OPEN_MINI_CLICK_PACKAGE_STATUS = "open_mini_click_package_status";
        String MINI_PRELOAD_RECEIVERQST = "open_mini_preload_environment_receiverqst";
        String OPEN_MINI_PRELOAD_PACKAGE_DOWNLOAD_BEGIN = "open_mini_preload_package_download_begin";
        String MINI_PRELOAD_SENDRQST = "open_mini_preload_environment_sendrqst";
        String OPEN_MINI_PRELOAD_HIT_CONTENT_PROVIDER_CACHE = "open_mini_preload_hit_content_provider_cache";
        String OPEN_MINI_FUNNEL_POPUP_JUDGE = "open_mini_funnel_popup_judge";
        String OPEN_MINI_FUNNEL_POPUP_WHITE_LIST = "open_mini_funnel_popup_white_list";
        String INSTALL_QUERY_OPT = "install_query_apkoptz_temp";
        String AD_FROM = "ad_from";
        String AD_FILE_LOAD = "ad_file_load";
        String AD_HAP_APP_POPUP_DT_CLICK = "dt_clck";
    }

    @StringDef(value = {
            ReportParam.AD_REPORT_PARAMS, ReportParam.APP_NAME,
            ReportParam.ARRIVE_LINK_TYPE, ReportParam.OPEN_TYPE,
            ReportParam.AD_REPORTKEY_FST, ReportParam.AD_REPORTKEY_SCD,
            ReportParam.AD_SCHEDULE_ABILITY, ReportParam.AD_TURN_SOURCE,
            ReportParam.REPORT_REASON, ReportParam.REPORT_STATUS,
            ReportParam.MINI_ID, ReportParam.OPEN_MINI_TYPE,
            ReportParam.PRELOAD_ENVIRONMENT_TYPE, ReportParam.PRELOAD_ENVIRONMENT_ID,
            ReportParam.WXSDK_METHOD, ReportParam.MD5_MINI,
            ReportParam.MD5_RIGHT, ReportParam.IS_PREINSTALL,
            ReportParam.PACKAGE_TYPE, ReportParam.WXSDK_METHOD,
            ReportParam.IS_PRELOAD_ENVIRONMENT, ReportParam.IS_PRELOAD_PACKAGE,
            ReportParam.IS_PRE_DOWNLOAD, ReportParam.DOWNLOAD_ROUTE,
            ReportParam.DOWNLOAD_TYPE, ReportParam.DOWNLOAD_FAIL_REASON,
            ReportParam.PACKAGE_SIZE, ReportParam.MD5_CHECK,
            ReportParam.IS_SUCCESS, ReportParam.DOWNLOAD_TIME_AGO,
            ReportParam.DOWNLOAD_TIME_AGO, ReportParam.PRELOAD_ERROR_CODE,
            ReportParam.PRELOAD_REPORT_STAUTS, ReportParam.INSTALL_QUERY_TYPE,
            ReportParam.PKG_RESOURCE, ReportParam.MD5_CHECK,
            ReportParam.IS_TIMEOUT, ReportParam.SCENE_TYPE,
            ReportParam.AD_JUMP_TYPE, ReportParam.AD_NUM,
            ReportParam.AD_ARRIVE_WAY, ReportParam.AD_MOD_IDX,
            ReportParam.WHOLE_AD_TYPE, ReportParam.ZTID,
            ReportParam.IS_VIEW, ReportParam.TRACE_ID, ReportParam.BUSINESS,
            ReportParam.PAGE_ID, ReportParam.AD_MOD_ID, ReportParam.AD_PLAYMODE,
            ReportParam.AD_REQUEST_ID, ReportParam.AD_RETURN_NUM,
            ReportParam.AD_TERMINAL_REPORT_PARAM, ReportParam.ERROR_CODE,
            ReportParam.AD_GROUP_ID, ReportParam.INSTALL_TYPE,
            ReportParam.AD_FLUSH_NUM,ReportParam.AD_ACTION_TYPE,
            ReportParam.AD_WINDOW,ReportParam.AD_IS_BIDDING,
            ReportParam.DEEPLINK_ERROR_TYPE,ReportParam.UN_POPUP_TYPE,
            ReportParam.PRELOAD_REPORT_STAUTS,ReportParam.FAIL_REASON,
            ReportParam.ISIN_WHITELIST,ReportParam.ARRIVE_LINK_TYPE,
            ReportParam.INSTALL_ROUTE,ReportParam.BUSINESS,
            ReportParam.AD_POPUP_STATU,ReportParam.REPORT_STAUTS,
            ReportParam.TOSTORE_ERROR_TYPE,ReportParam.BANNER_STATUS,
            ReportParam.AD_FLUSH_NUM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportParam {
        // Each value is the parameter name written into reports. Renaming a value changes the
        // field that is reported even though the constant name stays the same.
        String BUSINESS = "business";
        String OPEN_MINI_TYPE = "open_mini_type";
        String AD_REPORT_PARAMS = "ad_report_params";
        // APP_NAME is reported under the name username, not app_name.
        String APP_NAME = "username";
        String OPEN_TYPE = "open_type";
        String AD_REPORTKEY_FST = "ad_reportkey_fst";
        String AD_REPORTKEY_SCD = "ad_reportkey_scd";
        // MINI_START_TIME is reported as ctime.
        String MINI_START_TIME = "ctime";
        String AD_SCHEDULE_ABILITY = "ad_schedule_ability";
        String AD_TURN_SOURCE = "ad_turn_source";
        String REPORT_REASON = "report_reason";
        String REPORT_STATUS = "report_status";
        String MINI_ID = "mini_id";
        String OPEN_APP_TYPE = "open_app_type";
        String PACKAGENAME = "packagename";
        String OPEN_MINI_FAIL_REASON = "open_mini_fail_reason";
        String IS_PREINSTALL = "is_preinstall";
        String TIME_CONSUMING = "time_consuming";
        String IS_SUCCESS = "is_success";
        String WECHAT_STATUS_UNMATCH_REASON = "wechat_status_unmatch_reason";
        String PRELOAD_ENVIRONMENT_TYPE = "preload_environment_type";
        String PRELOAD_ENVIRONMENT_ID = "preload_environment_id";
        String WXSDK_METHOD = "wxSDK_method";
        String MD5_MINI = "md5_mini";
        String MD5_RIGHT = "md5_right";
        // ERROR_CODE has the same value as PRELOAD_ERROR_CODE, so both write the same error_code
        // field.
        String ERROR_CODE = "error_code";
        String PACKAGE_TYPE = "package_type";
        String ARRIVE_LINK_TYPE = "arrive_link_type";
        String IS_PRELOAD_PACKAGE = "is_preload_package";
        String IS_PRELOAD_ENVIRONMENT = "is_preload_environment";
        String IS_PRE_DOWNLOAD = "is_predownload";
        String DOWNLOAD_ROUTE = "download_route";
        String DOWNLOAD_FAIL_REASON = "download_fail_reason";
        String PACKAGE_SIZE = "package_size";
        String TIME_COST = "time_cost";
        String DOWNLOAD_TYPE = "download_type";
        String MD5_CHECK = "md5_check";
        // REPORT_STAUTS is spelled report_stauts and shares that value with PRELOAD_REPORT_STAUTS.
        // It is a separate field from REPORT_STATUS, whose value is report_status, so picking the
        // wrong constant sends the data under a different name.
        String REPORT_STAUTS = "report_stauts";
        String DELETE_REASON = "delete_reason";
        String DOWNLOAD_TIME_AGO = "download_time_ago";
        String PRELOAD_ERROR_CODE = "error_code";
        String PRELOAD_REPORT_STAUTS = "report_stauts";
        String INSTALL_QUERY_TYPE = "install_query_type";
        String PKG_RESOURCE = "pkg_resource";
        String IS_CODE_PACKAGE_EXIST = "is_code_package_exist";
        String CODE_PACKAGE_SIZE = "code_package_size";
        String IS_TIMEOUT = "is_timeout";
        String SCENE_TYPE = "scene_type";
        String AD_JUMP_TYPE = "ad_jump_type";
        String AD_NUM = "ad_num";
        String AD_ARRIVE_WAY = "ad_arrive_way";
        // AD_MOD_IDX reports as mod_idx and AD_MOD_ID as mod_id, without the ad_ prefix their
        // constant names suggest.
        String AD_MOD_IDX = "mod_idx";
        String ZTID = "ztid";
        String WHOLE_AD_TYPE = "whole_ad_type";
        String IS_VIEW = "is_view";
        String TRACE_ID = "trace_id";
        String PAGE_ID = "page_id";
        String AD_MOD_ID = "mod_id";
        String AD_PLAYMODE = "ad_playmode";
        String AD_REQUEST_ID = "ad_request_id";
        String AD_RETURN_NUM = "ad_return_num";
        String AD_TERMINAL_REPORT_PARAM = "ad_terminal_report_params";
        String TOSTORE_ERROR_TYPE = "tostore_error_type";
        String AD_GROUP_ID = "ad_group_id";
        String INSTALL_TYPE = "install_type";
        String FILE_NUMBER = "file_number";
        String PACKAGE_NUM = "package_num";
        String AD_FLUSH_NUM = "ad_flush_num";
        String AD_ACTION_TYPE = "ad_action_type";
        String AD_WINDOW = "ad_window";
        String AD_IS_BIDDING = "ad_is_bidding";
        String DEEPLINK_ERROR_TYPE = "deeplink_error_type";
        String UN_POPUP_TYPE = "un_popup_type";
        String ISIN_WHITELIST = "isin_whitelist";
        String INSTALL_ROUTE = "install_route";
        String AD_POPUP_STATU = "ad_popup_statu";
        String MARKET_NAME = "market_name";
        String BANNER_STATUS = "banner_status";

        String ELEMENT_LVTM = "ad_element_lvtm";
        String FAIL_REASON = "fail_reason";
        String WXA_APP_ID = "wxa_app_id";
    }

    /**
     * 清理文件原因
     */
    @IntDef(value = {
            DeleteReason.TIME_EXPIRED, DeleteReason.OUT_SIZE,
            DeleteReason.MD5_CHANGED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeleteReason {
        // Cleanup reasons are numbered from 1, with no zero member. A new reason needs a fresh
        // number and an entry in the IntDef list above.
        int TIME_EXPIRED = 1;
        int OUT_SIZE = 2;
        int MD5_CHANGED = 3;
    }

    /**
     * 下载状态
     */
    @StringDef(value = {
            DownloadStatus.START, DownloadStatus.PAUSE,
            DownloadStatus.CONTINUE, DownloadStatus.FAIL, DownloadStatus.FINISH
    })
    public @interface DownloadStatus {
        // This group has no @Retention, so the annotation gets the default CLASS retention and
        // stays in class files. Lint checks it the same way as the SOURCE groups.
        String START = "start";
        String FAIL = "fail";
        String PAUSE = "pause";
        String CONTINUE = "continue";
        String FINISH = "finish";
    }

    /**
     * 数据上报阶段
     */
    @IntDef(value = {
            ReportReason.UNKNOWN, ReportReason.SEND_REQ,
            ReportReason.PRODUCT_STRATEGY, ReportReason.SEND_REQ,
            ReportReason.RECEIVE_RESP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportReason {
        // The values are not contiguous: UNKNOWN is -1 and RECEIVE_RESP is 5, with nothing at 0, 3
        // or 4. Compare against these constants rather than treating them as a range or an array
        // index.
        int UNKNOWN = -1;
        int SEND_REQ = 1;
        int PRODUCT_STRATEGY = 2;
        int RECEIVE_RESP = 5;
    }

    @IntDef(value = {
            DownloadRoute.P2P, DownloadRoute.LOCAL,DownloadRoute.YYB_SDK
    })
    public @interface DownloadRoute {
        // Route codes run from 1 to 3 with no zero member, so an int field left at its default of
        // 0 holds a value outside this set.
        int P2P = 1;
        int LOCAL = 2;
        int YYB_SDK = 3;
    }

    @IntDef(value = {
            IsAppInstall.UNINSTALL, IsAppInstall.INSTALL
    })
    public @interface IsAppInstall {
        // 0 means not installed and 1 means installed, the usual mapping of a flag read as an int.
        int UNINSTALL = 0;
        int INSTALL = 1;
    }

    @IntDef(value = {
            OpenAppResult.SUCCESS, OpenAppResult.FAIL
    })
    public @interface OpenAppResult {
        // Failure here is 2, while OpenMiniCommon uses 0 for failure. Do not map a result from one
        // group into the other by number.
        int SUCCESS = 1;
        int FAIL = 2;
    }
    @IntDef(value = {
            OpenMiniType.UNKNOWN, OpenMiniType.MINIPROGRAM,
            OpenMiniType.MINIGAME, OpenMiniType.MINIPROGRAM_INLINE,
            OpenMiniType.MINIGAME_INLINE, OpenMiniType.NATIVE_PAGE
    })
    public @interface OpenMiniType {
        // UNKNOWN is 0, the default of an unset int field, so a type that was never assigned reads
        // as UNKNOWN. The _INLINE variants, 3 and 4, are separate from their plain forms, 1 and 2.
        int UNKNOWN = 0;
        int MINIPROGRAM = 1;
        int MINIGAME = 2;
        int MINIPROGRAM_INLINE = 3;
        int MINIGAME_INLINE = 4;
        int NATIVE_PAGE = 5;
    }


    @IntDef(value = {
            SceneType.UNKNOWN, SceneType.NATIVE, SceneType.H5
    })
    public @interface SceneType {
        // UNKNOWN is -1 and NATIVE is 0, so an int field left at its default reads as NATIVE, not
        // UNKNOWN. Assign UNKNOWN explicitly when the scene is not known.
        int UNKNOWN = -1;
        int NATIVE = 0;
        int H5 = 1;
    }

    /**
     * 预加载结果
     */
    @IntDef(value = {
            PreloadInlineResult.UNKNOWN, PreloadInlineResult.PRELOAD_OK,
            PreloadInlineResult.PRELOAD_ALREADYPRELOADED, PreloadInlineResult.PRELOAD_FAIL,
            PreloadInlineResult.PRELOAD_HITFREQUENCYLIMIT, PreloadInlineResult.PRELOAD_NOTLOADDYNAMICPKG,
            PreloadInlineResult.PRELOAD_FAILMINIGAMENOTSUPPORTED
    })
    public @interface PreloadInlineResult {
        /**错误类型
         * PRELOAD_OK 预下载接口调用成功
         * PRELOAD_ALREADYPRELOADED 已预下载过该小程序游戏相关资源
         * PRELOAD_FAIL 其他原因导致的预下载未成功
         * PRELOAD_HITFREQUENCYLIMIT 达到预下载次数限制
         * PRELOAD_NOTLOADDYNAMICPKG 未下载最新版本的动态库，不能进行预加载
         * PRELOAD_FAILMINIGAMENOTSUPPORTED appId 无效或者不是小游戏
         */
        int UNKNOWN = 0;
        // Only 1 stands for a successful call, 2 through 6 are the other outcomes described above,
        // and 0 lies outside them as UNKNOWN.
        int PRELOAD_OK = 1;
        int PRELOAD_ALREADYPRELOADED = 2;
        int PRELOAD_FAIL = 3;
        int PRELOAD_HITFREQUENCYLIMIT = 4;
        int PRELOAD_NOTLOADDYNAMICPKG = 5;
        int PRELOAD_FAILMINIGAMENOTSUPPORTED = 6;
    }
    @IntDef(value = {
            PreloadEnvironmentType.OUT_LINE,
            PreloadEnvironmentType.IN_LINE
    })
    public @interface PreloadEnvironmentType {
        // OUT_LINE is 1 and IN_LINE is 2. There is no zero member, so an unset int field is
        // outside this set.
        int OUT_LINE = 1;
        int IN_LINE = 2;
    }

    /**
     * Member values run from 1 to 5. The IntDef list names them in a different order, which does
     * not matter because lint checks membership only.
     */
    @IntDef(value = {
            DownloadMiniStatus.START, DownloadMiniStatus.FINISH,
            DownloadMiniStatus.CONTINUE, DownloadMiniStatus.RETRY,
            DownloadMiniStatus.DOWNLOADING
    })
    public @interface DownloadMiniStatus {

        /**
         * 微信开始下载主包
         */
        int START = 1;
        /**
         * 微信完成下载主包
         */
        int FINISH = 2;
        /**
         * 微信重试下载主包
         */
        int RETRY = 3;
        /**
         * 微信继续下载主包
         */
        int CONTINUE = 4;
        /**
         * 微信正在下载主包
         */
        int DOWNLOADING = 5;
    }

    @IntDef(value = {
            PackageType.MINI_PROGRAM, PackageType.MINI_GAME
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PackageType {
        // The values 1 and 2 match OpenMiniType's MINIPROGRAM and MINIGAME, but the two groups are
        // declared separately and lint does not treat them as interchangeable types.
        int MINI_PROGRAM = 1;
        int MINI_GAME = 2;
    }

    @IntDef(value = {
            DownloadFailReason.REASON_MD5_INVALID, DownloadFailReason.REASON_404,
            DownloadFailReason.REASON_NET_ERROR, DownloadFailReason.REASON_UNKNOWN,
            DownloadFailReason.REASON_HAS_DOWNLOADED
    })
    public @interface DownloadFailReason {
        // 0 is the catch-all, so an int field left at its default reports as REASON_UNKNOWN.
        int REASON_UNKNOWN = 0;//其他、未知原因
        int REASON_MD5_INVALID = 1;// md5错误
        int REASON_404 = 2;// 404
        int REASON_NET_ERROR = 3;//网络错误
        int REASON_HAS_DOWNLOADED = 4; // 之前下载过
    }

    @IntDef(value = {
            ReportStatus.REQ_NORMAL, ReportStatus.REQ_SCENE_ERROR,
            ReportStatus.REQ_NET_ERROR, ReportStatus.RESP_NORMAL,
            ReportStatus.RESP_NO_AD, ReportStatus.RESP_AMS_ERROR,
            ReportStatus.RESP_ERROR
    })
    public @interface ReportStatus {
        // Codes 1 to 3 describe the request and 4 to 7 the response, so status >= RESP_NORMAL
        // separates the two phases. For example, 3 is a request-side network error and 6 is a
        // response-side error.
        int REQ_NORMAL = 1;//请求正常
        int REQ_SCENE_ERROR = 2;//场景错误
        int REQ_NET_ERROR = 3;//网络错误
        int RESP_NORMAL = 4;//返回正常
        int RESP_NO_AD = 5;//返回为空
        int RESP_AMS_ERROR = 6;//返回错误
        int RESP_ERROR = 7;//客户端解析错误
    }
    @StringDef(value = {
            DownloadPre.PRE_DOWNLOAD, DownloadPre.NOT_PRE_DOWNLOAD
    })
    public @interface DownloadPre {
        // The flags are the strings "1" and "0", not ints, so compare them with equals rather than
        // ==, and do not pass an int 1 where a DownloadPre is expected.
        String PRE_DOWNLOAD = "1";  // 预下载
        String NOT_PRE_DOWNLOAD = "0"; //不预下载
    }

    @StringDef(value = {
            InstallRoute.AUTO, InstallRoute.MANUL
    })
    public @interface InstallRoute {
        // This uses the same "1" and "0" string form as DownloadPre. The member name MANUL must be
        // used as written.
        String AUTO = "1";  // 自动安装
        String MANUL = "0"; // 手动安装
    }

    @StringDef(value = {
            InstallStatus.SUCCESS, InstallStatus.FAIL,
            InstallStatus.FINISH
    })
    public @interface InstallStatus {
        // The values are lowercase words, so matching on them is case sensitive.
        String SUCCESS = "success"; //成功
        String FAIL = "fail"; // 失败
        String FINISH = "finish"; //完成
    }

    @IntDef(value = {
            OpenMiniCommon.FAILURE, OpenMiniCommon.SUCCESS
    })
    public @interface OpenMiniCommon {
        // 0 means failure, so an int field left at its default reads as FAILURE until SUCCESS is
        // set.
        int FAILURE = 0;
        int SUCCESS = 1;
    }

    @IntDef(value = {
            WXUnMatchReason.NOT_INSTALLED, WXUnMatchReason.UNSUPPORTED_VERSION,
            WXUnMatchReason.OTHER
    })
    public @interface WXUnMatchReason {
        // Numbering starts at 1. OTHER, with value 3, covers any cause that is neither of the
        // first two.
        int NOT_INSTALLED = 1;
        int UNSUPPORTED_VERSION = 2;
        int OTHER = 3;
    }

    @IntDef(value = {
            WxSDKMethod.NO_NEED_REPORT, WxSDKMethod.PRELOAD_ENV,
            WxSDKMethod.PRELOAD_PACKAGE, WxSDKMethod.OPEN_MINI_PROGRAM
    })
    public @interface WxSDKMethod {
        // 0 means nothing is reported, so a field left unset opts out. Values 1 to 3 name which
        // SDK call is being reported.
        int NO_NEED_REPORT = 0;//默认值，不需要上报
        int PRELOAD_ENV = 1;
        int PRELOAD_PACKAGE = 2;
        int OPEN_MINI_PROGRAM = 3;
    }

    @IntDef(value = {
            BooleanStatus.FALSE, BooleanStatus.TRUE
    })
    public @interface BooleanStatus {
        // False maps to 0 and true to 1, so a boolean b converts as b ? TRUE : FALSE, and any
        // other int falls outside the set.
        int FALSE = 0;
        int TRUE = 1;
    }

    @IntDef(value = {
            UNPopupType.IGNORE_BY_IGNORE_WHITE_LIST, UNPopupType.IGNORE_BY_HIT_WHITE_LIST,
            UNPopupType.IGNORE_BY_POPUP_BEFORE
    })
    public @interface UNPopupType {
        // Each of the values 1 to 3 names a reason no popup was shown. There is no zero member, so
        // an unset int is outside the set.
        int IGNORE_BY_IGNORE_WHITE_LIST = 1;
        int IGNORE_BY_HIT_WHITE_LIST = 2;
        int IGNORE_BY_POPUP_BEFORE = 3;
    }
}
