/*
 * Fade helpers that keep the running alpha animator in the view's tag, so a later fade can find
 * and cancel it first. Any other tag on these views is overwritten. fadeIn makes the view VISIBLE
 * before raising its alpha, and fadeOut lowers the alpha and sets GONE only when the animation
 * ends. Null-safe checks of FocusAdInfo's type sit beside them.
 */
package com.tencent.qqlive.qadfocus.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.tencent.qqlive.utils.ObjectAnimatorUtils;

public class FocusUtils {

    public static final String POSTER_OPEN_TYPE = "POSTER_OPEN_TYPE";

    private static void cancelAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Only an ObjectAnimator in the tag is cancelled, and the tag itself stays in place.
        if (view.getTag() instanceof ObjectAnimator) {
            ObjectAnimator animator = ((ObjectAnimator)view.getTag());
            animator.cancel();
        }
    }

    public static void fadeIn(final View view, boolean withAni, long aniFadeDuration) {
        // A view that is null, or already VISIBLE with no running fade, is left untouched.
        if (view == null || (view.getVisibility() == View.VISIBLE
                && !(view.getTag() instanceof ObjectAnimator && ((ObjectAnimator) view.getTag()).isStarted()))) {
            return;
        }
        // Cancelling a running fade-out fires its end listener, which sets GONE. VISIBLE must
        // therefore be set after this call, or the view would stay hidden.
        cancelAnimation(view);
        view.setVisibility(View.VISIBLE);
        // A zero or negative duration falls back to the instant path, as does withAni false.
        if (withAni && aniFadeDuration > 0) {
            ObjectAnimator showAnimator = ObjectAnimatorUtils.ofFloat(view, "alpha", 0f, 1.0f);
            showAnimator.setDuration(aniFadeDuration);
            view.setTag(showAnimator);
            ObjectAnimatorUtils.start(showAnimator);
        } else {
            view.setAlpha(1.0f);
        }
    }

    public static void fadeOut(final View view, boolean withAni, long aniFadeDuration) {
        // A view that is fading out is still VISIBLE, so a repeat call cancels the fade and
        // restarts it from alpha 1.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        cancelAnimation(view);
        if (withAni && aniFadeDuration > 0) {
            ObjectAnimator hideAnimator = ObjectAnimatorUtils.ofFloat(view, "alpha", 1.0f, 0f);
            hideAnimator.setDuration(aniFadeDuration);
            hideAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            view.setTag(hideAnimator);
            ObjectAnimatorUtils.start(hideAnimator);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为焦点广告
     * @param info 焦点广告信息
     * @return true 是焦点广告
     */
    public static boolean isSpaAd(final FocusAdInfo info) {
        // A null info counts as neither type.
        return info != null &&info.uiType == FocusAdInfo.SPA_AD;
    }

    /**
     * 是否为焦点封面图
     * @param info 焦点广告信息
     * @return true 是焦点封面图
     */
    public static boolean isPosterContent(final FocusAdInfo info) {
        return info != null && info.uiType == FocusAdInfo.POSTER_CONTENT;
    }
}
