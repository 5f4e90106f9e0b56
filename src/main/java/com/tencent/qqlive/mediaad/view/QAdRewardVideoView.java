/*
 * Reward-ad version of QAdVideoView. It uses the reward layout, finds the reward action view after
 * the base init, and forwards play, pause and remaining seconds to that view. Clicks on the reward
 * view go to the listener's onRewardBtnClick along with their text. updateRewardActionView pushes
 * the total duration and the ad item to the view, and sends an exposure report under
 * "ad_ahead_of_time" at most once per view instance.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdRewardActionView;
import com.tencent.qqlive.qadreport.advrreport.ActionLayerStatus;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdRewardVideoView extends QAdVideoView {
    private final static String TAG = "QAdRewardVideoView";
    private QAdRewardActionView mRewardView;
    /**
     * Set after the first exposure report and never cleared in this class, so the report is sent
     * at most once per instance.
     */
    private boolean mIsReported;

    public QAdRewardVideoView(Context context) {
        super(context);
    }

    public QAdRewardVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean shouldConsiderPipMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.preroll_ad_reward_view;
    }

    @Override
    public void initVRReportMap() {
        super.initVRReportMap();
        // Uses the same key, "ad_ahead_of_time", as the exposure report in updateRewardActionView.
        mVrReportMap.put("ad_ahead_of_time", mRewardView);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // The lookup comes after super.initView, which must already have attached the reward
        // layout.
        mRewardView = findViewById(R.id.reward_action_view);
        // Reward clicks are dropped when no listener is set.
        mRewardView.setClickListener(text -> {
            if (mListener == null) {
                return;
            }
            mListener.onRewardBtnClick(mRewardView, text);
        });
    }

    @Override
    public void pausePlay() {
        super.pausePlay();
        if (mRewardView != null) {
            mRewardView.pausePlay();
        }
    }

    @Override
    public void startPlay() {
        super.startPlay();
        if (mRewardView != null) {
            mRewardView.startPlay();
        }
    }

    @Override
    public void updateCountDownTime(int totalSeconds, int hasPlaySeconds, int remainSeconds) {
        super.updateCountDownTime(totalSeconds, hasPlaySeconds, remainSeconds);
        if (mRewardView != null) {
            mRewardView.updateCountDownTime(remainSeconds);
        }
    }

    @Override
    public void updateRewardActionView() {
        // Logs which of the two is missing and returns without updating or reporting.
        if (mRewardView == null || mAdItem == null) {
            QAdLog.i(TAG, "updateRewardActionView: mRewardView==null=" + (mRewardView == null) + " ,mAdItem==null=" + (mAdItem == null));
            return;
        }
        // The total duration is set before updateData, so the view has it when it processes the
        // item.
        mRewardView.setAdTotalDuration(getAdTotalDuration());
        mRewardView.updateData(mAdItem);
        if (!mIsReported) {
            // The report params carry the current action-layer status, which is built from the
            // context.
            final QAdVrReportParams mAdVrReportParams = new QAdVrReportParams().newBuilder().addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).build();
            QAdVrExposedClickUtils.doVrOriginExposureReport(mAdItem.orderItem, mRewardView, "ad_ahead_of_time", mAdVrReportParams);
            mIsReported = true;
        }
    }
}
