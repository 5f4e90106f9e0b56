/*
 * Static helpers that report the preload funnel of an interactive ad: the start of resource
 * fetching, success and failure. Each method builds its parameters with
 * QAdMTADataHelper.getCommonProperties for the request and order, sends them through
 * QAdMTAReportUtils.reportUserEvent under its own event key, and logs before and after. No state
 * is kept between calls.
 */
package com.tencent.qqlive.report.anchorad;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;

import java.util.HashMap;

public class QAdInteractFunnelMTAReport extends QAdBaseMTAReport {
    public static final String TAG = "QAdInteractFunnelMTAReport";

    /**
     * 开始获取互动广告资源
     * @param adOrderItem 广告订单
     */
    public static void doStartPreloadReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        QAdLog.i(TAG, "doStartPreloadReport");
        // The common properties are sent without additions, so the three events differ only in
        // their event key.
        HashMap reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, adOrderItem);
        QAdMTAReportUtils.reportUserEvent("QAdInteractStartPreload", reportMap);
        QAdLog.i(TAG, "doStartPreloadReport, reportKey:" + "QAdInteractStartPreload" + " reportMap:" + reportMap);
    }

    /**
     * 互动广告资源加载成功
     * @param adOrderItem 广告订单
     */
    public static void doPreloadSuccessReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        QAdLog.i(TAG, "doPreloadSuccessReport");
        HashMap reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, adOrderItem);
        // Success and failure use separate event keys so that each preload can be counted by
        // outcome.
        QAdMTAReportUtils.reportUserEvent("QAdInteractPreloadSuccess", reportMap);
        QAdLog.i(TAG, "doPreloadSuccessReport, reportKey:" + "QAdInteractPreloadSuccess" + " reportMap:" + reportMap);
    }

    /**
     * 互动广告资源加载失败
     * @param adOrderItem 广告订单
     */
    public static void doPreloadFailReport(QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        QAdLog.i(TAG, "doPreloadFailReport");
        HashMap reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, adOrderItem);
        // The failure event carries no error details, only the common request and order
        // properties.
        QAdMTAReportUtils.reportUserEvent("QAdInteractPreloadFail", reportMap);
        QAdLog.i(TAG, "doPreloadFailReport, reportKey:" + "QAdInteractPreloadFail" + " reportMap:" + reportMap);
    }

}
