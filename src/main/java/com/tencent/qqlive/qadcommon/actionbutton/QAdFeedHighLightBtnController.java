/*
 * Adds a delayed banner highlight on top of QAdHighLightBtnController. After the parent's check,
 * if the delay is not negative and checkValidSize(mView) passes, it does one of two things. Before
 * the first completed fade, it schedules an alpha fade of the highlight view after the delay. Once
 * highlighted, it just posts the highlighted banner color again. The fade's start recolors the
 * banner. Its end sets mHasBannerHighlight only for the current animator. Resetting exposure
 * clears the flag, and detaching cancels the fade and restores the color.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

public class QAdFeedHighLightBtnController extends QAdHighLightBtnController {

    public static final String TAG = "[QAd]QAdFeedHighLightBtnController";
    /**
     * Fade duration in milliseconds.
     */
    private static final int ANIMATION_TIME = 500;

    private View mHighLightView;
    /**
     * Set when the current fade finishes. It decides between scheduling a new fade and recoloring
     * directly.
     */
    private volatile boolean mHasBannerHighlight;
    /**
     * Delay in seconds before the fade starts; a negative value disables the banner highlight.
     */
    private long mViewHighLightDelayTime;
    /**
     * Most recent fade. onAnimationEnd compares against it to ignore stale animators.
     */
    private ObjectAnimator mShowAnimator;

    public QAdFeedHighLightBtnController(Object object, View btn, View highLightView, int startTime, String adId, int viewHighLightDelayTime,  String mAdLoid, int mAdInsertTime) {
        super(object, btn, startTime, adId, mAdLoid, mAdInsertTime);
        this.mHighLightView = highLightView;
        this.mViewHighLightDelayTime = viewHighLightDelayTime;
    }

    /**
     * Forwards the highlight flag to the parent's listener as a banner color change; it does
     * nothing without a listener.
     */
    private void highlightAnimation(boolean isHighLight) {
        if (mIQAdHighLightBtnListener != null) {
            QAdLog.i(TAG, "highlightAnimation, isHighLight = " + isHighLight);
            mIQAdHighLightBtnListener.updateBannerColor(isHighLight);
        }
    }

    @Override
    public void setActionButtonHighLight(boolean isHighLight, boolean animated) {
        // Re-runs the banner check after the parent applies the button highlight.
        super.setActionButtonHighLight(isHighLight, animated);
        checkActBtnHighLight();
    }

    @Override
    public void checkActBtnHighLight() {
        super.checkActBtnHighLight();
        QAdLog.d(TAG, "checkActBtnHighLight ," + "mViewHighLightDelayTime = " + mViewHighLightDelayTime);
        if (mViewHighLightDelayTime >= 0 && checkValidSize(mView)) {
            QAdLog.i(TAG, "checkActBtnHighLightInner ," + "mHasBannerHighlight = " + mHasBannerHighlight);
            if (!mHasBannerHighlight) {
                // Removing first keeps at most one pending fade when the check runs repeatedly.
                // The delay is converted to milliseconds, so 2 becomes 2000 ms.
                HandlerUtils.removeCallbacks(mBannerHighlightRunnable);
                HandlerUtils.postDelayed(mBannerHighlightRunnable, mViewHighLightDelayTime * 1000);
            } else {
                QAdLog.i(TAG, "setHighlight direct");
                // Already highlighted, so the fade is skipped and the highlighted color is applied
                // on the handler.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        highlightAnimation(true);
                    }
                });
            }
        }
    }

    private Runnable mBannerHighlightRunnable = new Runnable() {
        @Override
        public void run() {
            startBannerAlphaAnim();
        }
    };

    private void startBannerAlphaAnim() {
        QAdLog.i(TAG, "startBannerAlphaAnim ");
        if (mHighLightView != null) {
            // Fades from fully transparent to opaque. The banner color switches when the fade
            // starts, not when it ends.
            ObjectAnimator showAnimator = ObjectAnimatorUtils.ofFloat(mHighLightView, "alpha", 0f, 1f);
            mShowAnimator = showAnimator;
            showAnimator.setDuration(ANIMATION_TIME);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    QAdLog.i(TAG, "showAnimator begin");
                    highlightAnimation(true);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    QAdLog.i(TAG, "showAnimator end");
                    // A detach clears mShowAnimator before cancelling, and cancel still delivers
                    // onAnimationEnd. This check stops that cancelled fade from setting the flag.
                    if (animator == mShowAnimator) {
                        mHasBannerHighlight = true;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            ObjectAnimatorUtils.start(showAnimator);

        }
    }

    @Override
    public void resetExposureParam() {
        super.resetExposureParam();
        QAdLog.i(TAG, "resetExposureParam");
        // Clearing the flag makes the next check schedule a fresh fade instead of recoloring
        // directly.
        mHasBannerHighlight = false;
    }

    @Override
    public void onDetachFromWindow() {
        super.onDetachFromWindow();
        // Drops any pending fade. The banner color is restored if a fade is running or had completed.
        HandlerUtils.removeCallbacks(mBannerHighlightRunnable);
        // isStarted is read before cancel, which ends the animator. mShowAnimator is cleared
        // before cancel so that the end callback fails its identity check.
        ObjectAnimator showAnimator = mShowAnimator;
        mShowAnimator = null;
        boolean fading = showAnimator != null && showAnimator.isStarted();
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (mHasBannerHighlight || fading) {
            QAdLog.i(TAG, "recoverHighLight Banner");
            highlightAnimation(false);
            mHasBannerHighlight = false;
        }
    }
}
