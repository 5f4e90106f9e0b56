/*
 * Schedules the three-step entrance of an immersive ad: the bottom action area pops up, then the
 * action button is highlighted, then the float card pops up. The constructor turns the server
 * delays from seconds into milliseconds and builds one Runnable per step. startThreeStepAnimation
 * cancels any pending steps and posts them again through HandlerUtils with cumulative delays,
 * while reset only cancels them, so calling start twice restarts the sequence rather than queuing
 * it twice.
 */
package com.tencent.qqlive.immersivead;

import android.util.Log;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qaduikit.immersive.IThreeCardViewAnimator;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 沉浸式三步走动效控制
 */
public class QAdImmersiveAnimationController {

    private static final int ONE_SECOND_TIME = 1000;
    private static final int ANIMATION_MIN_TIME = 0;
    private IThreeCardViewAnimator mViewAnimator;

    private long mBottomActionBtnPopUpTime;  // 单位:ms
    private long mBottomActionBtnHighlightTime;  // 单位:ms
    private long mFloatCardShowDelayTime; // 单位:ms
    private boolean mShowFloatCard;
    private QAdHighLightBtnController mHighlightBtnController;

    private Runnable mPopUpBottomViewRunnable;
    private Runnable mHighlightBtnRunnable;
    private Runnable mPopUpFloatCardRunnable;

    public QAdImmersiveAnimationController(IThreeCardViewAnimator viewAnimator, QAdHighLightBtnController btnController,
                                           AdImmersiveAnimationInfo animationInfo, AdActionButton actionButton) {
        mViewAnimator = viewAnimator;
        mHighlightBtnController = btnController;
        // Without animation info, both delays stay 0 and mShowFloatCard stays false, so the bottom
        // view is posted with no delay and the float card step is never posted.
        if (animationInfo != null) {
            mBottomActionBtnPopUpTime = QAdPBParseUtils.toInt(animationInfo.delay_action_button_show) * ONE_SECOND_TIME;
            mFloatCardShowDelayTime = QAdPBParseUtils.toInt(animationInfo.delay_float_card_show) * ONE_SECOND_TIME;
            mShowFloatCard = QAdPBParseUtils.toBoolean(animationInfo.should_show_card);
        }
        Log.i("QAdImmersiveAnimation", "mShowFloatCard:" + mShowFloatCard
                + ",delay_action_button_show:" + mBottomActionBtnPopUpTime
                + ",mFloatCardShowDelayTime:" + mFloatCardShowDelayTime);
        if (actionButton != null) {
            // This delay counts from the moment the bottom view pops up, not from the start; see
            // startThreeStepAnimation.
            mBottomActionBtnHighlightTime = QAdPBParseUtils.toInt(actionButton.delay_highlight_interval) * ONE_SECOND_TIME;
        }
        mPopUpBottomViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (mViewAnimator != null) {
                    mViewAnimator.popUpBottomView();
                }
            }
        };
        mHighlightBtnRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHighlightBtnController != null) {
                    mHighlightBtnController.putHighLightState();
                    mHighlightBtnController.setActionButtonHighLight(mHighlightBtnController.getHighlightState(), true);
                }
            }
        };
        mPopUpFloatCardRunnable = new Runnable() {
            @Override
            public void run() {
                if (mViewAnimator != null) {
                    mViewAnimator.popUpFloatCard(false);
                }
            }
        };
    }

    /**
     * Clamps a negative delay to 0, so a disabled step adds no time to the float card's delay.
     */
    private long getAnimationTime(long time) {
        return Math.max(time, ANIMATION_MIN_TIME);
    }

    public void reset() {
        HandlerUtils.removeCallbacks(mPopUpBottomViewRunnable);
        HandlerUtils.removeCallbacks(mHighlightBtnRunnable);
        HandlerUtils.removeCallbacks(mPopUpFloatCardRunnable);
    }

    /**
     * The delays add up. With button show 3 s, highlight interval 2 s and card 1 s, the bottom
     * view runs at 3000 ms, the highlight at 5000 ms and the card at 6000 ms. A negative delay
     * disables a step: a negative pop-up time also drops the highlight, but the card is still
     * posted, with that time counted as 0.
     */
    public void startThreeStepAnimation() {
        // Removing first keeps a second start from leaving duplicate posts.
        HandlerUtils.removeCallbacks(mPopUpBottomViewRunnable);
        HandlerUtils.removeCallbacks(mHighlightBtnRunnable);
        HandlerUtils.removeCallbacks(mPopUpFloatCardRunnable);
        if (canRunAnimation(mBottomActionBtnPopUpTime)) {
            HandlerUtils.postDelayed(mPopUpBottomViewRunnable, mBottomActionBtnPopUpTime);
        }
        if (canRunAnimation(mBottomActionBtnPopUpTime) && canRunAnimation(mBottomActionBtnHighlightTime)) {
            HandlerUtils.postDelayed(mHighlightBtnRunnable, mBottomActionBtnPopUpTime + mBottomActionBtnHighlightTime);
        }
        if (this.mShowFloatCard && canRunAnimation(mFloatCardShowDelayTime)) {
            HandlerUtils.postDelayed(mPopUpFloatCardRunnable, getAnimationTime(mBottomActionBtnPopUpTime) +
                    getAnimationTime(mBottomActionBtnHighlightTime) + mFloatCardShowDelayTime);
        }
    }

    /**
     * Zero counts as runnable, so a 0 s delay means run right away; only negative values skip a
     * step.
     */
    public static boolean canRunAnimation(long time) {
        return time >= 0;
    }

}
