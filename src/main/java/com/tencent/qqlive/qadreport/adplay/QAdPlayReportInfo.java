/*
 * Builds and sends an ad video play report. One factory copies a PlayReportParams bundle; the
 * other reads the order's exposure item, its playback report and its position. Both give null when
 * the report is missing. buildReportBody fills the play type, offset, failure reason, channel,
 * sequences and current time into the url body, and reportParams extends the base class's params.
 * sendReport passes the object to ReportManager with report type 8.
 */
package com.tencent.qqlive.qadreport.adplay;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayReportParams;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;

/**
 * The play report of an ad video: the order's play report url with the play type, play position
 * and failure reason filled into its macros, sent as a video play report.
 */
public class QAdPlayReportInfo extends QADStandardReportBaseInfo {
    /**
     * The report type code handed to ReportManager for every play report.
     */
    private static final int REPORT_TYPE_VIDEO_PLAY = 8;

    private final int mPlayType;
    private final int mTimeOffset;
    private final int mFailReason;
    /**
     * Zero omits the reportType param, and the PlayReportParams factory never sets it.
     */
    private int mReportType;

    private QAdPlayReportInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                              String adReportParams, int playType, int timeOffset, int failReason) {
        super(adReport, adId, adPos, adReportKey, adReportParams, null, null);
        mPlayType = playType;
        mTimeOffset = timeOffset;
        mFailReason = failReason;
    }

    /**
     * Null without parameters or their play report.
     */
    public static QAdPlayReportInfo createPlayInfo(PlayReportParams params) {
        // This path sets no position fields, so the channel and sequence macros get the inherited
        // defaults.
        if (params == null || params.getAdPlayReport() == null) {
            return null;
        }
        return new QAdPlayReportInfo(params.getAdPlayReport(), params.getAdId(), params.getAdPos(),
                params.getAdReportKey(), params.getAdReportParams(), params.getPlayType(), params.getTimeOffset(),
                params.getFailReason());
    }

    /**
     * From the order's exposure item and its play-back report; null without them.
     */
    public static QAdPlayReportInfo createPlayInfo(AdOrderItem orderItem, int playType, int timeOffset, int reportType) {
        // The order, its exposure item and its playback report must all be present.
        if (orderItem == null || orderItem.exposureItem == null || orderItem.exposureItem.playbackReport == null) {
            return null;
        }
        // The failure reason is fixed at 0 on this path.
        QAdPlayReportInfo info = new QAdPlayReportInfo(orderItem.exposureItem.playbackReport, orderItem.orderId,
                orderItem.positionItem == null ? null : orderItem.positionItem.adSpace,
                orderItem.exposureItem.adReportKey, orderItem.exposureItem.adReportParams, playType, timeOffset, 0);
        if (orderItem.positionItem != null) {
            info.mChannelId = orderItem.positionItem.channelId;
            info.mPos = orderItem.positionItem.position;
            info.mAbsPos = orderItem.positionItem.absPosition;
        }
        info.mReportType = reportType;
        return info;
    }

    @Override
    public String buildReportBody() {
        String body = QAdUrlUtil.getUrlBody(adReport == null ? null : adReport.url);
        if (body == null) {
            return null;
        }
        // Example: playType 2, timeOffset 15000 and mPos 1 turn
        // pt=__PLAY_TYPE__&o=__TIME_OFFSET__&s=__SEQ__ into pt=2&o=15000&s=1.
        return body.replace("__PLAY_TYPE__", String.valueOf(mPlayType))
                .replace("__TIME_OFFSET__", String.valueOf(mTimeOffset))
                .replace("__FAIL_REASON__", String.valueOf(mFailReason))
                .replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", String.valueOf(mPos))
                .replace("__ABS_SEQ__", String.valueOf(mAbsPos))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String buildReportDomain() {
        return QAdUrlUtil.getUrlDomain(adReport == null ? null : adReport.url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Starts from the base class's params, so the play params override base keys of the same
        // name.
        HashMap<String, String> params = super.reportParams();
        params.put("playType", String.valueOf(mPlayType));
        params.put("timeOffset", String.valueOf(mTimeOffset));
        if (mReportType != 0) {
            params.put("reportType", String.valueOf(mReportType));
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // Goes through the generic report manager, not the exposure path.
        ReportManager.INSTANCE.report(this, needRetry, REPORT_TYPE_VIDEO_PLAY, reportListener);
    }
}
