/*
 * Builds a full-screen pause video ad that adds a reward status label to the base pause video view
 * and drives that label through a QAdPauseRewardHelper. The constructor wires the helper up.
 * Gold-gain results come back through onGainGoldRes. Retain-dialog callbacks pause or restart the
 * ad through the event listener when that listener is a QAdPauseVideoBusinessHandler.
 * fillDataToView gives the helper the reward info and the ad duration before the label is shown,
 * and each playback progress tick is passed to the helper so the label's style or text can
 * refresh.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoBusinessHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRewardInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.utils.Utils;

import java.util.Map;

/**
 * 潜艇广告暂停广告激励广告样式
 */
public class QAdSubmarinePauseRewardedVideoFullScreenView extends QAdPauseVideoFullScreenView implements QAdPauseRewardHelper.GainGoldListener {
    private static final String TAG = "QAdSubmarinePauseRewardedVideoFullScreenView";

    private final static int ACTION_BTN_RADIUS = 17;

    /**
     * 激励信息显示
     */
    private TextView mRewardAdStatus;
    /**
     * Holds the reward data and unlock state; every style and text update of the reward label
     * reads from it.
     */
    private final QAdPauseRewardHelper mRewardHelper;

    public QAdSubmarinePauseRewardedVideoFullScreenView(Context context) {
        super(context);
        mRewardHelper = new QAdPauseRewardHelper(mContext, 2);
        mRewardHelper.setGainGoldListener(this);
        // The retain dialog pauses the ad while it is open. Closing it forwards a close click to
        // the listener when the user leaves the reward, or restarts playback when the user stays.
        mRewardHelper.setRetainDialogListener(new QAdPauseRewardHelper.RetainDialogListener() {
            @Override
            public void showRetainDialog(QAdPauseRetainInfo qAdPauseRetainInfo) {
                if (mQAdPauseViewEventListener != null) {
                    mQAdPauseViewEventListener.showRetainDialog(qAdPauseRetainInfo);
                }
                // Pausing right after the dialog is requested stops playback while the dialog is
                // on screen.
                pauseAd();
            }

            @Override
            public void onDialogClose(boolean isLeaveReward) {
                if (isLeaveReward) {
                    if (mQAdPauseViewEventListener != null) {
                        mQAdPauseViewEventListener.onCloseClick();
                    }
                } else {
                    startAd();
                }
            }

            @Override
            public void onAction() {
                startAd();
            }

            @Override
            public void onExtraReport(String eventName, Map<String, Object> extraParam) {
                mQAdPauseViewEventListener.onExtraReport(eventName, extraParam);
            }
        });
    }

    /**
     * Returns null when the pause item or its order item is missing; fillDataToView passes that
     * null to the helper unchanged.
     */
    private AdPauseRewardInfo getAdPauseRewardInfo() {
        if (mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.pauseOrderItem != null) {
            return mAdInsideVideoPauseItem.pauseOrderItem.rewardInfo;
        }
        return null;
    }

    /**
     * Acts only when the listener is a QAdPauseVideoBusinessHandler; any other listener type
     * leaves playback untouched.
     */
    private void pauseAd() {
        if (mQAdPauseViewEventListener instanceof QAdPauseVideoBusinessHandler) {
            ((QAdPauseVideoBusinessHandler) mQAdPauseViewEventListener).pauseAd();
        }
    }

    /**
     * Same type check as pauseAd; restarts through startAd(true).
     */
    private void startAd() {
        if (mQAdPauseViewEventListener instanceof QAdPauseVideoBusinessHandler) {
            ((QAdPauseVideoBusinessHandler) mQAdPauseViewEventListener).startAd(true);
        }
    }

    /**
     * 尝试显示激励业务状态
     */
    private void tryShowRewardAdStatus() {
        // Returns early when there is no label and hides it when the helper disables reward. An
        // already visible label is skipped, so repeated fills do not restyle it; only a hidden
        // label gets shown and styled.
        if (mRewardAdStatus == null) {
            return;
        }
        if (!mRewardHelper.enableRewardAd()) {
            mRewardAdStatus.setVisibility(GONE);
            return;
        }
        if (mRewardAdStatus.getVisibility() == VISIBLE) {
            return;
        }
        mRewardAdStatus.setVisibility(VISIBLE);
        updateRewardAdStatus();
    }

    @SuppressLint("ResourceAsColor")
    private void updateRewardAdStatus() {
        if (mRewardAdStatus == null) {
            return;
        }

        // An unlocked state uses the highlight color and unlock background and makes the label
        // clickable. A locked state uses white text, the reward background and no clicks.
        boolean isRewardAdUnLock = mRewardHelper.isRewardAdUnLock();
        mRewardAdStatus.setTextColor(Utils.getColor(isRewardAdUnLock? R.color.ad_submarine_highlight : R.color.white));
        mRewardAdStatus.setBackgroundResource(isRewardAdUnLock? R.drawable.pause_video_ad_unlock_bg : R.drawable.pause_video_ad_reward_bg);
        mRewardAdStatus.setClickable(isRewardAdUnLock);

        updateRewardAdStatusDes();
    }

