package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.util.QAdPlayReportUtil;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Report controller for postroll ads: the played time is the main video's position when the ad plays.
 */
public class QAdPostrollReportController extends QAdBaseReportController {
    private static final String TAG = "QAdPostrollReportController";

    public QAdPostrollReportController(Context context) {
        super(context);
    }

    @Override
    public long getVideoPlayedTime(QAdVideoInfo qAdVideoInfo) {
        return qAdVideoInfo == null ? 0 : qAdVideoInfo.getVideoPlayedTime();
    }

    @Override
    public void vrPlayReport(int i, AdPlayerData adPlayerData) {
        QAdLog.d(TAG, "vrPlayReport,uvEventId:" + i + ",adPlayerData:" + adPlayerData);
        QAdPlayReportUtil.reportVrPlayReport(adPlayerData, i, this.mVrParams);
    }
}
