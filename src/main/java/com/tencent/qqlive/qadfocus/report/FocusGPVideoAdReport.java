/*
 * Reports a GP focus ad's playback by percentage. Wisdom action reports fire once each when
 * progress first reaches 0, 25, 50, 75 and 100, and each third-party range report fires when
 * progress crosses its reportBegin. Progress updates and the START and COMPLETE states all go
 * through reportPlayProgress. mLastPencent keeps the previous progress, so a range counts only
 * when its start lies in (last, current].
 */
package com.tencent.qqlive.qadfocus.report;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * {@link FocusGPVideoAdReport} 封装了GP焦点广告各种数据的上报
 */
public class FocusGPVideoAdReport extends FocusBaseVideoAdPlayReport {

    private static final String TAG = "FocusGPVideoReport";
    /**
     * One flag per milestone; the check-then-set in each tryReportPencent method runs under the
     * synchronized reportPlayProgress. The flags are cleared only on COMPLETE, so replaying
     * without a COMPLETE sends no milestone twice.
     */
    private volatile boolean mIsPlayingMindReported0;
    private volatile boolean mIsPlayingMindReported25;
    private volatile boolean mIsPlayingMindReported50;
    private volatile boolean mIsPlayingMindReported75;
    private volatile boolean mIsPlayingMindReported100;
    // 当前播放百分比
    private int mCurrPencent;
    // 上次的播放百分比
    private int mLastPencent = -1;

    public FocusGPVideoAdReport(AdFocusOrderInfo orderInfo) {
        super(orderInfo);
    }

    /**
     * 判断是否需要进行第三方上报
     *
     * @return boolean
     */
    private boolean isNeedThirdPartyReport(int reportBegin, int currPencet) {

        // True when reportBegin is in (mLastPencent, currPencet]. With last 20 and current 30, a
        // range at 25 fires and ranges at 20 and 35 do not. The initial -1 lets a range at 0 fire
        // on the first update.
        if (reportBegin <= currPencet && reportBegin > mLastPencent) {
            return true;
        }
        return false;
    }

    /**
     * 广告播放进度上报
     */
    private synchronized void reportPlayProgress(final int pencent) {

        // A jump straight from 10 to 80 sends the 25, 50 and 75 milestones in this one call.
        tryReportPencent0(pencent);
        tryReportPencent25(pencent);
        tryReportPencent50(pencent);
        tryReportPencent75(pencent);
        tryReportPencent100(pencent);
        // Relies on mLastPencent still holding the previous value; callers update it only after
        // this returns.
        reportThirdParty(pencent);
    }

    /**
     * 广告第三方上报
     */
    private void reportThirdParty(int pencent) {
        // 第三方上报 (播放到指定进度时上报)
        if (mAdRangeReportArrayList != null && mAdRangeReportArrayList.size() > 0) {
            for (AdRangeReport adRangeReport : mAdRangeReportArrayList) {
                if (adRangeReport != null && isNeedThirdPartyReport(adRangeReport.reportBegin, pencent)) {
                    HashMap<String, String> extraParams = new HashMap<String, String>();
                    QAdReporter.reportThirdParty(adRangeReport.adReport, extraParams, null);
                    QAdLog.d(TAG, "3rd Report time = " + adRangeReport.reportBegin
                            + " api = " + adRangeReport.adReport.apiReportUrl
                            + " sdk = " + adRangeReport.adReport.sdkReportUrl);

                }
            }
        }
    }

    /**
     * 重置智慧广告上报相关的标志
     */
    private void resetWisdomReportParams() {
        mIsPlayingMindReported0 = false;
        mIsPlayingMindReported25 = false;
        mIsPlayingMindReported50 = false;
        mIsPlayingMindReported75 = false;
        mIsPlayingMindReported100 = false;
    }

    private void tryReportPencent0(int pencent) {
        // Any non-negative first update, e.g. 40, sends the 0% report along with the 25% one.
        if (pencent >= 0 && !mIsPlayingMindReported0) {

            FocusAdReport.doWisdomReport(mOderId, "81005");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 0");
            mIsPlayingMindReported0 = true;
        }
    }

    private void tryReportPencent25(int pencent) {
        if (pencent >= 25 && !mIsPlayingMindReported25) {

            FocusAdReport.doWisdomReport(mOderId, "81006");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 25");
            mIsPlayingMindReported25 = true;
        }
    }

    private void tryReportPencent50(int pencent) {
        if (pencent >= 50 && !mIsPlayingMindReported50) {

            FocusAdReport.doWisdomReport(mOderId, "81007");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 50");
            mIsPlayingMindReported50 = true;
        }
    }

    private void tryReportPencent75(int pencent) {
        if (pencent >= 75 && !mIsPlayingMindReported75) {

            FocusAdReport.doWisdomReport(mOderId, "81008");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 75");
            mIsPlayingMindReported75 = true;
        }
    }

    private void tryReportPencent100(int pencent) {
        if (pencent >= 100 && !mIsPlayingMindReported100) {

            FocusAdReport.doWisdomReport(mOderId, "81009");
            QAdLog.d(TAG, "WisdomReportPlayProgress = 100");
            mIsPlayingMindReported100 = true;
        }
    }

    @Override
    public void onUpdatePlayProgress(int progress) {
        mCurrPencent = progress;
        QAdLog.d(TAG, "onUpdatePlayProgress = " + progress);
        reportPlayProgress(mCurrPencent);
        // Stored after reporting, so the next update treats this value as the exclusive lower
        // bound. A START from zero offset in onUpdatePlayState also sets it to 0.
        mLastPencent = mCurrPencent;
    }

    @Override
    public void onUpdatePlayState(FocusAdPlayerEvent playerEvent) {
        if (playerEvent == null) {
            return;
        }
        switch (playerEvent.eventId) {
            case FocusAdPlayerEvent.START: {
                // A start with a nonzero offset reports nothing and keeps the milestones and
                // mLastPencent as they are.
                if (playerEvent.timeOffset == 0) {
                    reportPlayProgress(0); // 从头开始播放时上报0进度
                    // Stops a following progress update of 0 from firing a range at 0 a second
                    // time.
                    mLastPencent = 0;
                }
                break;
            }
            case FocusAdPlayerEvent.COMPLETE: {
                // Sends the 100% milestone and any range above the last progress, even when
                // progress updates stopped short of 100.
                reportPlayProgress(100);
                // mLastPencent is not reset here, so later range reports depend on the next START
                // at offset 0 setting it to 0.
                resetWisdomReportParams();
                break;
            }
            default: {
                break;
            }
        }
    }
}
