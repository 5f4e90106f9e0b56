/*
 * Built once for an ad order, it keeps the order's common play parameters for video reports, its
 * playback report in JCE form, its report key and parameters, and its id. Progress events are
 * dropped. Each state change first goes to VRPlayReportFactory, whose report, if any, is logged
 * and sent through QAdVideoReportUtils. The event is then mapped to a play type, and a type above
 * zero goes to doPlayReport, which does nothing here unless overridden.
 */
package com.tencent.qqlive.qadreport.universal.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;
import com.tencent.qqlive.qadreport.advrreport.common.parser.IVRParamsParser;
import com.tencent.qqlive.qadreport.universal.IUVPlayerEventReporter;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an ad's player events as video play reports, with the order's play report parameters,
 * and hands each state change, as a play type (1 start, 2 pause, 3 resume, 4 complete,
 * 5 restart, 6 error, 10 interrupt), to {@link #doPlayReport}.
 */
public class QAdVRPlayReporter implements IUVPlayerEventReporter {
    private static final String TAG = "QAdVRPlayReporter";

    public static final int PLAY_TYPE_START = 1;
    public static final int PLAY_TYPE_PAUSE = 2;
    public static final int PLAY_TYPE_RESUME = 3;
    public static final int PLAY_TYPE_COMPLETE = 4;
    public static final int PLAY_TYPE_RESTART = 5;
    public static final int PLAY_TYPE_ERROR = 6;
    public static final int PLAY_TYPE_INTERRUPT = 10;

    protected Map<String, Object> mVRPlayReportParams;
    protected AdReport mAdPlayReport;
    protected String mAdReportParams;
    protected String mAdReportKey;
    protected String mAdId;
    protected String mAdPos;

    public QAdVRPlayReporter(AdOrderItem adItem) {
        // Created before the null check so the map handed to the factory is never null; with a
        // null order every other field stays null.
        mVRPlayReportParams = new HashMap<>();
        if (adItem == null) {
            return;
        }
        // The parser is picked for the order, and its common play parameters become the base of
        // every video report, where each event's own parameters may replace them.
        Map<String, String> params = VRParamParserFactory.createParser(adItem)
                .parseVRReportParams(IVRParamsParser.PARAM_TYPE_COMMON_PLAY);
        if (params != null) {
            mVRPlayReportParams.putAll(params);
        }
        mAdPlayReport = PBConvertUtils.getJCEAdReport(adItem, AdReportType.AD_REPORT_TYPE_PLAY_BACK);
        mAdReportParams = adItem.ad_report_param;
        mAdReportKey = adItem.ad_report_key;
        mAdId = adItem.order_id;
    }

    @Override
    public void onUpdatePlayProgress(UVPlayerEvent event) {
    }

    @Override
    public void onUpdatePlayState(UVPlayerEvent event) {
        if (event == null) {
            return;
        }
        // Null for events other than start, pause, resume, replay, complete, error and stop, so
        // progress sends no video report.
        IVRPlayReport vrPlayReport = VRPlayReportFactory.newVRPlayReport(event, mVRPlayReportParams);
        if (vrPlayReport != null) {
            QAdLog.d(TAG, "vrReportKey = " + vrPlayReport.getReportKey());
            QAdVideoReportUtils.reportEvent(vrPlayReport.getReportKey(), vrPlayReport.getReportParams());
        }
        // Runs after the video report for the same event, so one event can produce both reports.
        int playType = toPlayType(event);
        if (playType > 0) {
            doPlayReport(playType, event);
        }
    }

    /**
     * Sends the play report of one state change; the video report above is all this class sends.
     */
    public void doPlayReport(int playState, @NonNull UVPlayerEvent playerEvent) {
    }

    private static int toPlayType(UVPlayerEvent event) {
        switch (event.eventId) {
            case UVPlayerEvent.PLAY_START:
                // A start with a position past zero counts as a resume: a start at 3000 ms gives
                // 3, and a start at 0 gives 1.
                return event.timeOffset > 0 ? PLAY_TYPE_RESUME : PLAY_TYPE_START;
            case UVPlayerEvent.PLAY_PAUSE:
                return PLAY_TYPE_PAUSE;
            case UVPlayerEvent.PLAY_RESUME:
                return PLAY_TYPE_RESUME;
            case UVPlayerEvent.PLAY_COMPLETE:
                return PLAY_TYPE_COMPLETE;
            case UVPlayerEvent.PLAY_REPLAY:
                return PLAY_TYPE_RESTART;
            case UVPlayerEvent.PLAY_ERROR:
                return PLAY_TYPE_ERROR;
            case UVPlayerEvent.PLAY_STOP:
                return PLAY_TYPE_INTERRUPT;
            // Progress and unknown events give 0, which onUpdatePlayState skips; the numbers
            // differ from the event ids, since replay 8 maps to 5, error 5 to 6 and stop 9 to 10.
            default:
                return 0;
        }
    }
}
