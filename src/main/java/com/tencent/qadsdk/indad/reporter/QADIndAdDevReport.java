/*
 * Static builders for immersive independent-ad dev events. Each method puts every value in as a
 * string: ints through + "" and booleans as "1" or "0". It then adds an ad_event from
 * createReportEvent and sends the map through QAdDevReport. isEnableDevReport reads the config
 * switch, and the callers shown check it before reporting.
 */
package com.tencent.qadsdk.indad.reporter;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.util.HashMap;

/**
 * 独立按调参数上报
 *
 */
public class QADIndAdDevReport {

    /**
     * Booleans are reported as the strings "1" and "0", not as Boolean objects.
     */
    public @interface ParamValue {
        String IS_FIRST_REQUEST = "1";
        String IS_NOT_FIRST_REQUEST = "0";

        String IS_BUSY = "1";
        String IS_NOT_BUSY = "0";

        String SUCCESS = "1";
        String FAIL = "0";
    }

    /**
     * Some keys share a string: RESPONSE_STATE and INSERT_RESULT are both "result", and
     * REQUEST_IS_FRIST_SCREEN and IS_FIRST_REQUEST are both "isFirstRequest". Events are told
     * apart by ad_event.
     */
    public @interface ParamKey {
        String EXPOSURE_COUNT = "exposureCount";
        String EXPOSURE_AD_COUNT = "exposureAdCount"; // 当前已曝光广告量
        String PENDING_AD_COUNT = "pendingCount"; // 待插入队列广告量

        String IS_BUSY = "isBusy";

        // 发送请求事件参数
        String REQUEST_IS_FRIST_SCREEN = "isFirstRequest";
        // 收到回包事件参数
        String RESPONSE_STATE = "result";
        String RESPONSE_ERR = "err";
        String RESPONSE_AD_COUNT = "responseAdCount";

        // 尝试插入广告事件参数
        String IS_FIRST_REQUEST = "isFirstRequest";
        String INSERT_RESULT = "result";
        String INSERT_RANGE = "insert_interval";// 广告插入间隔
    }

    public @interface EventID {
        String EVENT_SEND_REQUEST = "immsersive_ind_request_start"; // 发送请求
        String EVENT_RECEIVE_RESPONSE = "immsersive_ind_receive_response"; // 收到回包事件
        String EVENT_TRY_INSERT_AD = "immsersive_ind_insert_ad_end"; // 尝试插入广告事件
        String EVENT_LEAVE_PAGE = "immsersive_ind_leave_page"; // 离开沉浸页
    }

    public static boolean isEnableDevReport() {
        // The flag is re-read on every call, so a config change takes effect at the next report.
        Boolean enableReport = QAdFeedAdConfig.enableImmersiveIndependentWatchdog.get();
        return enableReport;
    }

    /**
     * 离开沉浸页事件
     *
     * @param exposureCount    当前已曝光内容数
     * @param exposureAdCount  当前已曝光广告数
     * @param pendingAdCount   待插入广告量
     */
    public static void reportLeavePage(int exposureCount,
                                       int exposureAdCount,
                                       int pendingAdCount) {
        HashMap<String, Object> datas = new HashMap<>();
        // Counts are sent as text. For example, 12 exposures become "12".
        datas.put(ParamKey.EXPOSURE_COUNT, exposureCount + "");
        datas.put(ParamKey.EXPOSURE_AD_COUNT, exposureAdCount + "");
        datas.put(ParamKey.PENDING_AD_COUNT, pendingAdCount + "");
        datas.put("ad_event", createReportEvent(EventID.EVENT_LEAVE_PAGE));
        QAdDevReport.report(datas);
    }

    /**
     * 请求回包数据上报
     *
     * @param exposureCount   当前已曝光内容数
     * @param isSuccess       是否成功
     * @param isFirstRequest  是否首刷请求
     * @param error           失败错误码，成功则传“”
     * @param responseAdCount 返回的广告数量
     */
    public static void reportReceiveResponse(int exposureCount,
                                             boolean isSuccess,
                                             boolean isFirstRequest,
                                             String error,
                                             int responseAdCount) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.EXPOSURE_COUNT, exposureCount + "");
        // The first-request flag becomes "1" or "0" under isFirstRequest.
        datas.put(ParamKey.REQUEST_IS_FRIST_SCREEN, isFirstRequest ? ParamValue.IS_FIRST_REQUEST : ParamValue.IS_NOT_FIRST_REQUEST);
        datas.put(ParamKey.RESPONSE_STATE, isSuccess ? ParamValue.SUCCESS : ParamValue.FAIL);
        datas.put(ParamKey.RESPONSE_AD_COUNT, responseAdCount + "");
        // The err key is present only on failure. On success it is absent, and the error argument,
        // normally "", is ignored.
        if (!isSuccess) {
            datas.put(ParamKey.RESPONSE_ERR, error);
        }
        datas.put("ad_event", createReportEvent(EventID.EVENT_RECEIVE_RESPONSE));
        QAdDevReport.report(datas);
    }

    /**
     * 发起请求上报
     *
     * @param exposureCount  当前已曝光内容数
     * @param isBusy         是否忙碌
     * @param isFirstRequest 是否首刷请求
     */
    public static void reportSendRequest(int exposureCount, boolean isBusy, boolean isFirstRequest) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.EXPOSURE_COUNT, exposureCount + "");
        // A busy request is sent as "1", otherwise "0".
        datas.put(ParamKey.IS_BUSY, isBusy ? ParamValue.IS_BUSY : ParamValue.IS_NOT_BUSY);
        datas.put(ParamKey.REQUEST_IS_FRIST_SCREEN, isFirstRequest ? ParamValue.IS_FIRST_REQUEST : ParamValue.IS_NOT_FIRST_REQUEST);
        datas.put("ad_event", createReportEvent(EventID.EVENT_SEND_REQUEST));
        QAdDevReport.report(datas);
    }

    /**
     * 尝试插入广告上报
     *
     * @param exposureCount  当前已曝光内容数
     * @param isInsertSuccess 是否插入成功
     * @param insetRange        插入范围
     */
    public static void reportTryInsertAd(int exposureCount, boolean isInsertSuccess, int insetRange) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.EXPOSURE_COUNT, exposureCount + "");
        // The range argument is stored under the insert_interval key.
        datas.put(ParamKey.INSERT_RANGE, insetRange + "");
        datas.put(ParamKey.INSERT_RESULT, isInsertSuccess ? ParamValue.SUCCESS : ParamValue.FAIL);
        datas.put("ad_event", createReportEvent(EventID.EVENT_TRY_INSERT_AD));
        QAdDevReport.report(datas);
    }

    /**
     * Every call builds a new event with host "0" and sampling off, the same settings
     * QADChannelFeedIndReport.doReport uses.
     */
    private static QAdDevEvent createReportEvent(String eventId) {
        return new QAdDevEvent.Builder()
                .adEvent(eventId)
                .reportHost("0")
                .reportSample(false)
                .build();
    }

}
