/*
 * Builds login-diagnosis reports and sends each one as an "Event_Login" user event through
 * LoginReport. Each report method other than reportLoginEvent builds a flat list of alternating
 * key and value strings. The list always starts with LoginModule "1" and one EventType code, and
 * the method passes it to reportLoginEvent. Numeric login types become report codes through
 * getReportLoginType. In most events the Source field records whether LoginConfig currently has
 * QUIC in use. The only shared state is a static flag that lets just the first call to
 * reportFristRefreshFinish produce a report.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.text.TextUtils;

class ReportHandler {

    /////////////////////////////// 常量定义 begin ///////////////////////////////
    public static final String HTTP = "quic:0";
    public static final String QUIC = "quic:1";
    public static final String LOGIN_QUICK = "quick:1";
    public static final String LOGIN_NORMAL = "quick:0";
    public static final String REPORT_EVENT_NAME_NX_LOGIN = "Event_Login"; //登录诊断
    /**
     * EventType codes. Each report method sends exactly one of them, so the code tells which login
     * stage produced the event.
     */
    public static final String REPORT_EVENT_TYPE_LOGIN_START = "1";
    public static final String REPORT_EVENT_TYPE_LOGIN_AUTH_FINISH = "2";
    public static final String REPORT_EVENT_TYPE_LOGIN_FINISH = "3";
    public static final String REPORT_EVENT_TYPE_REFRESH_START = "4";
    public static final String REPORT_EVENT_TYPE_REFRESH_FINISH = "5";
    public static final String REPORT_EVENT_TYPE_LOGOUT_START = "6";
    public static final String REPORT_EVENT_TYPE_LOGOUT_FINISH = "7";
    public static final String REPORT_EVENT_TYPE_CLOUD_SWITCH = "8";
    public static final String REPORT_EVENT_TYPE_MIGRATION_START = "9";
    public static final String REPORT_EVENT_TYPE_MIGRATION_FINISH = "10";
    public static final String REPORT_EVENT_TYPE_REFRESH_CODE = "11";
    public static final String REPORT_EVENT_TYPE_FRIST_REFRESH_SUCCESS = "12";
    public static final String REPORT_EVENT_TYPE_LOGIN_AUTH_START = "13";
    public static final String REPORT_EVENT_TYPE_FRIST_REFRESH_DELAYED = "14";
    public static final String REPORT_EVENT_TYPE_QUICK_LOGIN_START = "15";
    public static final String REPORT_EVENT_TYPE_QUICK_LOGIN_FINISH = "16";
    public static final String REPORT_EVENT_TYPE_REFRESH_ALL_LOCAL = "17";
    public static final String REPORT_EVENT_TYPE_CLEAR_LOCAL = "18";
    public static final String REPORT_EVENT_TYPE_ALARM_NULL = "19";
    public static final String LOGIN_MODULE_NX = "1";
    /**
     * Keys of the key/value pairs. Source carries different data depending on the event: the
     * transport flag, the refresh mode, a delay distance or a local status.
     */
    private static final String REPORT_EVENT_TYPE = "EventType";
    private static final String REPORT_LOGIN_MODULE = "LoginModule";
    private static final String REPORT_LOGIN_TYPE = "LoginType";
    private static final String REPORT_LOGIN_SOURCE = "Source";
    private static final String REPORT_TOTAL_TIME = "TotalTime";
    private static final String REPORT_ERROR_CODE = "ErrorCode";
    private static final String REPORT_ERROR_MSG = "ErrorMsg";
    private static final String REPORT_LOGIN_MODE = "LoginMode";

    /**
     * Source values sent by reportOnRefreshStart.
     */
    public static final String REFRESH_AUTO = "1";  //自动刷新
    public static final String REFRESH_MANUAL = "2";   //手动刷新
    /**
     * Report login-type codes; getReportLoginType produces these same strings.
     */
    public static final String LOGIN_TYPE_NONE = "0"; //匿名
    public static final String LOGIN_TYPE_QQ = "1"; //登录类型：QQ
    public static final String LOGIN_TYPE_WX = "2";  //登录类型：微信


    /////////////////////////////// 变量定义 begin ///////////////////////////////
    /**
     * 只上报一次fristrefresh结果
     */
    private static boolean mFrisrValidRefreshFinishFlag = true;

    /**
     * All members are static, so instances hold no state and the constructor does nothing.
     */
    public ReportHandler() {

    }

    /**
     * 清除本地登录态上报
     */
    public static void reportClearLocal() {
        // Carries only the module and the event type, with no login type or error fields.
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_CLEAR_LOCAL);
    }

    /**
     * 未获取到登录态
     */
    public static void reportAlarmNull() {
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_ALARM_NULL);
    }

    public static void reportFristRefreshFinish(int loginType, int retCode, String sErrMsg) {
        // The static flag starts true and is cleared before the first report. Later calls in the
        // same process return here without reporting, whatever their result code.
        if (!mFrisrValidRefreshFinishFlag) {
            return;
        }
        mFrisrValidRefreshFinishFlag = false;
        // A null or empty message is sent as a single space here, as in reportOnAuthFinish and
        // reportRefreshFinishCode. The other finish reports send null as "" and pass an empty
        // string through unchanged.
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_FRIST_REFRESH_SUCCESS,
                REPORT_LOGIN_TYPE, getReportLoginType(loginType),
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, TextUtils.isEmpty(sErrMsg) ? " " : sErrMsg
        );
    }

    /**
     * apsParams must be laid out as key, value, key, value. The array is forwarded unchanged
     * together with the fixed event name "Event_Login".
     */
    public static void reportLoginEvent(String... apsParams) {
        LoginReport.reportUserEvent(REPORT_EVENT_NAME_NX_LOGIN, apsParams);
    }

    /**
     * LoginMode is sent as its decimal string, and the elapsed totalTime goes under TotalTime.
     */
    public static void reportOnAuthFinish(int loginType, int LoginMode, int retCode, String sErrMsg, long totalTime) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_LOGIN_AUTH_FINISH,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_TOTAL_TIME, String.valueOf(totalTime),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, TextUtils.isEmpty(sErrMsg) ? " " : sErrMsg,
                REPORT_LOGIN_MODE, String.valueOf(LoginMode)
        );
    }

    /**
     * Here the timeout, not an elapsed time, is sent under the TotalTime key.
     */
    public static void reportOnAuthStart(int loginType, int LoginMode, long timeOut) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_LOGIN_AUTH_START,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_TOTAL_TIME, String.valueOf(timeOut),
                REPORT_LOGIN_MODE, String.valueOf(LoginMode));
    }

    public static void reportOnLoginFinish(int loginType, int LoginMode, int retCode, String sErrMsg, long totalTime, boolean bQuickLogin) {
        // Quick logins go to event 16 through reportOnQuickLoginFinish, which drops the passed
        // LoginMode and uses the fixed mode 2. All other logins send event 3 with the caller's
        // mode.
        if (bQuickLogin) {
            reportOnQuickLoginFinish(loginType, retCode, sErrMsg, totalTime);
            return;
        }
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_LOGIN_FINISH,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_TOTAL_TIME, String.valueOf(totalTime),
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, sErrMsg == null ? "" : sErrMsg,
                REPORT_LOGIN_MODE, String.valueOf(LoginMode));
    }

    public static void reportOnLoginStart(int loginType, int LoginMode) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_LOGIN_START,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_LOGIN_MODE, String.valueOf(LoginMode));
    }

    public static void reportOnLogoutFinish(int loginType, int retCode, String sErrMsg, long totalTime) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_LOGOUT_FINISH,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_TOTAL_TIME, String.valueOf(totalTime),
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, sErrMsg == null ? "" : sErrMsg);
    }

    public static void reportOnLogoutStart(int loginType) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_LOGOUT_START,
                REPORT_LOGIN_TYPE, LBSLoginType);
    }

    /**
     * Login mode is always reported as "2" for quick login, both here and in
     * reportOnQuickLoginStart.
     */
    public static void reportOnQuickLoginFinish(int loginType, int retCode, String sErrMsg, long totalTime) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_QUICK_LOGIN_FINISH,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_TOTAL_TIME, String.valueOf(totalTime),
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, sErrMsg == null ? "" : sErrMsg,
                REPORT_LOGIN_MODE, String.valueOf(2)
        );
    }

    public static void reportOnQuickLoginStart(int loginType) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_QUICK_LOGIN_START,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_LOGIN_MODE, String.valueOf(2));
    }

    /**
     * Source here carries the distance as a decimal string instead of the transport flag.
     */
    public static void reportOnRefreshDelayed(long distance) {
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_FRIST_REFRESH_DELAYED,
                REPORT_LOGIN_SOURCE, String.valueOf(distance));
    }

    public static void reportOnRefreshFinish(int loginType, int retCode, String sErrMsg, long totalTime) {
        String LBSLoginType = getReportLoginType(loginType);
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_REFRESH_FINISH,
                REPORT_LOGIN_TYPE, LBSLoginType,
                REPORT_TOTAL_TIME, String.valueOf(totalTime),
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, sErrMsg == null ? "" : sErrMsg);
    }

    public static void reportOnRefreshStart(int loginType, int from) {
        String LBSLoginType = getReportLoginType(loginType);
        // A from value of 2 gives Source "1" (REFRESH_AUTO). Any other value, for example 0 or 1,
        // gives "2" (REFRESH_MANUAL).
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_REFRESH_START,
                REPORT_LOGIN_SOURCE, (from != 2) ? REFRESH_MANUAL : REFRESH_AUTO,
                REPORT_LOGIN_TYPE, LBSLoginType);
    }

    /**
     * Sends the refresh result as event 11 with no TotalTime field. An empty or null message
     * becomes a single space.
     */
    public static void reportRefreshFinishCode(int loginType, int retCode, String sErrMsg) {
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_REFRESH_CODE,
                REPORT_LOGIN_TYPE, getReportLoginType(loginType),
                REPORT_ERROR_CODE, String.valueOf(retCode),
                REPORT_LOGIN_SOURCE, LoginConfig.isUseQUIC() ? QUIC : HTTP,
                REPORT_ERROR_MSG, TextUtils.isEmpty(sErrMsg) ? " " : sErrMsg);
    }

    public static void reportRefreshLocal(int status) {
        // Source carries the given status number as a decimal string.
        reportLoginEvent(REPORT_LOGIN_MODULE, LOGIN_MODULE_NX,
                REPORT_EVENT_TYPE, REPORT_EVENT_TYPE_REFRESH_ALL_LOCAL,
                REPORT_LOGIN_SOURCE, String.valueOf(status));
    }

    public static String getReportLoginType(int loginType) {
        //登录类型 2:微信 1:QQ 0:匿名
        String LBSLoginType;
        // Maps 1 to "2", 0 to "1", and every other value, for example 2 or -1, to "0". The inline
        // comment reads these outputs as WeChat, QQ and anonymous.
        if (loginType == 1) {
            LBSLoginType = "2";
        } else if (loginType == 0) {
            LBSLoginType = "1";
        } else { //匿名
            LBSLoginType = "0";
        }

        return LBSLoginType;
    }
}
