/*
 * Slides a small card up from below by animating its RelativeLayout bottom margin from minus its
 * measured height to zero. createAnimator attaches this object as both update and lifecycle
 * listener. onAnimationStart shows the view, and each update recomputes the margin and requests
 * layout. Cancel, end and repeat do nothing, so a cancelled slide leaves the card wherever the
 * last frame put it.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Animator for a small card entering along the bottom edge of its RelativeLayout parent.
 */
public class SmallCardViewPopAnimator extends CardEntityPopViewAnimator<AbstractQAdImmersiveEntityPopView> {

    private static final String TAG = "SmallCardViewPopAnimator";


    public SmallCardViewPopAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Unlike the update handler, start does not check hasReset, so a reset view is still made
        // VISIBLE when the animation begins.
        if (null == mView || null == animation) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (null == mView || null == animation || mView.hasReset()) {
            QAdLog.i(TAG, "onAnimationUpdate return");
            return;
        }
        if (mView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            float val = (Float) animation.getAnimatedValue();
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) (mView.getLayoutParams());
            // Example: measured height 120 px at val -0.5 gives a bottomMargin of -60. At val 0
            // the margin is 0, the resting position.
            params.bottomMargin = (int) (val * mView.getMeasuredHeight());
            mView.requestLayout();
        }
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        // The negative start value makes the margin begin at minus one full card height.
        ValueAnimator animator = ValueAnimator.ofFloat(-1f, 0f);
        animator.setDuration(ANIMATION_DURATION_DEFAULT);
        animator.addUpdateListener(this);
        animator.addListener(this);
        return animator;
    }
}
