/*
 * Builds and sends one ad exposure report. A factory picks the order's report and copies the order
 * id, ad space, report key, report params and position (channel, sequence, absolute sequence) into
 * a new instance. buildReportBody and buildReportDomain split that report's url, and the body gets
 * its macros replaced when it is built. reportParams assembles the key-value params. sendReport
 * hands the whole object to QAdReporter.reportExposure with the inherited retry flag, so macros
 * and params are read at send time, not at creation.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard exposure report of an ad. Exposure type 1000 is the original (raw) exposure, 1001
 * the rendered one; the report url gets the exposure type, channel, sequence, play time and
 * encrypted request data filled into its macros.
 */
public class QAdStandardExposureReportInfo extends QADStandardReportBaseInfo {
    /**
     * Only EXPOSURE_TYPE_ORIGIN makes findReport use the original exposure list; every other
     * value, EXPOSURE_TYPE_RENDER included, uses the plain exposure list.
     */
    public static final int EXPOSURE_TYPE_ORIGIN = 1000;
    public static final int EXPOSURE_TYPE_RENDER = 1001;

    /**
     * Written as-is into the __EXPOSURE_TYPE__ macro and the exposureType param; it is public and
     * mutable, so a change before sending alters both.
     */
    public int exposureType;
    /**
     * A negative play time is sent as 0 in __VIDEO_PLAY_TIME__.
     */
    private long mPlayTime;
    /**
     * 0 means the reportType param is omitted.
     */
    private int mReportType;
    /**
     * Merged into reportParams before the report key params, which win on a shared key; null adds
     * nothing.
     */
    private Map<String, String> mOtherReportParams;

