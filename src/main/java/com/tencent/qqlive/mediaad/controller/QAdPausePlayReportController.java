/*
 * Handles play reporting for pause ads: it takes the played time from the video info and sends VR
 * play events together with the inherited mVrParams.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.util.QAdPlayReportUtil;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 广告上报的controller，针对暂停广告
 */
public class QAdPausePlayReportController extends QAdBaseReportController {
    private static final String TAG = "QAdPausePlayReportController";

    public QAdPausePlayReportController(Context context) {
        super(context);
    }

    /**
     * 获取当前播放器对应的视频播放时间
     * @param videoInfo 视频播放器对象信息
     * @return 返回当前视频播放时间
     */
    @Override
    public long getVideoPlayedTime(QAdVideoInfo videoInfo) {
        // videoInfo must be non-null, because it is dereferenced without a check.
        return videoInfo.getVideoPlayedTime();
    }

    /**
     * 上报暂停广告关键漏斗数据
     * @param uvEventId 上报的事件
     * @param adPlayerData PlayerData对象
     */
    @Override
    public void vrPlayReport(int uvEventId, AdPlayerData adPlayerData) {
        QAdLog.d(TAG, "vrPlayReport,uvEventId:" + uvEventId + ",adPlayerData:" + adPlayerData);
        // The event is logged with its player data and then forwarded, together with the inherited
        // mVrParams, to the shared report utility.
        QAdPlayReportUtil.reportVrPlayReport(adPlayerData, uvEventId, mVrParams);
    }
}
