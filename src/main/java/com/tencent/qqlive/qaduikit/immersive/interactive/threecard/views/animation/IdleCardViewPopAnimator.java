/*
 * Shows a waiting card once its pop animation is actually ticking, with no visual transition. The
 * animated value is never read; only the update callbacks matter, and no lifecycle listener is
 * attached.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * <p>
 *     待展示的卡片入场Animator
 * </p>
 */
public class IdleCardViewPopAnimator extends CardEntityPopViewAnimator<AbstractQAdImmersiveEntityPopView> {

    private static final String TAG = "IdleCardViewPopAnimator";


    public IdleCardViewPopAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (null == mView || null == animation || mView.hasReset()) {
            QAdLog.i(TAG, "onAnimationUpdate return");
            return;
        }
        // This is set on every frame rather than once at start, because createAnimator registers
        // only an update listener and onAnimationStart is never called.
        mView.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        // The 1-to-0 range is not read. It only gives the animator something to tick through for
        // ANIMATION_DURATION_DEFAULT.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(ANIMATION_DURATION_DEFAULT);
        animator.addUpdateListener(this);
        return animator;
    }
}