    /**
     * Refreshes only the text and leaves color, background and clickability as they are.
     */
    private void updateRewardAdStatusDes() {
        if (mRewardAdStatus != null) {
            mRewardAdStatus.setText(mRewardHelper.getRewardAdStatusDes());
        }
    }

    @Override
    public int getActionButtonRadiusDp() {
        // The action button in this style uses a 17 dp corner radius.
        return ACTION_BTN_RADIUS;
    }

    @Override
    public int getLoadViewBottomMargin() {
        return 0;
    }

    @Override
    public void initView() {
        if (mContext != null) {
            // Inflates into this view itself, then looks up the base-class views plus the reward
            // label. With a null context nothing is inflated and the reward label stays null,
            // which its update methods check for.
            LayoutInflater.from(mContext).inflate(R.layout.submarine_pause_rewarded_video_ad_fullscreen_view, this);
            mVideoRootLayout = findViewById(R.id.pause_ad_video_layout_root);
            mPosterView = findViewById(R.id.pause_video_ad_image_bg);
            mPlayerContainer = findViewById(R.id.pause_video_ad_player);
            mActionButton = findViewById(R.id.pause_video_ad_action_button);
            mMuteView = findViewById(R.id.pause_video_ad_mute_view);
            mErrorView = findViewById(R.id.pause_video_ad_error_rl);
            mRetryView = findViewById(R.id.pause_video_ad_retry_tv);
            mTrafficBackgroundView = findViewById(R.id.pause_video_ad_traffic_bg);
            mTrafficView = findViewById(R.id.pause_video_ad_traffic_tv);
            mCloseView = findViewById(R.id.pause_ad_close);
            mProgressBar = findViewById(R.id.player_progress_bar);
            mRewardAdStatus = findViewById(R.id.pause_video_reward_ad_status);
        }
    }

    @Override
    public void fillDataToView() {
        // The helper needs the reward info and duration before tryShowRewardAdStatus asks whether
        // reward is enabled and which status text to show.
        super.fillDataToView();
        mRewardHelper.setAdPauseRewardInfo(getAdPauseRewardInfo());
        mRewardHelper.setAdDuration(getDuration());
        tryShowRewardAdStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        if (mRewardAdStatus != null) {
            // Label clicks are routed to this view's onClick, next to the base class's views.
            mRewardAdStatus.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The EventCollector calls bracket the whole dispatch, including the case of a null view.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v != null) {
            if (v == mRewardAdStatus) {
                // Reports banner_status 1 when unlocked and 0 when locked, with action layer 12,
                // then asks the helper to grant the reward.
                QAdVrReportParams params = new QAdVrReportParams().newBuilder()
                        .addParam("banner_status", mRewardHelper.isRewardAdUnLock() ? 1 : 0)
                        .addAdActionLayer(12)
                        .build();
                mQAdPauseViewEventListener.onExtraReport("ad_reward_banner", params.getReportParams());
                mRewardHelper.gainReward();
            } else if (v == mCloseView && mRewardHelper.showRetainDialog()) {
                // 挽留弹窗已展示，关闭点击不再向下传递
            } else {
                // Reached for other views, and for close only when the helper reports that no
                // retain dialog was shown, so the base class then handles closing normally.
                super.onClick(v);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onGainGoldRes(boolean success) {
        // Restyles the label whether or not the gain succeeded, re-reading the helper's unlock
        // state.
        updateRewardAdStatus();
    }

    @Override
    public void setMuteViewImageResource() {
        if (mMuteView != null) {
            // Picks the submarine-style sound icons for the current mute state.
            if (mIsMute){
                mMuteView.setImageResource(R.drawable.submarine_sound_off);
            } else {
                mMuteView.setImageResource(R.drawable.submarine_sound_on);
            }
        }
    }

    @Override
    public void startPlay() {
        super.startPlay();
        // After playback starts, shows the action button only when it exists, has text and the
        // show flag is set; otherwise its visibility is left as it was.
        if (mActionButton != null && !TextUtils.isEmpty(mActionText)) {
            if (mShowActionButton) {
                mActionButton.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void updateProgressInUiThread(long progress) {
        super.updateProgressInUiThread(progress);
        // The base progress update always runs; reward tracking stops here when reward is
        // disabled.
        if (!mRewardHelper.enableRewardAd()) {
            return;
        }

        // 点亮了，则更新达标状态
        if (mRewardHelper.onAdPlayProgress(progress)) {
            updateRewardAdStatus();
        } else {
            // Without a state change only the text is refreshed, so color, background and
            // clickability keep their last values.
            updateRewardAdStatusDes();
        }
    }
}
