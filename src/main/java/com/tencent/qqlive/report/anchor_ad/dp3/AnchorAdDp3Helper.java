/*
 * Turns anchor ad report infos into numbered dp3 events and flushes them through the
 * QAdAnchorDp3Reporter singleton. Every path queues work on QAdThreadManager. Inside the task it
 * sets the reporter's request info, adds events and then calls reportMonitorImmediately, which
 * builds the payload from that request info and clears the buffer; this order is what ties each
 * flush to the right request. Event 2150 marks a request, 2152 is sent once for each reportable
 * item in a response list, and 2250 marks a display.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.AnchorAdReportInfo;
import com.tencent.qqlive.report.anchor_ad.AnchorAdReportUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorAdDp3Helper {

    /**
     * The info has no order item, so getOperationReportMap returns null and event 2150 carries
     * only the starttime and errorcode fields that the reporter adds.
     */
    public static void reportRequestEvent(AdExposureInfo requestInfo) {
        AnchorAdReportInfo reportInfo = new AnchorAdReportInfo();
        reportInfo.requestInfo = requestInfo;
        reportEvent(2150, reportInfo);
    }

    /**
     * Runs later on a worker thread while holding the caller's list as its lock, so code that
     * changes the list should lock it too. An empty list returns without a flush. Otherwise, items
     * that fail needOperationReport are skipped, and one flush covers all the 2152 events.
     */
    public static void reportInfoList(final List<AnchorAdReportInfo> reportInfos, final AdExposureInfo requestInfo) {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                synchronized (reportInfos) {
                    if (AdUtil.isEmpty(reportInfos)) return;
                    for (AnchorAdReportInfo reportInfo : reportInfos) {
                        if (reportInfo != null && AnchorAdReportUtils.needOperationReport(reportInfo)) {
                            HashMap<String, String> reportMap = new HashMap<>();
                            String orderType = AnchorAdReportUtils.getAdTypeString(reportInfo);
                            String orderId = AnchorAdReportUtils.getOrderId(reportInfo);
                            // An empty or null order id is reported as "-1".
                            if (TextUtils.isEmpty(orderId)) {
                                orderId = "-1";
                            }
                            reportMap.put("oid", orderId);
                            reportMap.put("orderAdType", orderType);
                            reportMap.put("isEmpty", String.valueOf(reportInfo.emptyFlag));
                            addOperationEvent(reportMap, reportInfo);
                        }
                    }
                    QAdAnchorDp3Reporter.INSTANCE.updateReportInfo(requestInfo);
                    QAdAnchorDp3Reporter.INSTANCE.reportMonitorImmediately();
                }
            }
        });
    }

    /**
     * The operation map is merged after oid, orderAdType and isEmpty, so server-provided keys with
     * those names take precedence.
     */
    private static synchronized void addOperationEvent(HashMap<String, String> initMap, AnchorAdReportInfo reportInfo) {
        Map<String, String> opreationMap = AnchorAdReportUtils.getOperationReportMap(reportInfo);
        if (opreationMap != null) {
            initMap.putAll(opreationMap);
        }
        QAdAnchorDp3Reporter.INSTANCE.addEvent(2152, initMap);
    }

    public static void reportDisplayEvent(AnchorAdReportInfo reportInfo) {
        if (reportInfo != null && AnchorAdReportUtils.needOperationReport(reportInfo)) {
            String orderType = AnchorAdReportUtils.getAdTypeString(reportInfo);
            String orderId = AnchorAdReportUtils.getOrderId(reportInfo);
            HashMap<String, String> reportMap = new HashMap<>();
            if (TextUtils.isEmpty(orderId)) {
                orderId = "-1";
            }
            reportMap.put("oid", orderId);
            reportMap.put("orderAdType", orderType);
            reportMap.put("displayid", String.valueOf(AnchorAdReportUtils.getDisplayType(reportInfo)));
            reportEventWithParams(2250, reportMap, reportInfo);
        }
    }

    private static void reportEvent(int event, AnchorAdReportInfo reportInfo) {
        reportEventWithParams(event, null, reportInfo);
    }

    /**
     * The synchronized modifier covers only the scheduling, because the body runs later on the
     * worker thread. The passed parameters are copied first and the operation map second, so its
     * keys override them; a null or empty parameter map is simply skipped.
     */
    private static synchronized void reportEventWithParams(final int event, final HashMap<String, String> reportParams,
                                                           final AnchorAdReportInfo reportInfo) {
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                Map<String, String> reportParamsfromExtra = AnchorAdReportUtils.getOperationReportMap(reportInfo);
                HashMap<String, String> paramsMap = new HashMap<>();
                if (!AdUtil.isEmpty(reportParams)) {
                    paramsMap.putAll(reportParams);
                }

                if (reportParamsfromExtra != null) {
                    paramsMap.putAll(reportParamsfromExtra);
                }
                QAdLog.debug("QAdAnchorDp3Helper", "addDp3Event, errorCode = " + event);
                QAdAnchorDp3Reporter.INSTANCE.updateReportInfo(AnchorAdReportUtils.getRequestInfo(reportInfo));
                QAdAnchorDp3Reporter.INSTANCE.addEvent(event, paramsMap);
                QAdAnchorDp3Reporter.INSTANCE.reportMonitorImmediately();
            }

        });
    }

    /**
     * Returns early when any of the three items is null. create may still return null, and
     * reportDisplayEvent ignores that.
     */
    public static void reportAnchorAd(AdAnchorItem anchorItem, AdOrderItem orderItem,
                                      AdInSideExtraReportItem extraReportItem, AdExposureInfo requestInfo) {
        if (anchorItem == null || orderItem == null || extraReportItem == null)
            return;

        reportDisplayEvent(AnchorAdReportInfo.create(extraReportItem, orderItem, anchorItem, requestInfo));
    }
}
