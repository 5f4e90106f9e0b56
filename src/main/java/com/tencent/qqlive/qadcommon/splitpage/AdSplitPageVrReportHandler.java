package com.tencent.qqlive.qadcommon.splitpage;

import android.view.View;

import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.Map;

/**
 * VR (video report) reports of the split page: the play events of its player, and the clicks on
 * the views of its end mask.
 */
public class AdSplitPageVrReportHandler {

    /**
     * Reports a play event of the split page player with the player's data and the page's scene.
     *
     * @param eventId the play event (1 start, 2 pause, 3 resume, 4 complete, …)
     */
    public static void reportVrPlayReport(AdPlayerData adPlayerData, int eventId, Map<String, Object> sceneInfo) {
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder().addDefaultBusiness();
        if (sceneInfo != null) {
            builder.addParams(sceneInfo);
        }
        if (adPlayerData != null) {
            builder.addParams(adPlayerData.getVrUdfKv(eventId));
        }
        UVPlayerEvent playerEvent = new UVPlayerEvent();
        playerEvent.eventId = eventId;
        playerEvent.extraVRParams = builder.build().getReportParams();
        IVRPlayReport vrPlayReport = VRPlayReportFactory.newVRPlayReport(playerEvent, null);
        if (vrPlayReport != null) {
            QAdVideoReportUtils.reportEvent(vrPlayReport.getReportKey(), vrPlayReport.getReportParams());
        }
    }

    /**
     * Binds the element id and the click params to the view, so that its clicks are reported.
     */
    public static void bindVrReportClickView(View view, QAdVrReportParams params, String elementId) {
        QAdVrReport.bindVrReport(QAdVrReport.ReportPolicy.REPORT_CLICK, view, elementId,
                params != null ? params.getReportParams() : null);
    }
}
