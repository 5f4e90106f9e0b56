/*
 * Fades a pop view out over 250 ms and then hides it. createAnimator registers this object as both
 * update and lifecycle listener. The inherited update handler lowers alpha from 1 to 0, and
 * onAnimationEnd below sets the view INVISIBLE.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * <p>
 *     提供分镜卡消失的Animator
 * </p>
 */
public class AlphaCardViewDismissAnimator extends AlphaCardViewAnimator {

    private static final String TAG = "AlphaCardViewDismissAnimator";


    public AlphaCardViewDismissAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (null == mView || mView.hasReset()) {
            QAdLog.i(TAG, "onAnimationEnd return");
            return;
        }
        // INVISIBLE hides the card but keeps its layout space. This step is skipped if the view
        // was reset during the fade.
        mView.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        // Runs from 1 to 0, so at 125 ms, halfway through, the alpha is 0.5.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(250L);
        animator.addUpdateListener(this);
        animator.addListener(this);
        return animator;
    }
}
