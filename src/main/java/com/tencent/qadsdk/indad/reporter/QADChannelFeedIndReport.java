/*
 * Static helpers that report feed ad replacement and independent-request events. Each method fills
 * a fresh HashMap and passes it to doReport. doReport adds the feed scene and an ad_event built
 * with reportHost "0" and sampling off, then hands the map to QAdDevReport. The pending ad count
 * is shared static state: setPendingAdCount must run before a replace-start report for that report
 * to carry the current value. These methods do not check enableDevReport, so callers such as
 * QADFeedIndDataSourceReport test it first. The annotation types serve only as holders for
 * constants, since their fields are implicitly public static final.
 */
package com.tencent.qadsdk.indad.reporter;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.util.HashMap;

public class QADChannelFeedIndReport {

    /**
     * Holds the last value given to setPendingAdCount, and 0 until then. Both replace-start
     * reports include it.
     */
    private static int sPendingAdCount = 0;

    /**
     * This writes into the caller's map, so a caller-supplied pageScene or ad_event key is
     * overwritten.
     */
    private static void doReport(String eventId, HashMap<String, Object> datas) {
        datas.put(ParamKey.SCENE, ParamValue.SCENE_FEED);
        datas.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(eventId)
                .reportHost("0")
                .reportSample(false)
                .build()
        );
        QAdDevReport.report(datas);
    }

    public static boolean enableDevReport() {
        return QAdFeedAdConfig.sEnableDarWatchDog.get();
    }

    /**
     * 上报 replace 结束
     */
    public static void reportReplaceResult(boolean result, boolean isSlideNext, int startPos, int adPos) {
        HashMap<String, Object> datas = new HashMap<>();
        // A boolean result becomes 1 or 0. For example, false is reported as RESULT_FAILED (0).
        datas.put(ParamKey.RESULT, result ? ParamValue.RESULT_SUCCESS : ParamValue.RESULT_FAILED);
        datas.put(ParamKey.IS_SLIDE_NEXT, isSlideNext);
        datas.put(ParamKey.START_REPLACE_POS, startPos);
        datas.put(ParamKey.REPLACE_AD_POS, adPos);

        doReport(EventId.EVENT_REPLACE_END, datas);
    }

    /**
     * Both replace-start reports use the same event id and are told apart by RESULT. Here reason
     * is passed through unchanged under failReason.
     */
    public static void reportReplaceStartFailed(boolean isSlideNext, int startPos, int adPos, boolean isReplace, int reason) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.RESULT, ParamValue.RESULT_FAILED);
        datas.put(ParamKey.PENDING_AD_COUNT, sPendingAdCount);
        datas.put(ParamKey.IS_SLIDE_NEXT, isSlideNext);
        datas.put(ParamKey.START_REPLACE_POS, startPos);
        datas.put(ParamKey.REPLACE_AD_POS, adPos);
        datas.put(ParamKey.IS_REPLACE_AD,  isReplace);
        datas.put(ParamKey.FAIL_REASON, reason);
        doReport(EventId.EVENT_REPLACE_START, datas);
    }

    /**
     * The startSuccess argument is reported under the startReplacePos key, the same key the
     * failure report uses for startPos.
     */
    public static void reportReplaceStartSuccess(boolean isSlideNext, int startSuccess, boolean isReplace, int findAdOffset, int adPos) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.RESULT, ParamValue.RESULT_SUCCESS);
        datas.put(ParamKey.PENDING_AD_COUNT, sPendingAdCount);
        datas.put(ParamKey.IS_SLIDE_NEXT, isSlideNext);
        datas.put(ParamKey.START_REPLACE_POS, startSuccess);
        datas.put(ParamKey.IS_REPLACE_AD, isReplace);
        datas.put(ParamKey.FIND_AD_OFFSET, findAdOffset);
        datas.put(ParamKey.REPLACE_AD_POS, adPos);
        doReport(EventId.EVENT_REPLACE_START, datas);
    }

    public static void reportRequest(boolean isBusy) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.IS_BUSY, isBusy);
        doReport(EventId.EVENT_REQUEST_START, datas);
    }

    /**
     * A failure sends the error code together with result 0, matching the rule in the ParamKey
     * comments.
     */
    public static void reportRequestResultFailed(int error) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.ERROR, error);
        datas.put(ParamKey.RESULT, ParamValue.RESULT_FAILED);
        doReport(EventId.EVENT_REQUEST_RESULT, datas);
    }

    /**
     * A success sends the ad count the caller computed, which may be 0.
     */
    public static void reportRequestResultSuccess(int adCount) {
        HashMap<String, Object> datas = new HashMap<>();
        datas.put(ParamKey.RESULT, ParamValue.RESULT_SUCCESS);
        datas.put(ParamKey.RESPONSE_AD_COUNT, adCount);
        doReport(EventId.EVENT_REQUEST_RESULT, datas);
    }

    public static void setPendingAdCount(int count) {
        sPendingAdCount = count;
    }

    /**
     * Event ids. Request start and response share the request naming, and both replace events
     * share the replace naming.
     */
    public @interface EventId {
        String EVENT_REPLACE_START = "feed_dar_replace_ad_start";
        String EVENT_REPLACE_END = "feed_dar_replace_ad_end";
        String EVENT_REQUEST_START = "feed_dar_ind_request_start";
        String EVENT_REQUEST_RESULT = "feed_dar_ind_receive_response";
    }

    public @interface ParamKey {
        String SCENE = "pageScene";
        // 当前是否繁忙
        String IS_BUSY = "isBusy";
        // 请求错误码  上报值为 错误码
        String ERROR = "error";
        // 请求结果     上报值为 1 | 0
        // 请求结果上报使用 @ParamValue.RESULT_SUCCESS 和 @ParamValue.RESULT_FAILED
        // 请求结果为失败时用 ERROR 上报错误码。
        String RESULT = "result";
        // 请求结果 返回的广告数量
        String RESPONSE_AD_COUNT = "responseAdCount";

        // 曝光后替换广告数据
        String IS_SLIDE_NEXT = "isSlideNext";
        String START_REPLACE_POS = "startReplacePos";
        String IS_REPLACE_AD = "isReplaceAd";
        String FIND_AD_OFFSET = "findAdOffset";
        // 最终的替换位置
        String REPLACE_AD_POS  = "replacedAdPos";
        // 待替换广告个数
        String PENDING_AD_COUNT = "pendingAdCount";
        // 计算失败的原因
        String FAIL_REASON = "failReason";
    }

    public @interface ParamValue {
        // 场景值
        String SCENE_FEED = "datafeed";

        // 在 ParamKey.RESULT 上的值
        int RESULT_FAILED = 0;
        int RESULT_SUCCESS = 1;
    }

    /**
     * Integer reason codes from 0 to 6.
     */
    public @interface FindFailedReason {
        int NO_INIT = 0;
        int NO_EXPOSURE = 1;
        int NO_IN_RANGE = 2;
        int NO_AVAILABLE_ORDER = 3;
        int NO_IN_REPLACE_POS = 4;
        int NO_FIND_REPLACE_AD = 5;
        int NO_AT_AD_PLACE = 6;
    }
}