    public QAdStandardExposureReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                         String adReportParams, int exposureType, String encryptData, long playTime) {
        // Position fields are not set here; the factories fill them after construction.
        super(adReport, adId, adPos, adReportKey, adReportParams, encryptData, null);
        this.exposureType = exposureType;
        this.mPlayTime = playTime;
    }

    /**
     * Null without an order; the report is the first of the order's list for the exposure type.
     */
    public static QAdStandardExposureReportInfo createExposureInfo(AdOrderItem orderItem, int exposureType,
                                                                   String encryptData, long playTime) {
        if (orderItem == null) {
            return null;
        }
        // This path passes no extra params, and its uiType of 0 leaves out the reportType param.
        return createExposureInfo(findReport(orderItem.exposureItem, exposureType), orderItem, exposureType,
                encryptData, playTime, null);
    }

    public static QAdStandardExposureReportInfo createExposureInfo(AdReport report, AdOrderItem orderItem,
                                                                   int exposureType, String encryptData,
                                                                   long playTime) {
        return createExposureInfo(report, orderItem, exposureType, encryptData, playTime, null);
    }

    /**
     * With a given report of the order (such as one of its range reports).
     */
    public static QAdStandardExposureReportInfo createExposureInfo(AdReport report, AdOrderItem orderItem,
                                                                   int exposureType, String encryptData,
                                                                   long playTime, Map<String, String> otherReportParams) {
        if (orderItem == null) {
            return null;
        }
        // Reuses the id-based factory for key, params, ad space and position, then swaps in the
        // given report; uiType is fixed at 0.
        QAdStandardExposureReportInfo info = createExposureInfo(orderItem.orderId, orderItem.exposureItem,
                exposureType, orderItem.positionItem, encryptData, playTime, 0);
        // Replaces the report findReport chose, so a null report here leaves the instance without
        // one even when the order lists exposure reports.
        info.adReport = report;
        info.mOtherReportParams = otherReportParams;
        return info;
    }

    /**
     * From an order id, its exposure item and position; uiType is sent with the parameters.
     */
    public static QAdStandardExposureReportInfo createExposureInfo(String orderId, AdInSideVideoExposureItem exposureItem,
                                                                   int exposureType, AdPositionItem positionItem,
                                                                   String encryptData, long playTime, int uiType) {
        // A null exposure item or position gives null key, params and ad space rather than
        // failing; reportParams skips a null id or ad space.
        QAdStandardExposureReportInfo info = new QAdStandardExposureReportInfo(findReport(exposureItem, exposureType),
                orderId, positionItem == null ? null : positionItem.adSpace,
                exposureItem == null ? null : exposureItem.adReportKey,
                exposureItem == null ? null : exposureItem.adReportParams, exposureType, encryptData, playTime);
        // Without a position, the inherited channel and sequence fields keep their defaults, and
        // buildReportBody still substitutes them.
        if (positionItem != null) {
            info.mChannelId = positionItem.channelId;
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        info.mReportType = uiType;
        return info;
    }

    /**
     * From a PB order: originFlag 1 takes its original exposure report, otherwise its exposure
     * report. Null without an order or that report.
     */
    public static QAdStandardExposureReportInfo createPBExposureInfo(com.tencent.qqlive.protocol.pb.AdOrderItem orderItem,
                                                                     int exposureType, int reportType,
                                                                     String encryptData, long playTime, int originFlag) {
        if (orderItem == null) {
            return null;
        }
        // For example, originFlag 1 selects the original exposure report, while 0 or 2 select the
        // ordinary one; the same type also picks the dictionary below.
        AdReportType type = originFlag == 1 ? AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE
                : AdReportType.AD_REPORT_TYPE_EXPOSURE;
        AdReport report = PBConvertUtils.getJCEAdReport(orderItem, type);
        // Unlike the JCE factories, a missing report gives null instead of an instance without a
        // report.
        if (report == null) {
            return null;
        }
        // Ad space is null for PB orders, so reportParams carries no adPos.
        QAdStandardExposureReportInfo info = new QAdStandardExposureReportInfo(report, orderItem.order_id, null,
                orderItem.ad_report_key, orderItem.ad_report_param, exposureType, encryptData, playTime);
        Map<String, String> dictionary = PBConvertUtils.getSpaReportMap(orderItem, type);
        // The position comes from the report dictionary, keyed by the same macro names the url
        // uses; parseInt is given 0 as its default for each sequence.
        if (!AdCoreUtils.isEmpty(dictionary)) {
            info.mChannelId = dictionary.get("__CHANNEL_ID__");
            info.mPos = QADUtil.parseInt(dictionary.get("__SEQ__"), 0);
            info.mAbsPos = QADUtil.parseInt(dictionary.get("__ABS_SEQ__"), 0);
        }
        // The caller's report type is used here, while the JCE order path fixes it at 0.
        info.mReportType = reportType;
        info.setPbMTAReportMap(orderItem.mta_report_dict);
        return info;
    }

    /**
     * Takes the first report of one of the item's two lists; a null item, null list or empty list
     * gives null.
     */
    private static AdReport findReport(AdInSideVideoExposureItem exposureItem, int exposureType) {
        if (exposureItem == null) {
            return null;
        }
        List<AdReport> reports = exposureType == EXPOSURE_TYPE_ORIGIN ? exposureItem.originExposureReportList
                : exposureItem.exposureReportList;
        return reports == null || reports.isEmpty() ? null : reports.get(0);
    }

    @Override
    public String buildReportBody() {
        // When getUrlBody yields null, no body is built.
        String body = QAdUrlUtil.getUrlBody(adReport == null ? null : adReport.url);
        if (body == null) {
            return null;
        }
        // Each replace swaps every occurrence of its literal token, and __TIMESTAMP__ gets the
        // time of this call. Example: exposureType 1001, mPos 3 and mPlayTime -5 turn
        // t=__EXPOSURE_TYPE__&s=__SEQ__&p=__VIDEO_PLAY_TIME__ into t=1001&s=3&p=0.
        return body.replace("__EXPOSURE_TYPE__", String.valueOf(exposureType))
                .replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", String.valueOf(mPos))
                .replace("__ABS_SEQ__", String.valueOf(mAbsPos))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__VIDEO_PLAY_TIME__", String.valueOf(Math.max(mPlayTime, 0)))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String buildReportDomain() {
        return QAdUrlUtil.getUrlDomain(adReport == null ? null : adReport.url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Built fresh, without the base class's params; a later put replaces an earlier one on the
        // same key.
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        params.put("exposureType", String.valueOf(exposureType));
        if (mReportType != 0) {
            params.put("reportType", String.valueOf(mReportType));
        }
        // Extra params can replace adId, adPos, exposureType or reportType set above.
        if (mOtherReportParams != null) {
            params.putAll(mOtherReportParams);
        }
        // Report key params go in last, so they win over everything before them.
        params.putAll(adReportKeyAndParams());
        return params;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        QAdReporter.reportExposure(this, needRetry, reportListener);
    }

    /**
     * Replaces any extra params a factory set; null removes them.
     */
    public void setOtherReportParams(Map<String, String> otherReportParams) {
        this.mOtherReportParams = otherReportParams;
    }
}
