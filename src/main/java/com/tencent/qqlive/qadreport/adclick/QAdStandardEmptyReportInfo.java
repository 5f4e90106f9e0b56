/*
 * Builds the empty-order report from a JCE exposure item with its position, a PB empty-order
 * record or a JCE order. It returns null whenever the empty report is missing. The body is the
 * report url with channel, sequences, encrypted data and the current time filled in, and the
 * domain comes from the same url. The parameters carry the ids, uiType, wxCallUrl and any extra
 * parameters, and sendReport passes the report to QAdReporter as empty-ad info.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The empty-order report: a slot that had an order with nothing to show reports the order's
 * empty report url with channel, sequence and encrypted request data filled in.
 */
public class QAdStandardEmptyReportInfo extends QADStandardReportBaseInfo {
    /**
     * Sent as uiType only when non-zero. The JCE order path always leaves it at 0.
     */
    private int mUiType;
    /**
     * Set, like mWxCallUrl, only through the JCE order factory.
     */
    private Map<String, String> mOtherReportParams;
    private String mWxCallUrl;

    /**
     * Private, so the static factories are the only way to build one.
     */
    private QAdStandardEmptyReportInfo(AdReport emptyReport, String adId, String adPos, String adReportKey,
                                       String adReportParams, String encryptData) {
        super(emptyReport, adId, adPos, adReportKey, adReportParams, encryptData, null);
    }

    /**
     * From an order id, its exposure item's empty report and its position; null without the
     * report. uiType is sent with the parameters.
     */
    public static QAdStandardEmptyReportInfo createEmptyReportInfo(String orderId, AdInSideVideoExposureItem exposureItem,
                                                                   AdPositionItem positionItem, String encryptData,
                                                                   int uiType) {
        // Both the exposure item and its empty report must exist.
        if (exposureItem == null || exposureItem.emptyReport == null) {
            return null;
        }
        QAdStandardEmptyReportInfo info = new QAdStandardEmptyReportInfo(exposureItem.emptyReport, orderId,
                positionItem == null ? null : positionItem.adSpace, exposureItem.adReportKey,
                exposureItem.adReportParams, encryptData);
        // Without a position, adPos is null and the channel and sequences keep the base class's
        // values.
        if (positionItem != null) {
            info.mChannelId = positionItem.channelId;
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.mUiType = uiType;
        return info;
    }

    /**
     * From a PB empty order: its first empty-type report (converted to JCE), order id and report
     * key/params; null without that report. uiType is sent with the parameters.
     */
    public static QAdStandardEmptyReportInfo createEmptyReportInfo(AdEmptyInfo emptyInfo, int uiType) {
        if (emptyInfo == null || emptyInfo.report_dict == null) {
            return null;
        }
        // The report dictionary is keyed by the report type's int value, and only the empty type
        // is read.
        AdReportList reportList = emptyInfo.report_dict.get(AdReportType.AD_REPORT_TYPE_EMPTY.getValue());
        // Only the first entry of the list is used. An empty list or a null first entry gives no
        // report.
        if (reportList == null || reportList.report_list == null || reportList.report_list.isEmpty()
                || reportList.report_list.get(0) == null) {
            return null;
        }
        // The PB report is converted to JCE. Anything that is not an AdReport after conversion
        // gives no report.
        Object emptyReport = JCEConvertManager.get().convert(reportList.report_list.get(0));
        if (!(emptyReport instanceof AdReport)) {
            return null;
        }
        // The PB path has no adPos, encrypted data, channel or sequence.
        QAdStandardEmptyReportInfo info = new QAdStandardEmptyReportInfo((AdReport) emptyReport, emptyInfo.order_id,
                null, emptyInfo.ad_report_key, emptyInfo.ad_report_param, null);
        info.mUiType = uiType;
        return info;
    }

    public static QAdStandardEmptyReportInfo createClickReportInfo(AdOrderItem orderItem, String encryptData) {
        // Passes no extra parameters and no wxCallUrl.
        return createClickReportInfo(orderItem, encryptData, null, null);
    }

    /**
     * From the order's exposure item; the other parameters and the WeChat call url, when given, are
     * sent with the user event.
     */
    public static QAdStandardEmptyReportInfo createClickReportInfo(AdOrderItem orderItem, String encryptData,
                                                                   Map<String, String> otherReportParams,
                                                                   String wxCallUrl) {
        if (orderItem == null) {
            return null;
        }
        // uiType is 0 here, so the uiType parameter is never sent on this path.
        QAdStandardEmptyReportInfo info = createEmptyReportInfo(orderItem.orderId, orderItem.exposureItem,
                orderItem.positionItem, encryptData, 0);
        if (info != null) {
            info.mOtherReportParams = otherReportParams;
            info.mWxCallUrl = wxCallUrl;
        }
        return info;
    }

    @Override
    public String buildReportBody() {
        String body = QAdUrlUtil.getUrlBody(adReport == null ? null : adReport.url);
        if (body == null) {
            return null;
        }
        // Fills fewer macros than the click report: no click id, action or point fields. For
        // example, mPos 3 turns __SEQ__ into "3".
        return body.replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", String.valueOf(mPos))
                .replace("__ABS_SEQ__", String.valueOf(mAbsPos))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String buildReportDomain() {
        return QAdUrlUtil.getUrlDomain(adReport == null ? null : adReport.url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // A new map in which adId, adPos and wxCallUrl appear only when non-null. The extra
        // parameters come next, and adReportKeyAndParams is added last so its keys win.
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        if (mUiType != 0) {
            params.put("uiType", String.valueOf(mUiType));
        }
        if (mWxCallUrl != null) {
            params.put("wxCallUrl", mWxCallUrl);
        }
        if (mOtherReportParams != null) {
            params.putAll(mOtherReportParams);
        }
        params.putAll(adReportKeyAndParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // Sent through reportEmptyAdInfo, with the base class's needRetry flag.
        QAdReporter.reportEmptyAdInfo(this, needRetry, reportListener);
    }
}
