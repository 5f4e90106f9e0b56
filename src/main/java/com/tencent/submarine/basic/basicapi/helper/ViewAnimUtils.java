/*
 * Fades a view in or out with its ViewPropertyAnimator. Each call first cancels the view's running
 * animation, so a fade-in that interrupts a fade-out keeps the view shown.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 视图淡入淡出显示/隐藏
 */
public class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /**
     * 淡入显示视图
     */
    public static void showViewWithAnim(View view, long duration) {
        if (view == null) {
            return;
        }
        // Cancelling a running hide marks it canceled, so its end callback leaves the view
        // visible. The fade-in then starts from the current alpha.
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // Clearing the listener stops a leftover hide listener from firing at the end of this
        // fade.
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /**
     * 淡出后隐藏视图
     */
    public static void hideViewWithAnim(View view, long duration) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (!canceled) {
                    view.setVisibility(View.GONE);
                    // Alpha goes back to 1 so that a later plain setVisibility(VISIBLE) shows the
                    // view opaque.
                    view.setAlpha(1f);
                }
            }
        }).start();
    }
}
