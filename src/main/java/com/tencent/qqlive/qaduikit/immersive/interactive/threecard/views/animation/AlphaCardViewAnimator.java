/*
 * Base for animators that fade an entity pop view by writing each animated float straight into its
 * alpha. The empty lifecycle callbacks let subclasses override only the start or end step they
 * need. Frame updates share one guarded path unless a subclass overrides it.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * <p>
 *     提供卡片透明度变化的Animator
 * </p>
 */
public abstract class AlphaCardViewAnimator extends CardEntityPopViewAnimator<AbstractQAdImmersiveEntityPopView> {

    private static final String TAG = "AlphaCardViewAnimator";


    public AlphaCardViewAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames stop touching the view once it has been reset, so a fade still running after a
        // reset does not change a cleared card's alpha.
        if (null == mView || null == animation || mView.hasReset()) {
            QAdLog.i(TAG, "onAnimationUpdate return");
            return;
        }
        // The cast to Float needs a float-valued animator, like the ofFloat animators the
        // subclasses here create.
        float val = (Float) animation.getAnimatedValue();
        mView.setAlpha(val);
    }
}
