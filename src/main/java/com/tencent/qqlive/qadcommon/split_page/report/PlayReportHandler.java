/*
 * Turns ReportEvent codes into ad play reports and effect reports. Event 10 loads the report
 * objects, ids and open source from an AdSplitPageParams payload, and event 11 stores a String
 * payload as extra data. Every report reads these fields, so until they arrive the reports carry
 * nulls. Codes 1 to 6 and 9 each send a play report with a fixed play type plus the event's offset
 * and fail reason. Codes 12 and 13 send effect reports with act types 243 and 242. Any other code,
 * such as 7 or 8, is ignored.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayReportParams;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.play.AdPlayReporter;

public class PlayReportHandler implements ReportListener {

    private AdReport effectReport;
    private AdReport playReport;
    private String reportParams;
    private String reportKey;
    private String adPos;
    private String adId;
    private String extraData;
    /**
     * Stays 0 until page params arrive; a value of 1 makes every start event report play type 11.
     */
    private int openFrom;

    @Override
    public void onReport(ReportEvent event) {
        switch (event.eventType) {
            case 1:
                handleStart(event);
                break;
            case 2:
                handlePause(event);
                break;
            case 3:
                handleResume(event);
                break;
            case 4:
                handleSeek(event);
                break;
            case 5:
                handleBuffer(event);
                break;
            case 6:
                handleError(event);
                break;
            case 9:
                handleEnd(event);
                break;
            case 10:
                applyPageParams(event);
                break;
            case 11:
                applyExtraData(event);
                break;
            case 12:
                reportEnd();
                break;
            case 13:
                reportStart();
                break;
            default:
                break;
        }
    }

    private void handleStart(ReportEvent event) {
        int playMode = 1;
        // openFrom 1 wins over the offset and gives play type 11. Otherwise an offset such as 1500
        // gives 3, and an offset of 0 or less keeps 1.
        if (openFrom == 1) {
            playMode = 11;
        } else if (event.timeOffset > 0) {//大于0认为是恢复播放
            playMode = 3;
        }
        reportPlay(playMode, event.timeOffset, event.failReason);
    }

    private void handlePause(ReportEvent event) {
        reportPlay(2, event.timeOffset, event.failReason);
    }

    private void handleResume(ReportEvent event) {
        reportPlay(3, event.timeOffset, event.failReason);
    }

    private void handleSeek(ReportEvent event) {
        reportPlay(4, event.timeOffset, event.failReason);
    }

    private void handleBuffer(ReportEvent event) {
        reportPlay(6, event.timeOffset, event.failReason);
    }

    private void handleError(ReportEvent event) {
        reportPlay(10, event.timeOffset, event.failReason);
    }

    private void handleEnd(ReportEvent event) {
        reportPlay(5, event.timeOffset, event.failReason);
    }

    /**
     * Sends an end play report with offset 0 and fail reason 0, then the effect report with act
     * type 243.
     */
    private void reportEnd(){
        reportPlay(5, 0, 0);

        String actType = String.valueOf(243);
        EffectReporter.reportEffect(adId, effectReport, adPos, actType,
                extraData, reportKey, reportParams);
    }

    /**
     * Unlike reportEnd, this sends only the effect report, with act type 242, and no play report.
     */
    private void reportStart(){
        String actType = String.valueOf(242);
        EffectReporter.reportEffect(adId, effectReport, adPos, actType,
                extraData, reportKey, reportParams);
    }

    private void applyPageParams(ReportEvent event) {
        // A payload of any other type, or null, leaves all earlier values unchanged; extraData is
        // not touched here and comes only from event 11.
        if (event.payload instanceof AdSplitPageParams) {
            AdSplitPageParams pageParams = (AdSplitPageParams) event.payload;
            this.effectReport = pageParams.getAdEffectReport();
            this.playReport = pageParams.getAdPlayReport();
            this.reportParams = pageParams.getAdReportParams();
            this.reportKey = pageParams.getAdReportKey();
            this.adPos = pageParams.getAdPos();
            this.adId = pageParams.getAdId();
            this.openFrom = pageParams.getOpenFrom();
        }
    }

    private void applyExtraData(ReportEvent event) {
        if (event.payload instanceof String) {
            this.extraData = (String) event.payload;
        }
    }

    private void reportPlay(int mode, int timeOffset, int failReason) {
        PlayReportParams params = new PlayReportParams.Builder()
                .setAdPlayReport(playReport)
                .setAdReportParams(reportParams)
                .setAdReportKey(reportKey)
                .setAdId(adId)
                .setAdPos(adPos)
                .setPlayType(mode)
                .setTimeOffset(timeOffset)
                .setFailReason(failReason)
                .build();
        // When create returns null, nothing is sent and no error is raised; otherwise the report
        // goes out with no callback.
        AdPlayReporter reporter = AdPlayReporter.create(params);
        if (reporter != null) {
            reporter.report((ReportCallback) null);
        }
    }

}
