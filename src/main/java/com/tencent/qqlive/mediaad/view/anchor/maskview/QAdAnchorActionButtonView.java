/*
 * A text button that fades in after an optional delay and is made visible only in landscape.
 * showWithAnimation acts only while the view is GONE. It starts a 500 ms alpha fade, delayed by
 * the time from the data given to setData. When the fade starts, the view becomes visible and the
 * listener runs if the screen is landscape; when it ends, isActionBtnShow turns true. resetVisible
 * uses that flag on orientation changes to show the button again in landscape or hide it in
 * portrait.
 */
package com.tencent.qqlive.mediaad.view.anchor.maskview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

/**
 * 带渐显动画的 action button
 */
public class QAdAnchorActionButtonView extends AppCompatTextView {
    public static final String TAG = "[QAd]QAdAnchorActionButtonView";
    public static final long ANIMATION_TIME = 500;

    private AdActionBtnControlInfo mAdActionBtnInfo;

    /**
     * False from the start of the fade until its end, so resetVisible restores visibility only
     * once a fade has completed.
     */
    private volatile boolean isActionBtnShow = false; //保证在展示的时候，isActionBtnShow 才能为true


    public QAdAnchorActionButtonView(Context context) {
        this(context, null);
    }

    public interface OnActionBtnShowListener {
        void onShow();
    }

    public QAdAnchorActionButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdAnchorActionButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLandscape() {
        int orientation = Utils.getScreenOrientation(getContext());
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * In landscape with the flag still false nothing changes, leaving a pending or running fade
     * alone; portrait always hides the button.
     */
    public void resetVisible(boolean isLandscape) {
        if (isLandscape && isActionBtnShow) {
            this.setVisibility(VISIBLE);
        } else if (!isLandscape) {
            this.setVisibility(GONE);
        }
    }

    public void setData(AdActionBtnControlInfo adActionBtnInfo) {
        mAdActionBtnInfo = adActionBtnInfo;
    }

    public void setDetailText(String detailText) {
        QAdLog.i(TAG, "setDetailText, text = " + detailText);
        this.setText(detailText);
    }

    public void updateDetailText(String detailText) {
        this.setDetailText(detailText);
    }

    public void showWithAnimation(OnActionBtnShowListener l) {
        // Only a GONE button starts a fade, so repeated calls while it is visible do not restart
        // it.
        if (this.getVisibility() == GONE) {
            QAdLog.i(TAG, "showWithAnimation");
            ObjectAnimator showAnimator = ObjectAnimatorUtils.ofFloat(this, "alpha", 0.0f, 1.0f);
            showAnimator.setDuration(ANIMATION_TIME);
            long startDelay = 0;
            if (mAdActionBtnInfo != null) {
                // Without ad data the fade starts immediately; setStartDelay takes milliseconds.
                startDelay = mAdActionBtnInfo.showActionBtnDelayTime;
            }
            showAnimator.setStartDelay(startDelay);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    QAdLog.i(TAG, "showAnimator begin");
                    isActionBtnShow = false;
                    // Orientation is checked when the fade actually starts, after the delay; in
                    // portrait the view stays GONE and the listener is skipped, yet the flag still
                    // becomes true at the end, so a later switch to landscape lets resetVisible
                    // show it.
                    if (isLandscape()) {
                        setVisibility(VISIBLE);
                        if (l != null) {
                            l.onShow();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    QAdLog.i(TAG, "showAnimator end");
                    isActionBtnShow = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimatorUtils.start(showAnimator);
        }
    }

}
