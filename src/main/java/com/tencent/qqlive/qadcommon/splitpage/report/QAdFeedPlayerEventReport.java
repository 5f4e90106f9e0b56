/*
 * Fires range exposure and range play reports when playback progress passes each report's begin
 * time. The constructor reads both report lists from the order item. reportPlayProgress stores the
 * new time, then, on a QAdThreadManager task, checks each report's begin against the window from
 * the previous time, exclusive, up to the new time, inclusive. A static set shared by all
 * instances records each report once it is sent, so a report is not sent again within the process.
 * Player state events map start-at-zero to time 0 and completion to Integer.MAX_VALUE.
 */
package com.tencent.qqlive.qadcommon.splitpage.report;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QAdStagePlayReportInfo;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.QAdSpaUVPlayerEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class QAdFeedPlayerEventReport extends QAdSpaUVPlayerEventReporter {
    public static final String TAG = "QAdFeedPlayerEventReport";

    private AdOrderItem mAdOrderItem;
    private List<AdReport> mRangeAdExposureReportList;
    private List<AdReport> mRangeAdPlayReportList;

    /**
     * Shared by every instance and accessed from background tasks, so every read and write locks
     * on the set itself.
     */
    private static final HashSet<String> sDuplicationSetByAdReport = new HashSet<>();

    /**
     * Starts at -1 so that a report beginning at 0 falls inside the first window (0 > -1).
     */
    private int mLastPlayTime = -1;


    public QAdFeedPlayerEventReport(AdOrderItem adOrderItem) {
        super(adOrderItem);
        parseData(adOrderItem);
    }

    private static void addExposureByDeduplicateKey(String uniqueId, String orderId, AdReport report, int subType) {
        synchronized (sDuplicationSetByAdReport) {
            sDuplicationSetByAdReport.add(makeKey(uniqueId, orderId, report, subType, QAdPBParseUtils.toInt(
                    report.report_begin)));
        }
    }

    private static boolean hasExposureByDeduplicateKey(String uniqueId, String orderId,
                                                       AdReport report, int subType) {
        synchronized (sDuplicationSetByAdReport) {
            return sDuplicationSetByAdReport.contains(makeKey(uniqueId, orderId, report, subType,
                    QAdPBParseUtils.toInt(report.report_begin)));
        }
    }

    /**
     * Worked example: with lastPercent 3000 and curPercent 4000, a begin of 3500 or 4000
     * qualifies, but 3000 does not because it belonged to the previous window.
     */
    private boolean isNeedReport(int reportTime, int curPercent, int lastPercent) {
        QAdLog.i(TAG, "isNeedReport, reportTime = " + reportTime + ", curPencent = " + curPercent);
        return (reportTime <= curPercent && reportTime > lastPercent);
    }

    /**
     * The key combines order id, unique id, subtype (1 for exposure, 2 for play), the report's
     * hashCode and its begin time.
     */
    private static String makeKey(String uniqueId, String orderId, Object object, int type, int reportTime) {
        return orderId + "&uniQueId=" + uniqueId + "&type=" + type + "&hashcode+" + object.hashCode() + "&reportTime" + reportTime;
    }

    private void parseData(AdOrderItem adOrderItem) {
        // With a null order item both lists stay null, so both range report methods return at
        // once.
        if (adOrderItem == null) {
            return;
        }
        mAdOrderItem = adOrderItem;

        // 缓存多个核心上报事件
        mRangeAdExposureReportList = PBConvertUtils.getPBAdReportList(adOrderItem, AdReportType.AD_REPORT_TYPE_RANGE_EXPOSURE);
        mRangeAdPlayReportList = PBConvertUtils.getPBAdReportList(adOrderItem, AdReportType.AD_REPORT_TYPE_RANGE_PLAY);

    }

    private void reportPlayProgressInner(int percent, int lastPercent) {
        reportRangeExposureReport(percent, lastPercent);
        reportRangePlayReport(percent, lastPercent);
    }

    private void reportRangeExposureReport(int percent, int lastPercent) {
        QAdLog.i(TAG, "reportRangeExposureReport");
        if (mAdOrderItem == null || AdCoreUtils.isEmpty(mRangeAdExposureReportList)) {
            return;
        }
        for (AdReport report : mRangeAdExposureReportList) {
            // A null entry ends the whole pass, so later entries in the list are not checked on
            // this call.
            if (report == null) {
                return;
            }
            if (hasExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id,
                    report, 1)) {
                continue;
            }

            QAdLog.i(TAG, "reportRangeExposureReport, start Report");
            // Entries whose begin is outside the window are skipped but not recorded, so a later
            // window that covers their begin can still send them.
            if (isNeedReport(QAdPBParseUtils.toInt(report.report_begin), percent, lastPercent)) {
                QAdStagePlayReportInfo reportInfo = QAdStagePlayReportInfo.createStageExposureInfo(mAdOrderItem, 1001,
                        1, report);
                if (reportInfo != null) {
                    Map<String, String> otherParams = new HashMap<>();
                    otherParams.put("reportTime", String.valueOf(report.report_begin));
                    reportInfo.setOtherReportParams(otherParams);
                    reportInfo.sendReport(null);
                    QAdLog.i(TAG, "reportRangeExposureReport curTime = " + percent +
                            "reportTime = " +  QAdPBParseUtils.toInt(report.report_begin));
                    // Recorded only after a non-null report info has been sent. If creation fails,
                    // nothing is recorded.
                    addExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id,
                            report, 1);
                }
            }
        }

    }

    private void reportRangePlayReport(int percent, int lastPercent) {
        QAdLog.i(TAG, "reportRangePlayReport");
        if (mAdOrderItem == null || AdCoreUtils.isEmpty(mRangeAdPlayReportList)) {
            return;
        }
        for (AdReport report : mRangeAdPlayReportList) {
            if (report == null) {
                return;
            }

            if (hasExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id,
                    report, 2)) {
                continue;
            }
            if (isNeedReport(QAdPBParseUtils.toInt(report.report_begin), percent, lastPercent)) {
                QAdStagePlayReportInfo reportInfo = QAdStagePlayReportInfo.createStageExposureInfo(mAdOrderItem, 1001,
                    2, report);
                if (reportInfo != null) {
                    reportInfo.sendReport(null);
                    QAdLog.i(TAG, "reportRangePlayReport curTime = " + percent +
                            "reportTime = " +  QAdPBParseUtils.toInt(report.report_begin));
                    addExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id,
                            report, 2);
                }
            }
        }
    }

    @Override
    public void onUpdatePlayProgress(UVPlayerEvent event) {
        if (event == null) {
            return;
        }
        reportPlayProgress((int) event.timeOffset);
    }

    @Override
    public void onUpdatePlayState(UVPlayerEvent event) {
        // The superclass handles the event first. Only the progress mapping below is added here.
        super.onUpdatePlayState(event);
        if (event == null) {
            return;
        }
        switch (event.eventId) {
            case 1:
                // Only a start from offset 0 reports time 0. A start at a later offset waits for
                // the next progress update.
                if(event.timeOffset == 0){
                    reportPlayProgress(0);
                }
                break;
            case 4:
                // Integer.MAX_VALUE as the current time fires every remaining report whose begin
                // is after the last time.
                reportPlayProgress(Integer.MAX_VALUE);
                break;
            default:
                break;
        }
    }

    public void reportPlayProgress(final int curTime) {
        // The previous time is captured before the field is overwritten on the caller's thread, so
        // the task gets a fixed window even if another progress call arrives before it runs.
        final int tempLastPlayTime = mLastPlayTime;
        mLastPlayTime = curTime;
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                reportPlayProgressInner(curTime, tempLastPlayTime);
            }
        });
    }
}
