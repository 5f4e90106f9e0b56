/*
 * Builds developer report events for in-player, reward, pause and splash ads and sends each one
 * through startReport to QAdDevReport.report. Every event map carries an "ad_event" entry holding
 * a QAdDevEvent built with the event name, reportSample false and reportHost "0", plus string or
 * integer dimensions keyed by ReportKey constants. Most entry points return at once when
 * sInquireVrReportEnable is false. The annotation interfaces group the allowed event names and
 * coded values so that lint can check the String and int arguments.
 */
package com.tencent.qqlive.qadutils.devreport;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 站内广告上报测试
 */
public class OVBInsideDevReport {

    public static final String                TAG                     = "OVBInsideDevReport";
    /**
     * Read once from config when the class is initialized; as a static final it cannot change
     * while the class is loaded, so a later change to the config value is not seen by these
     * methods.
     */
    private static final boolean sInquireVrReportEnable = QAdInsideVideoConfig.sInquireVrReportEnable.get();


    /**
     * 定义调用激励广告激励弹窗方法上报流程
     */
    @StringDef({
            RewardAdReportType.QAD_REWARD_CALL,
            RewardAdReportType.QAD_REWARD_PAY_INFO_RESPONSE,
            RewardAdReportType.QAD_REWARD_PANEL_SHOW,
            RewardAdReportType.QAD_REWARD_PANEL_HIDE,
            RewardAdReportType.QAD_REWARD_PANEL_CLICK,
            RewardAdReportType.QAD_REWARD_GET_VINFO,
            RewardAdReportType.QAD_REWARD_H5_PANEL_SHOW,
            RewardAdReportType.QAD_REWARD_H5_PANEL_HIDE,
            RewardAdReportType.QAD_REWARD_H5_PANEL_CLICK,
            RewardAdReportType.QAD_INSIDE_CLICK,
            RewardAdReportType.QAD_PAY_REQUEST_PARAMS_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardAdReportType {
        // Event names sent as the adEvent of reward flow reports; the values are the strings the
        // report receives, so renaming one changes the reported event.
        String QAD_REWARD_CALL                  = "reward_call";
        String QAD_REWARD_PAY_INFO_RESPONSE     = "reward_pay_info_response";
        String QAD_REWARD_PANEL_SHOW            = "reward_panel_show";
        String QAD_REWARD_PANEL_HIDE            = "reward_panel_hide";
        String QAD_REWARD_PANEL_CLICK           = "reward_panel_click";
        String QAD_REWARD_GET_VINFO             = "reward_get_vinfo";
        String QAD_REWARD_H5_PANEL_SHOW         = "reward_h5_panel_show";
        String QAD_REWARD_H5_PANEL_HIDE         = "reward_h5_panel_hide";
        String QAD_REWARD_H5_PANEL_CLICK        = "reward_h5_panel_click";
        String QAD_INSIDE_CLICK                 = "inside_ad_click";
        String QAD_PAY_REQUEST_PARAMS_ERROR     = "pay_request_params_error";
    }


    /**
     * 定义播放器内置广告上报流程
     */
    @StringDef({
            InsideAdReportType.QAD_INSIDE_CONTEXT_TYPE,
            InsideAdReportType.QAD_CALL_PRE_AD_MEDIA_OPEN,
            InsideAdReportType.QAD_CALL_MEDIA_OPEN_COMPLETE,
            InsideAdReportType.QAD_PAUSE_AD_STATUS,
            InsideAdReportType.QAD_PRE_AD_STATUS,
            InsideAdReportType.QAD_MID_AD_STATUS,
            InsideAdReportType.QAD_POST_AD_STATUS,
            InsideAdReportType.QAD_PLAYER_GET_VINFO_RESPONSE,
            InsideAdReportType.QAD_HANDLER_PRE_AD_PARAMS_INVALID,
            InsideAdReportType.QAD_POST_AD_PREPARE,
            InsideAdReportType.QAD_POST_AD_COMPELTE,
            InsideAdReportType.QAD_CLICK_VIDEO_IN_COUNT_DOWN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface InsideAdReportType {
        // Event names for in-player ad reports; QAD_POST_AD_COMPELTE keeps its spelling as
        // declared and maps to "qad_post_ad_complete".
        String QAD_INSIDE_CONTEXT_TYPE                      = "inside_context_type";
        String QAD_CALL_PRE_AD_MEDIA_OPEN                   = "call_pre_ad_media_open";
        String QAD_CALL_MEDIA_OPEN_COMPLETE                 = "call_media_open_complete";
        String QAD_PAUSE_AD_STATUS                          = "pause_ad_status";
        String QAD_PRE_AD_STATUS                            = "pre_ad_status";
        String QAD_MID_AD_STATUS                            = "mid_ad_status";
        String QAD_POST_AD_STATUS                           = "post_ad_status";
        String QAD_PLAYER_GET_VINFO_RESPONSE                = "player_get_vinfo_response";
        String QAD_HANDLER_PRE_AD_PARAMS_INVALID            = "handler_pre_ad_params_invalid";
        String QAD_POST_AD_PREPARE                          = "qad_post_ad_prepare";
        String QAD_POST_AD_COMPELTE                         = "qad_post_ad_complete";
        String QAD_CLICK_VIDEO_IN_COUNT_DOWN                = "click_video_in_count_down";
    }

    /**
     * 闪屏广告上报事件
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashAdReportType {
        /**
         * The only splash event, used by reportSplashAdSwitchBackInner.
         */
        String QAD_SPLASH_SWITCH_BACK = "splash_ad_switch_back";
    }

    /**
     * 内置广告状态
     */
    @StringDef({
            InsideAdStatus.QAD_OPEN,
            InsideAdStatus.QAD_PREPARED,
            InsideAdStatus.QAD_START
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface InsideAdStatus {
        // Stage codes for in-player ads, sent as strings under KEY_INSIDE_AD_STATUS by
        // reportPreAdStatus, reportMidAdStatus and reportPostAdStatus.
        String QAD_OPEN = "1";
        String QAD_PREPARED = "2";
        String QAD_START = "3";
    }

    /**
     * 暂停广告上报事件
     */
    @StringDef({
            PauseAdReportType.PAUSE_IMG_ATTACH_TO,
            PauseAdReportType.PAUSE_IMG_ADD_VIEW,
            PauseAdReportType.PAUSE_IMG_ADD_VIEW_REALLY,
            PauseAdReportType.PAUSE_IMG_HANDLE_RESPONSE,
            PauseAdReportType.PAUSE_IMG_ORIGIN_EXPOSE,
            PauseAdReportType.PAUSE_IMG_VALID_EXPOSE,
            PauseAdReportType.PAUSE_SET_DATA_TO_VIEW,
            PauseAdReportType.PAUSE_INVOKE_SUCCESS,
            PauseAdReportType.IS_MVVM_IMG_PAUSE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdReportType {
        // Event names for pause ad reports; PAUSE_IMG_ADD_VIEW_REALLY and PAUSE_INVOKE_SUCCESS are
        // also used as parameter keys holding 1 or 0.
        String PAUSE_IMG_ATTACH_TO          = "pause_img_attach_to";
        String PAUSE_IMG_ADD_VIEW           = "pause_img_add_view";
        String PAUSE_IMG_ADD_VIEW_REALLY    = "pause_img_add_view_really";
        String PAUSE_IMG_HANDLE_RESPONSE    = "pause_img_handle_response";
        String PAUSE_IMG_ORIGIN_EXPOSE      = "pause_img_origin_expose";
        String PAUSE_IMG_VALID_EXPOSE       = "pause_img_valid_expose";
        String PAUSE_SET_DATA_TO_VIEW       = "pause_set_data_to_view";
        String PAUSE_INVOKE_SUCCESS         = "pause_invoke_success";
        String IS_MVVM_IMG_PAUSE            = "is_mvvm_img_pause";
    }

    /**
     * 信息流广告点击类型
     */
    @StringDef({
            EidType.EID_TYPE_BANNER,
            EidType.EID_TYPE_WIDGET,
            EidType.EID_TYPE_POSTER,
            EidType.EID_TYPE_COUNTDOWN,
            EidType.EID_TYPE_RETURN,
            EidType.EID_TYPE_ACTION_BTN,
            EidType.EID_TYPE_MRAID,
            EidType.EID_TYPE_FULL_SCREEN,
            EidType.EID_TYPE_TOUCH
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EidType {
        // Click area names passed by callers of reportInsideAdClickReport and sent under
        // KEY_EID_TYPE.
        String EID_TYPE_BANNER = "banner";
        String EID_TYPE_WIDGET = "widget";
        String EID_TYPE_POSTER = "poster";
        String EID_TYPE_COUNTDOWN = "countDown";
        String EID_TYPE_RETURN = "return";
        String EID_TYPE_ACTION_BTN = "action_button";
        String EID_TYPE_MRAID = "marid";
        String EID_TYPE_FULL_SCREEN = "fullscreen";
        String EID_TYPE_TOUCH = "touch";
    }

    /**
     * 激励弹窗打开类型
     */
    @StringDef({
            PanelShowType.QAD_PANEL_SHOW_VIP,
            PanelShowType.QAD_PANEL_SHOW_SELF
    })
    public @interface PanelShowType {
        // Chosen by reportRewardAdPanelShow and reportRewardAdPanelHide: a true isQAdTag gives
        // "2", a false one gives "1".
        String QAD_PANEL_SHOW_VIP = "1";
        String QAD_PANEL_SHOW_SELF = "2";
    }

    /**
     * 广告类型
     */
    @StringDef({
            RewardMode.IS_NO_REWARD_AD,
            RewardMode.IS_REWARD_AD
    })
    public @interface RewardMode {
        // Built from a FinishCode by isRewardMode, or from a boolean by getRewardMode.
        String IS_NO_REWARD_AD = "1";
        String IS_REWARD_AD = "2";
    }

    /**
     * 暂停广告上报类型
     */
    @StringDef({
        PauseType.PAUSE_HAS_AD,
            PauseType.PAUSE_HAS_NO_AD
    })
    public @interface PauseType {
        // Chosen by reportPauseAdStatus from isOpenVrReport: true gives "1", false gives "2".
        String PAUSE_HAS_AD = "1";
        String PAUSE_HAS_NO_AD = "2";
    }

    /**
     * 获取支付信息结果
     */
    @IntDef({
            FinishCode.GET_PAY_STATUS_UNKNOW,
            FinishCode.GET_PAY_STATUS_SUCCESS,
            FinishCode.GET_PAY_STATUS_SHOULD_PAY,
            FinishCode.GET_PAY_STATUS_FAIL,
            FinishCode.GET_PAY_STATUS_NEED_REWARDED
    })
    public @interface FinishCode {
        // Integer results of the pay info request; reportPayInfoResponse sends the number as a
        // string.
        int GET_PAY_STATUS_UNKNOW = 0;              // 未知状态
        int GET_PAY_STATUS_SUCCESS = 1;             // 已经付费
        int GET_PAY_STATUS_SHOULD_PAY = 2;          // 需要付费
        int GET_PAY_STATUS_FAIL = 3;                // CGI失败
        int GET_PAY_STATUS_NEED_REWARDED = 4;       // 需要激励广告
    }

    /**
     * 闪屏广告切换时的前后台状态
     */
    @StringDef({
            BackgroundType.QAD_FRONT,
            BackgroundType.QAD_BACK_GROUND
    })
    public @interface BackgroundType {
        // Note the order: background is "1" and foreground is "2"; the value is sent under
        // KEY_SPLASH_AD_STATUS.
        String QAD_FRONT = "2";
        String QAD_BACK_GROUND = "1";

    }

    /**
     * splash广告是否加载完成
     */
    @StringDef({
            SplashAdType.SPLASH_HAS_AD_UNKNOWN,
            SplashAdType.SPLASH_HAS_AD
    })
    public @interface SplashAdType {
        // reportSplashAdSwitchBack always produces SPLASH_HAS_AD_UNKNOWN; only a direct call to
        // reportSplashAdSwitchBackInner with true produces SPLASH_HAS_AD.
        String SPLASH_HAS_AD_UNKNOWN = "1";
        String SPLASH_HAS_AD = "2";
    }
    /**
     * 广告上报需要的纬度
     */
    @StringDef({
            ReportKey.KEY_REWARD_MODE,
            ReportKey.KEY_PANEL_SHOW_TYPE,
            ReportKey.KEY_EID_TYPE,
            ReportKey.KEY_PAY_INFO_FINISH_CODE,
            ReportKey.KEY_VIDEO_INFO_PARAMS,
            ReportKey.KEY_USER_INFO_PARAMS,
            ReportKey.KEY_PAY_PARAMS_TYPE,
            ReportKey.KEY_SPLASH_TYPE,
            ReportKey.KEY_SPLASH_AD_STATUS,
            ReportKey.KEY_AUTO_PLAY_ON_COMPLETION,
            ReportKey.KEY_CONTEXT_IS_NULL,
            ReportKey.KEY_DETAIL_PAGE_CREATE,
            ReportKey.KEY_DETAIL_PAGE_DESTROY,
            ReportKey.KEY_INSIDE_CONTEXT_REPORT,
            ReportKey.KEY_CLICK_VIDEO_ITEM_DATA,
            ReportKey.KEY_CLICK_SWITCH_NEXT_VIDEO,
            ReportKey.KEY_PAUSE_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportKey {
        // Keys of the extra dimensions put beside "ad_event"; several of them, such as
        // KEY_DETAIL_PAGE_CREATE, are also sent as event names through reportInner.
        String KEY_REWARD_MODE = "ad_reward_mode";                                  // 广告类型
        String KEY_PANEL_SHOW_TYPE = "ad_panel_show_type";                          // 激励弹窗打开类型
        String KEY_EID_TYPE = "eid_type";                                           // 点击样式类型
        String KEY_PAY_INFO_FINISH_CODE = "pay_info_finish_code";                   // 支付信息结果值
        String KEY_VIDEO_INFO_PARAMS  = "video_info_params";                        // 视频信息参数
        String KEY_USER_INFO_PARAMS = "user_info_params";                           // 用户信息参数
        String KEY_PAY_PARAMS_TYPE = "pay_params_type";                             // 请求接口cgi时传参的类型
        String KEY_SPLASH_TYPE = "splash_ad_type";                                  // splash开屏广告是否可用
        String KEY_SPLASH_AD_STATUS = "splash_ad_status";                           // splash开屏广告的前后台状态
        String KEY_CONTEXT_IS_NULL = "qad_context_is_null";                         // 传入的Context是否为空
        String KEY_AUTO_PLAY_ON_COMPLETION = "auto_play_on_completion";             // 连播状态的上报
        String KEY_DETAIL_PAGE_CREATE = "detail_page_create";                       // 详情页创建
        String KEY_DETAIL_PAGE_DESTROY = "detail_page_destroy";                     // 详情页销毁
        String KEY_INSIDE_CONTEXT_REPORT = "inside_ad_context_report";              // 内置广告Context上报
        String KEY_CLICK_VIDEO_ITEM_DATA = "click_video_item_data";                 // 点击视频条目数据
        String KEY_CLICK_SWITCH_NEXT_VIDEO = "click_switch_next_video";             // 点击切换下一个视频
        String KEY_PAUSE_TYPE = "pause_ad_type";                                    // 暂停广告上报类型
        String KEY_INSIDE_AD_STATUS = "inside_ad_status";                           // 内置广告状态
    }

    /**
     * 内置广告的Context类型
     */
    @StringDef({
            ReportKey.KEY_INSIDE_AD_STATUS,
    })
    public @interface InsideAdContextType {
        // Coded values "1" and "2" for whether the ad context holds an Activity.
        String INSIDE_AD_CONTEXT_ACTIVITY = "1";                    // 当前内置广告包含Activity对象
        String INSIDE_AD_CONTEXT_APPLICATION = "2";                 // 当前内置广告不包含Activity对象
    }

    /**
     * Sends two dimensions derived from one code, for example code 4 gives ad_reward_mode "2" and
     * pay_info_finish_code "4", while code 3 gives "1" and "3".
     */
    public static void reportPayInfoResponse(@FinishCode int code) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(OVBInsideDevReport.RewardAdReportType.QAD_REWARD_PAY_INFO_RESPONSE)
                .reportSample(false)
                .reportHost("0")
                .build());
        params.put(ReportKey.KEY_REWARD_MODE, OVBInsideDevReport.isRewardMode(code));
        params.put(ReportKey.KEY_PAY_INFO_FINISH_CODE, String.valueOf(code));
        startReport(params);
    }

    /**
     * A true isQAdTag sends ad_panel_show_type "2" (QAD_PANEL_SHOW_SELF), and a false one sends
     * "1" (QAD_PANEL_SHOW_VIP).
     */
    public static void reportRewardAdPanelShow(boolean isQAdTag) {
       if (!sInquireVrReportEnable) {
           return;
       }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(OVBInsideDevReport.RewardAdReportType.QAD_REWARD_PANEL_SHOW)
                .reportSample(false)
                .reportHost("0")
                .build());
        String panelShowType = isQAdTag ? PanelShowType.QAD_PANEL_SHOW_SELF : PanelShowType.QAD_PANEL_SHOW_VIP;
        params.put(ReportKey.KEY_PANEL_SHOW_TYPE, panelShowType);
        startReport(params);
    }

    /**
     * Same mapping as reportRewardAdPanelShow, under the panel hide event.
     */
    public static void reportRewardAdPanelHide(boolean isQAdTag) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(OVBInsideDevReport.RewardAdReportType.QAD_REWARD_PANEL_HIDE)
                .reportSample(false)
                .reportHost("0")
                .build());
        String panelShowType = isQAdTag ? PanelShowType.QAD_PANEL_SHOW_SELF : PanelShowType.QAD_PANEL_SHOW_VIP;
        params.put(ReportKey.KEY_PANEL_SHOW_TYPE, panelShowType);
        startReport(params);
    }

    public static void reportRewardAdClick() {
        reportInner(RewardAdReportType.QAD_REWARD_PANEL_CLICK);
    }

    public static void reportRewardAdGetVInfo(@FinishCode int code) {
    }

    /**
     * Only GET_PAY_STATUS_NEED_REWARDED (4) maps to IS_REWARD_AD "2"; every other code, unknown
     * ones included, maps to "1".
     */
    public static String isRewardMode(@FinishCode int code) {
        return code == FinishCode.GET_PAY_STATUS_NEED_REWARDED ? RewardMode.IS_REWARD_AD : RewardMode.IS_NO_REWARD_AD;
    }

    /**
     * Boolean form of isRewardMode, used by the H5 panel reports.
     */
    public static String getRewardMode(boolean isRewardAd) {
        return isRewardAd ? RewardMode.IS_REWARD_AD : RewardMode.IS_NO_REWARD_AD;
    }

    public static void reportMediaComplete() {
        reportInner(InsideAdReportType.QAD_CALL_MEDIA_OPEN_COMPLETE);
    }

    public static void reportCallMediaOpen() {
        reportInner(InsideAdReportType.QAD_CALL_PRE_AD_MEDIA_OPEN);
    }

    /**
     * The pre, mid and post variants differ only in the event name passed to reportInsideAdInner;
     * the status string is sent unchanged.
     */
    public static void reportPreAdStatus(@InsideAdStatus String useStatus) {
        reportInsideAdInner(InsideAdReportType.QAD_PRE_AD_STATUS, useStatus);
    }

    public static void reportMidAdStatus(@InsideAdStatus String useStatus) {
        reportInsideAdInner(InsideAdReportType.QAD_MID_AD_STATUS, useStatus);
    }

    public static void reportPostAdStatus(@InsideAdStatus String useStatus) {
        reportInsideAdInner(InsideAdReportType.QAD_POST_AD_STATUS, useStatus);
    }

    public static void reportGetVInfoResponse() {
        reportInner(InsideAdReportType.QAD_PLAYER_GET_VINFO_RESPONSE);
    }

    /**
     * Sends ad_reward_mode "2" when isReward is true and "1" otherwise.
     */
    public static void reportRewardAdH5PanelShow(boolean isReward) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(RewardAdReportType.QAD_REWARD_H5_PANEL_SHOW)
                .reportSample(false)
                .reportHost("0")
                .build());
        String rewardMode = getRewardMode(isReward);
        params.put(ReportKey.KEY_REWARD_MODE, rewardMode);
        startReport(params);
    }

    public static void reportRewardAdH5PanelHide(boolean isReward) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(RewardAdReportType.QAD_REWARD_H5_PANEL_HIDE)
                .reportSample(false)
                .reportHost("0")
                .build());
        String rewardMode = getRewardMode(isReward);
        params.put(ReportKey.KEY_REWARD_MODE, rewardMode);
        startReport(params);
    }

    /**
     * Carries only the ad_event entry, with no extra dimension.
     */
    public static void reportRewardAdH5PanelClick() {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(RewardAdReportType.QAD_REWARD_H5_PANEL_CLICK)
                .reportSample(false)
                .reportHost("0")
                .build());
        startReport(params);
    }

    /**
     * insideAdStatus is converted to a string, so 3 is sent as "3" under KEY_INSIDE_AD_STATUS next
     * to the click area in eid_type.
     */
    public static void reportInsideAdClickReport(@EidType String eidType, int insideAdStatus) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(RewardAdReportType.QAD_INSIDE_CLICK)
                .reportSample(false)
                .reportHost("0")
                .build());
        params.put(ReportKey.KEY_EID_TYPE, eidType);
        params.put(ReportKey.KEY_INSIDE_AD_STATUS, String.valueOf(insideAdStatus));

