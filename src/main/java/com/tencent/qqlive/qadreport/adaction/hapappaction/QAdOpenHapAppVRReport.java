/*
 * Builds and sends the VR funnel events for a hap-app open attempt. Each public method captures
 * the current time on the calling thread, then posts work to QAdThreadManager's IO executor.
 * There, the click report params of the VideoReportInfo, the common params and the method's own
 * extras are merged into one map, which is passed to QAdVideoReportUtils.reportEvent under a fixed
 * event id. A null VideoReportInfo drops the event without error.
 */
package com.tencent.qqlive.qadreport.adaction.hapappaction;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.HashMap;
import java.util.Map;

class QAdOpenHapAppVRReport {

    //弹框确认/取消点击的eid
    public static final String AD_OPEN_HAP_APP = "open_quickapp";
    public static final String AD_OPEN_HAP_APP_CANCEL = "open_quickapp_cancel";

    public QAdOpenHapAppVRReport() {}

    /**
     * Merge order decides which value wins: click params first, then cur_pg is renamed to ref_pg,
     * then params. A key in params therefore overrides both the click params and the renamed
     * ref_pg.
     */
    private static void doReport(String eventId, VideoReportInfo reportInfo, Map<String, Object> params) {
        if(reportInfo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> clickParams = reportInfo.getClickReportInfo();
        if(clickParams != null) {
            map.putAll(clickParams);
        }
        //从点击埋点透传的cur_pg实际上应该作为事件的ref_pg属性
        Object curPg = map.remove("cur_pg");
        if(curPg != null) {
            map.put("ref_pg", curPg);
        }

        if(params != null) {
            map.putAll(params);
        }

        QAdVideoReportUtils.reportEvent(eventId, map);

    }

    /**
     * ad_event_time is the time captured by the caller before posting, not the time the IO task
     * runs.
     */
    private static Map<String, Object> getCommonParams(long eventTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("haplink_scene", 1);
        params.put("business", "ad");
        params.put("ad_event_time", eventTime);
        return params;
    }

    /**
     * timeConst is an elapsed duration in milliseconds supplied by the caller, sent as time_cost.
     */
    public static void reportAppQuit(final VideoReportInfo reportInfo, final long timeConst) {
        final long eventTime = System.currentTimeMillis();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(eventTime);
                params.put("time_cost", timeConst);
                doReport("ad_conversionfunnel_quickapp_quit", reportInfo, params);
            }
        });
    }

    //上报检测弹窗逻辑事件埋点
    public static void reportCheckPopupStart(final VideoReportInfo reportInfo) {
        final long eventTime = System.currentTimeMillis();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                doReport("ad_conversionfunnel_quickapp_popup_judge", reportInfo, getCommonParams(eventTime));
            }
        });
    }

    //上报快应用打开结果
    public static void reportOpenResult(final VideoReportInfo reportInfo, final boolean isOpenSuccess) {
        final long eventTime = System.currentTimeMillis();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(eventTime);
                // The boolean result is sent as 1 for success and 0 for failure.
                params.put("is_success", isOpenSuccess ? 1 : 0);
                doReport("ad_conversionfunnel_quickapp_success", reportInfo, params);
            }
        });
    }

    //上报用户点击行为
    public static void reportPopupClick(final VideoReportInfo reportInfo, final boolean isConfirmClick) {
        final long eventTime = System.currentTimeMillis();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(eventTime);
                Map<String, Object> refEleParams = new HashMap<>();
                // ref_ele is a nested map whose eid tells a confirm click from a cancel click.
                refEleParams.put("eid", isConfirmClick ? AD_OPEN_HAP_APP : AD_OPEN_HAP_APP_CANCEL);
                params.put("ref_ele", refEleParams);

                doReport("dt_clck", reportInfo, params);
            }
        });
    }

    //上报跳过弹窗的原因
    public static void reportPopupIgnore(final VideoReportInfo reportInfo, @VRReportDefine.UNPopupType final int unPopupType) {
        final long eventTime = System.currentTimeMillis();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(eventTime);
                // The handler passes 1, 2 or 3 here, and each value is sent unchanged as
                // un_popup_type.
                params.put("un_popup_type", unPopupType);
                doReport("ad_conversionfunnel_quickapp_popup_white_list", reportInfo, params);
            }
        });
    }

    //上报尝试打开快应用
    public static void reportTryOpenHapApp(final VideoReportInfo reportInfo) {
        // Sent once per doClick, before the URL is validated, so it counts every attempt,
        // including ones that never reach the open call.
        final long eventTime = System.currentTimeMillis();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = getCommonParams(eventTime);
                doReport("ad_conversionfunnel_quickapp_try", reportInfo, params);
            }
        });
    }
}
