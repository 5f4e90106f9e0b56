/*
 * Builds a combined entrance for style A small cards: a 30 dp slide on the bottom margin and a
 * fade-in, played together in one AnimatorSet. This object receives frames from the slide animator
 * and lifecycle events from the set, so onAnimationStart shows the view when the set starts. The
 * fade writes alpha through its own anonymous listener.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * <p>
 *     样式A、小卡入场动画
 * </p>
 */
public class StyleASmallCardViewPopAnimator extends CardEntityPopViewAnimator<AbstractQAdImmersiveEntityPopView> {

    private static final String TAG = "StyleASmallCardViewPopAnimator";

    /**
     * Slide distance in pixels, converted once from 30 dp when the class initialises. The margin
     * runs from minus this value up to zero.
     */
    public static final int MARGIN_BUTTON = AdCoreUtils.dip2px(30);


    public StyleASmallCardViewPopAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {
        super(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // super runs before the null checks. Reset is not checked here, so a reset view still
        // becomes VISIBLE at start.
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
            // Unlike SmallCardViewPopAnimator, the distance is fixed rather than tied to the
            // card's height. Example: with MARGIN_BUTTON at 90 px, val -0.5 gives a bottomMargin
            // of -45.
            params.bottomMargin = (int) (val * MARGIN_BUTTON);
            mView.requestLayout();
        }
    }

    @NonNull
    @Override
    public Animator createAnimator(@NonNull AbstractQAdImmersiveEntityPopView view) {

        AnimatorSet set = new AnimatorSet();
        // The slide value runs from -1 to 0 and reaches onAnimationUpdate above through this
        // object's listener.
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(-1f, 0f);
        translationAnimator.setDuration(400);
        translationAnimator.addUpdateListener(StyleASmallCardViewPopAnimator.this);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0F, 1F);
        alphaAnimator.setDuration(200);
        // The fade needs a separate listener because onAnimationUpdate above only drives the
        // margin. It repeats the same null and reset guard.
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (null == mView || null == animation || mView.hasReset()) {
                    QAdLog.i(TAG, "onAnimationUpdate return");
                    return;
                }
                float val = (float) animation.getAnimatedValue();
                mView.setAlpha(val);
            }
        });

        // AnimatorSet.setDuration applies this duration to every child animator, replacing the
        // values set when each was built.
        set.setDuration(ANIMATION_DURATION_DEFAULT);
        set.addListener(this);
        // playTogether starts both children at once. Because the listener sits on the set,
        // lifecycle callbacks come from the set rather than from either child.
        set.playTogether(alphaAnimator, translationAnimator);
        return set;
    }
}
