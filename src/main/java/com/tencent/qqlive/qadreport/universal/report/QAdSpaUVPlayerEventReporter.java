/*
 * Replaces the inherited play-report step. It builds `PlayReportParams` from the ad report fields
 * kept by the parent, together with the given play state and the event's time offset and failure
 * reason. It then sends the result as a `QAdPlayReportInfo`.
 */
package com.tencent.qqlive.qadreport.universal.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayReportParams;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 基于VR上报实现的播放上报类
 */
public class QAdSpaUVPlayerEventReporter extends QAdVRPlayReporter {
    private static final String TAG = "QAdSpaUVPlayerEventReporter";
    public QAdSpaUVPlayerEventReporter(final AdOrderItem adItem) {
        super(adItem);
    }

    @Override
    public void doPlayReport(int playState, @NonNull UVPlayerEvent playerEvent) {
        final PlayReportParams params = new PlayReportParams.Builder()
                .setAdPlayReport(mAdPlayReport)
                .setAdReportParams(mAdReportParams)
                .setAdReportKey(mAdReportKey)
                .setAdId(mAdId)
                .setAdPos(mAdPos)
                .setPlayType(playState)
                .setTimeOffset((int)playerEvent.timeOffset)
                .setFailReason(playerEvent.failReason)
                .build();
        QAdLog.d(TAG, "playReportState :" + playState);
        QAdPlayReportInfo playReportInfo = QAdPlayReportInfo.createPlayInfo(params);
        // `createPlayInfo` can return null. In that case this call sends nothing and reports no
        // error.
        if (playReportInfo != null) {
            playReportInfo.sendReport(null);
        }
    }

}