        startReport(params);
    }

    /**
     * paramsType is expected to be a ParamsType value, "1" for vid or "2" for cid, and is sent
     * under pay_params_type.
     */
    public static void reportPayRequestParamsError(@ParamsType String paramsType) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(RewardAdReportType.QAD_PAY_REQUEST_PARAMS_ERROR)
                .reportSample(false)
                .reportHost("0")
                .build());
        params.put(ReportKey.KEY_PAY_PARAMS_TYPE, paramsType);

        startReport(params);
    }

    /**
     * Sends both parameter strings as given, plus qad_context_is_null as the string "true" or
     * "false" according to whether context is null.
     */
    public static void reportHandlePreAdParamInvalid(String userInfoParams, String videoInfoParams, Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(InsideAdReportType.QAD_HANDLER_PRE_AD_PARAMS_INVALID)
                .reportSample(false)
                .reportHost("0")
                .build());
        params.put(ReportKey.KEY_USER_INFO_PARAMS, userInfoParams);
        params.put(ReportKey.KEY_VIDEO_INFO_PARAMS, videoInfoParams);
        if (context == null) {
            params.put(ReportKey.KEY_CONTEXT_IS_NULL, "true");
        } else {
            params.put(ReportKey.KEY_CONTEXT_IS_NULL, "false");
        }
        startReport(params);
    }

    public static void reportQAdPostAdPrepare() {
        reportInner(InsideAdReportType.QAD_POST_AD_PREPARE);
    }

    public static void reportQAdPostAdComplete() {
        reportInner(InsideAdReportType.QAD_POST_AD_COMPELTE);
    }

    /**
     * 激励广告接口调用
     */
    public static void reportRewardAdCall() {
        reportInner(OVBInsideDevReport.RewardAdReportType.QAD_REWARD_CALL);
    }

    /**
     * Always passes false, so these reports carry splash_ad_type "1" (unknown).
     */
    public static void reportSplashAdSwitchBack(@BackgroundType String backgroundType) {
        reportSplashAdSwitchBackInner(backgroundType, false);
    }

    public static void reportSplashAdSwitchBackInner(String backgroundType, boolean isSplashAdType) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(SplashAdReportType.QAD_SPLASH_SWITCH_BACK)
                .reportSample(false)
                .reportHost("0")
                .build());
        params.put(ReportKey.KEY_SPLASH_AD_STATUS, backgroundType);
        // true gives "2" (SPLASH_HAS_AD) and false gives "1" (SPLASH_HAS_AD_UNKNOWN).
        String splashAdType = isSplashAdType ? SplashAdType.SPLASH_HAS_AD : SplashAdType.SPLASH_HAS_AD_UNKNOWN;
        params.put(ReportKey.KEY_SPLASH_TYPE, splashAdType);
        startReport(params);
    }

    /**
     * Shared body of the pre, mid and post status reports: the event name plus one status string
     * under KEY_INSIDE_AD_STATUS.
     */
    private static void reportInsideAdInner(@OVBInsideDevReport.InsideAdReportType String eventType, @OVBInsideDevReport.InsideAdStatus String insideAdStatus) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(eventType)
                .reportSample(false)
                .reportHost("0")
                .build());
        params.put(ReportKey.KEY_INSIDE_AD_STATUS, insideAdStatus);
        startReport(params);
    }

    /**
     * 不带自定义参数
     * @param reportKey 上报事件名
     */
    private static void reportInner(String reportKey) {
        // Shared path for events with no dimension beyond ad_event; every one-line report method
        // that calls it inherits this flag check.
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(reportKey)
                .reportSample(false)
                .reportHost("0")
                .build());
        startReport(params);
    }

    /**
     * Builds the map in three steps: ad_event, then the parsed order parameters, then
     * customParams. Because putAll overwrites, a key from customParams replaces the same parsed
     * key, and a parsed or custom key named "ad_event" would replace the event.
     */
    private static void reportPauseInner(@PauseAdReportType String eventType, @Nullable AdOrderItem item, @Nullable Map<String, Object> customParams) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("ad_event", new QAdDevEvent.Builder()
            .adEvent(eventType)
            .reportSample(false)
            .reportHost("0")
            .build());
        initPauseCommonReportParam(item, param);
        // A null or empty customParams adds nothing, as reportPauseAttachTo passes null.
        if (!AdCoreUtils.isEmpty(customParams)) {
            param.putAll(customParams);
        }
        startReport(param);
    }

    public static void reportPauseAttachTo(@Nullable AdOrderItem adOrderItem) {
        reportPauseInner(PauseAdReportType.PAUSE_IMG_ATTACH_TO, adOrderItem, null);
    }

    /**
     * No order item is passed, so only ad_event and the integer flag under
     * pause_img_add_view_really are sent: 1 when sameView is true, 0 otherwise.
     */
    public static void reportPauseAddView(boolean sameView) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(PauseAdReportType.PAUSE_IMG_ADD_VIEW_REALLY, sameView ? 1 : 0);
        reportPauseInner(PauseAdReportType.PAUSE_IMG_ADD_VIEW, null, param);
    }

    public static void reportPauseImgHandleResponse(@Nullable AdOrderItem adOrderItem) {
        reportPauseInner(PauseAdReportType.PAUSE_IMG_HANDLE_RESPONSE, adOrderItem, null);
    }

    /**
     * Reuses the pause_img_add_view_really key for isAdd, 1 or 0, under the valid expose event.
     */
    public static void reportPauseValidExpose(boolean isAdd) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(PauseAdReportType.PAUSE_IMG_ADD_VIEW_REALLY, isAdd ? 1 : 0);
        reportPauseInner(PauseAdReportType.PAUSE_IMG_VALID_EXPOSE, null, param);
    }

    /**
     * 暂停广告上报的公共参数
     */
    private static void initPauseCommonReportParam(@Nullable AdOrderItem adOrderItem, @NonNull HashMap<String, Object> param) {
        // Adds nothing for a null item or when the parser returns a map that AdCoreUtils.isEmpty
        // treats as empty, leaving param as it was.
        if (adOrderItem == null) {
            return;
        }
        // Picks a parser for this order item and asks it for report parameters with the argument
        // 9; the resulting string map is merged whole into param.
        Map<String, String> tempParam = VRParamParserFactory.createParser(adOrderItem).parseVRReportParams(9);
        if (AdCoreUtils.isEmpty(tempParam)) {
            return;
        }
        param.putAll(tempParam);
    }

    /**
     * PAUSE_SET_DATA_TO_VIEW上报
     */
    public static void reportPauseSetDataToView(@Nullable AdOrderItem adOrderItem, boolean result) {
        // result is sent as integer 1 or 0 under pause_invoke_success, together with the parsed
        // parameters of adOrderItem.
        HashMap<String, Object> param = new HashMap<>();
        param.put(PauseAdReportType.PAUSE_INVOKE_SUCCESS, result ? 1 : 0);
        reportPauseInner(PauseAdReportType.PAUSE_SET_DATA_TO_VIEW, adOrderItem, param);
    }

    /**
     * pauseType goes under KEY_INSIDE_AD_STATUS as given, while isOpenVrReport picks
     * pause_ad_type: true gives "1" and false gives "2".
     */
    public static void reportPauseAdStatus(String pauseType, boolean isOpenVrReport) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("ad_event", new QAdDevEvent.Builder()
            .adEvent(InsideAdReportType.QAD_PAUSE_AD_STATUS)
            .reportSample(false)
            .reportHost("0")
            .build());
        param.put(ReportKey.KEY_INSIDE_AD_STATUS, pauseType);
        String ad_upper_report_type = isOpenVrReport ? PauseType.PAUSE_HAS_AD : PauseType.PAUSE_HAS_NO_AD;
        param.put(ReportKey.KEY_PAUSE_TYPE, ad_upper_report_type);
        startReport(param);
    }

    public static void reportContinuousPlayOnCompletion() {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        // The event name here is the ReportKey constant "auto_play_on_completion", not an
        // InsideAdReportType value.
        param.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(ReportKey.KEY_AUTO_PLAY_ON_COMPLETION)
                .reportSample(false)
                .reportHost("0")
                .build());
        startReport(param);
    }

    /**
     * Detail page create and destroy, video item click and next video switch all reuse ReportKey
     * constants as event names through reportInner.
     */
    public static void reportDetailPageCreate() {
        reportInner(ReportKey.KEY_DETAIL_PAGE_CREATE);

    }

    public static void reportDetailPageDestroy() {
        reportInner(ReportKey.KEY_DETAIL_PAGE_DESTROY);

    }

    public static void reportClickVideoCountDown() {
        reportInner(InsideAdReportType.QAD_CLICK_VIDEO_IN_COUNT_DOWN);
    }

    public static void reportVideoItemDataClick() {
        reportInner(ReportKey.KEY_CLICK_VIDEO_ITEM_DATA);
    }

    public static void reportSwitchNextVideo() {
        reportInner(ReportKey.KEY_CLICK_SWITCH_NEXT_VIDEO);
    }

    /**
     * Sends a caller-named event with the given string parameters, after the same flag check as
     * the fixed reports.
     */
    public static void customReport(String reportName, Map<String, String> customParams) {
        if (!sInquireVrReportEnable) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // customParams is copied first and ad_event is put after it, so a custom key named
        // "ad_event" is always replaced by the built event.
        if (!Utils.isEmpty(customParams)) {
            params.putAll(customParams);
        }
        params.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(reportName)
                .reportSample(false)
                .reportHost("0")
                .build());
        startReport(params);
    }

    /**
     * 定义调用广告前贴片时vid和cid的类型
     */
    @StringDef({
            ParamsType.VID,
            ParamsType.CID,
    })
    public @interface ParamsType {
        // Coded values sent by reportPayRequestParamsError to say which request parameter is
        // involved.
        String VID = "1";
        String CID = "2";
    }

    /**
     * Single exit for every report in this class, so a change here affects all of them.
     */
    private static void startReport(HashMap<String, Object> param) {
        QAdDevReport.report(param);
    }
}
