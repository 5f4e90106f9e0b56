/*
 * Handles play reporting for preroll ads. It reports played time as 0 and sends VR play reports
 * through QAdPlayReportUtil with the base controller's VR params.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.util.QAdPlayReportUtil;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPrerollReportController extends QAdBaseReportController {
    private static final String TAG = "QAdPrerollReportController";

    public QAdPrerollReportController(Context context) {
        super(context);
    }

    @Override
    public long getVideoPlayedTime(QAdVideoInfo qAdVideoInfo) {
        // Always 0, whatever video info is passed.
        return 0;
    }

    @Override
    public void vrPlayReport(int i, AdPlayerData adPlayerData) {
        QAdLog.d(TAG, "vrPlayReport,uvEventId:" + i + ",adPlayerData:" + adPlayerData);
        // mVrParams comes from QAdBaseReportController and is passed along unchanged with the
        // event id and player data.
        QAdPlayReportUtil.reportVrPlayReport(adPlayerData, i, this.mVrParams);
    }
}
