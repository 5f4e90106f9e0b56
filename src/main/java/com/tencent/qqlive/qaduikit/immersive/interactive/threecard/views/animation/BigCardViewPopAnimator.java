/*
 * Slides a big card in from the left by animating its RelativeLayout left margin. createAnimator
 * runs the value from 1 down to 0 and registers this object for both frames and lifecycle. Start
 * makes the view VISIBLE. Each update maps the value to a margin between minus the card's measured
 * width and BigCardView.IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT, then requests layout.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big.BigCardView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * <p>
 *     大图卡片入场的Animator
 * </p>
 */
public class BigCardViewPopAnimator extends CardEntityPopViewAnimator<AbstractQAdImmersiveEntityPopView> {

    private static final String TAG = "BigCardViewPopAnimator";


    public BigCardViewPopAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }


    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Unlike the update handler, this has no null or reset check, so mView must be set when
        // the animation starts.
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (null == mView || null == animation || mView.hasReset()) {
            QAdLog.i(TAG, "onAnimationUpdate return");
            return;
        }

        // Views under any other layout-params type are left untouched, so the card only moves
        // inside a RelativeLayout.
        if (mView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            float val = (Float) animation.getAnimatedValue();
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) (mView.getLayoutParams());
            // A linear blend. At val 1 the margin is minus the card's width, one full width left
            // of zero; at val 0 it equals the fixed left margin. Example: width 300 px, margin 20
            // px and val 0.5 give -150 + 10 = -140.
            params.leftMargin = (int) (- val * mView.getMeasuredWidth()
                    + BigCardView.IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT * (1 - val));
            mView.requestLayout();
        }
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        // Counting down from 1 to 0 moves the margin from the offset start toward the resting
        // margin over ANIMATION_DURATION_DEFAULT.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(ANIMATION_DURATION_DEFAULT);
        animator.addUpdateListener(this);
        animator.addListener(this);
        return animator;
    }
}
