/*
 * Reports to the video funnel that pre-offline ad orders were received. The response's orders are
 * split into ad wrappers and empty-order wrappers, the funnel scene is set for pre-offline, and
 * both lists feed the received-SSP report.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reporter.IVideoFunnelReporter;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.VRFunnelSceneTypeUtils;

import java.util.ArrayList;

public class QAdPreOfflineVRReport {

    private static final String TAG = "QAdPreOfflineVRReport";

    public static void doPreOfflineResponseVRReport(IVideoFunnelReporter reporter, AdInsideVideoResponse adInsideVideoResponse) {
        // A null reporter, a null response or missing funnel info ends the call without a report.
        if (reporter == null || adInsideVideoResponse == null || reporter.getFunnelInfo() == null) {
            return;
        }
        QAdLog.i(TAG, "doPreOfflineResponseVRReport, postSource = "+ reporter.getFunnelInfo().getPostSourceStatus());
        // 转换订单数据
        ArrayList<AdVideoItemWrapper> videoAdItems = new ArrayList<>();
        ArrayList<AdInsideEmptyItemWrapper> videoAdEmptyItems = new ArrayList<>();
        QADInsideDataHelper.convertResponse(adInsideVideoResponse.videoAdItemList, videoAdItems, videoAdEmptyItems, null, false);
        VRFunnelSceneTypeUtils.initPreOfflineSceneType(reporter.getFunnelInfo(), 2);
        reporter.reportReceivedSSP(4, 0, QAdVideoFunnelUtil.getAllOrderVrParamsVideoAd(videoAdItems, videoAdEmptyItems), 0);
    }
}
