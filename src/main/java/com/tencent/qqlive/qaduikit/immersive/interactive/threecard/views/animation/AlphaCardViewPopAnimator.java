/*
 * Fades a pop view in over 250 ms. onAnimationStart makes it VISIBLE first, then the inherited
 * update handler raises alpha from 0 to 1 frame by frame.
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
 *     提供图标出现的Animator
 * </p>
 */
public class AlphaCardViewPopAnimator extends AlphaCardViewAnimator {

    private static final String TAG = "AlphaCardViewPopAnimator";


    public AlphaCardViewPopAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A reset view is left as it is, so a fade-in that starts after a reset does not show a
        // cleared card.
        if (null == mView || mView.hasReset()) {
            QAdLog.i(TAG, "onAnimationEnd return");
            return;
        }
        mView.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        // The reverse of the dismiss animator's 1-to-0 range. The end callback is the inherited
        // empty one, so nothing runs when the fade finishes.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250L);
        animator.addUpdateListener(this);
        animator.addListener(this);
        return animator;
    }
}
