/*
 * Runs one-shot colour fades with ValueAnimator and ArgbEvaluator, blending each colour channel
 * over the given duration. A null view returns at once and no animator starts. The animators are
 * not kept, so nothing here can cancel them.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Colour fades of the pause ad views: an action button's background or a tag's text going
 * from the normal colour to the highlight colour.
 */
public class QAdPauseAdAnimatorHelper {

    public static void doBackgroundColorGradualChangeAnimation(final View view, int fromColor, int toColor, long duration) {
        if (view == null) {
            return;
        }
        // The int colours are boxed for ofObject, so each frame yields an Integer that is unboxed
        // in the listener.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int color = (Integer) animation.getAnimatedValue();
            Drawable background = view.getBackground();
            // mutate gives this view its own drawable state, so setting the colour does not
            // repaint other views that share the same background resource. Backgrounds that are
            // not gradients are replaced by a plain colour.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(color);
            } else {
                view.setBackgroundColor(color);
            }
        });
        animator.start();
    }

    public static void doTextColorGradualChangeAnimation(final TextView textView, int fromColor, int toColor, long duration) {
        if (textView == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> textView.setTextColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
