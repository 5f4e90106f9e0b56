/*
 * Static helpers that run one-shot linear ObjectAnimators on a view's alpha or translationY.
 * Entering animations make the view visible when they start, and leaving animations hide it when
 * they end, so the view stays on screen while it moves. An optional caller listener is added after
 * the internal one, so it is notified after visibility has changed. Slides use the measured height
 * as their distance, or a dimension resource when the view is not yet measured. Nothing happens
 * for a null view, and the caller listener then gets no callbacks.
 */
package com.tencent.videolite.android.component.player.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

/**
 * 动画调用代理
 */
public final class ViewSlideAnimator {

    public static void fadeIn(
            View view,
            AnimatorListenerAdapter animatorListenerAdapter,
            int duration
    ) {
        if (view == null)
            return;

        // The fade always starts at alpha 0, so a partly faded view jumps to transparent first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        animator.setInterpolator(new LinearInterpolator());
        // The int duration is taken as milliseconds.
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(
                    Animator animation) {
                // The view becomes visible only once alpha is animating from 0, so it does not
                // flash at full opacity.
                DensityUtils.setVisible(view, true);
            }
        });

        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        // ObjectAnimator needs a thread with a Looper, normally the UI thread.
        animator.start();
    }

    public static void fadeOut(
            View view,
            AnimatorListenerAdapter animatorListenerAdapter,
            int duration
    ) {
        if (view == null)
            return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(
                    Animator animation) {
                // Alpha stays 0 after hiding; fadeIn undoes this because it animates from 0 rather
                // than from the current alpha.
                DensityUtils.setVisible(view, false);
            }
        });

        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        animator.start();
    }

    public static void slideDownIn(
            View view,
            AnimatorListenerAdapter animatorListenerAdapter,
            int duration
    ) {
        if (view == null)
            return;
        // Measured height is 0 before the first layout pass, so the R.dimen.mt size stands in.
        int height = view.getMeasuredHeight();
        if (height == 0) {
            height = DensityUtils.dimenToPx(R.dimen.mt);
        }
        // The view starts one height above its resting place and slides down to 0. For example, a
        // height of 120 animates translationY from -120 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -height, 0.0F);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(
                    Animator animation) {
                DensityUtils.setVisible(view, true);
            }
        });
        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        animator.start();
    }

    public static void slideUpOut(
            View view,
            AnimatorListenerAdapter animatorListenerAdapter,
            int duration
    ) {
        if (view == null)
            return;
        int height = view.getMeasuredHeight();
        if (height == 0) {
            height = DensityUtils.dimenToPx(R.dimen.mt);
        }
        // After hiding, translationY stays at -height until slideDownIn starts from there again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0F, -height);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(
                    Animator animation) {
                DensityUtils.setVisible(view, false);
            }
        });
        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        animator.start();
    }

    public static void slideUpIn(
            View view,
            AnimatorListenerAdapter animatorListenerAdapter,
            int duration
    ) {
        if (view == null)
            return;

        int height = view.getMeasuredHeight();
        if (height == 0) {
            height = DensityUtils.dimenToPx(R.dimen.mt);
        }
        // The mirror of slideDownIn: the view rises from one height below, for example +120 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", height, 0.0F);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(
                    Animator animation) {
                DensityUtils.setVisible(view, true);
            }
        });
        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        animator.start();
    }

    public static void slideDownOut(
            View view,
            AnimatorListenerAdapter animatorListenerAdapter,
            int duration
    ) {
        if (view == null)
            return;

        int height = view.getMeasuredHeight();
        if (height == 0) {
            height = DensityUtils.dimenToPx(R.dimen.mt);
        }
        // After hiding, translationY stays at +height until slideUpIn resets it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0F, height);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(
                    Animator animation) {
                DensityUtils.setVisible(view, false);
            }
        });
        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        animator.start();
    }
}
