/*
 * Builds and sends the VR play report of one player event. The default business params, the
 * caller's scene params and the player's key-values for the event go into a UVPlayerEvent. The
 * report factory turns that event into a keyed report, and its key and params are passed to the
 * video reporter.
 */
package com.tencent.qqlive.qadcommon.util;

import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

/**
 * The play report of an ad video: the scene's parameters and the player's state for the event, sent
 * under the report key of the event.
 */
public class QAdPlayReportUtil {

    private static final String TAG = "QAdPlayReportUtil";

    public static void reportVrPlayReport(AdPlayerData playerData, int eventId, Map<String, Object> sceneParams) {
        // Without player data there are no per-event key-values, so nothing is reported.
        if (playerData == null) {
            return;
        }
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder().addDefaultBusiness();
        if (sceneParams != null) {
            builder.addParams(sceneParams);
        }
        builder.addParams(playerData.getVrUdfKv(eventId));
        UVPlayerEvent playerEvent = new UVPlayerEvent();
        playerEvent.eventId = eventId;
        playerEvent.extraVRParams = builder.build().getReportParams();
        IVRPlayReport vrPlayReport = VRPlayReportFactory.newVRPlayReport(playerEvent, null);
        // A null report means the factory gives no report for this event id, so nothing is logged
        // or sent.
        if (vrPlayReport == null) {
            return;
        }
        QAdLog.d(TAG, "reportVrPlayReport, key=" + vrPlayReport.getReportKey() + ", eventId=" + eventId);
        QAdVideoReportUtils.reportEvent(vrPlayReport.getReportKey(), vrPlayReport.getReportParams());
    }
}
