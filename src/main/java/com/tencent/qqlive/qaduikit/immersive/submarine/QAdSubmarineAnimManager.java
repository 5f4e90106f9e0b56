/*
 * Builds and runs fade and vertical slide animations for views, mainly to hide a title layout.
 * Single animators come from the build methods. buildTransAlphaAnimators pairs a slide with a
 * fade. startAnimators plays a list together in a new AnimatorSet, stored in a shared field so
 * cancelAnimators can stop it. hideTitle cancels any running set before starting a new one, so two
 * runs never drive the same view at once.
 */
package com.tencent.qqlive.qaduikit.immersive.submarine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class QAdSubmarineAnimManager {

    private static final String TAG = "QAdSubmarineAnimManager";
    private static final long DEFAULT_ANIM_DURATION = 250;

    /**
     * Holds only the most recently started set; cancelAnimators cannot reach earlier sets.
     */
    public AnimatorSet animatorSet;
    private View titleLayout;

    public QAdSubmarineAnimManager(View titleLayout) {
        this.titleLayout = titleLayout;
    }

    /**
     * 透明度动画
     */
    public ObjectAnimator buildAlphaAnimator(float from, float to, long duration, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // When fading in, the view is made visible at the start; otherwise a hidden view
                // would animate alpha while staying unseen.
                if (to == 1 && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                QAdLog.i(TAG, "alpha anim cancel:" + view);
                // On cancel the view snaps back to the start value. The float is cast to int, so
                // this relies on from and to being 0 or 1, matching the two cases
                // setViewAlphaImmediately handles.
                setViewAlphaImmediately(view, (int) from);
                // Listeners are dropped after cancel or end, so an animator reused later does not
                // re-run these callbacks.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setViewAlphaImmediately(view, (int) to);
                animation.removeAllListeners();
            }
        });
        return animator;
    }

    /**
     * 透明度和位移的组合动画
     */
    public List<Animator> buildTransAlphaAnimators(boolean isAppear, float transFrom, float transTo, long duration, View view) {
        List<Animator> list = new ArrayList<>();
        // Both animators share one duration and view, so the slide and fade finish together when
        // played as a set.
        ObjectAnimator transAnim = buildTranslationYAnimator(transFrom, transTo, duration, view);
        ObjectAnimator alphaAnim;
        if (isAppear) {
            alphaAnim = buildAlphaAnimator(0f, 1f, duration, view);
        } else {
            alphaAnim = buildAlphaAnimator(1f, 0f, duration, view);
        }
        list.add(transAnim);
        list.add(alphaAnim);
        return list;
    }

    /**
     * Y轴上的位移动画
     */
    public ObjectAnimator buildTranslationYAnimator(float from, float to, long duration, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                QAdLog.d(TAG, "trans cancel:" + view.toString());
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
            }
        });
        return animator;
    }

    public void cancelAnimators() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void startAnimators(List<Animator> anims, Animator.AnimatorListener listener) {
        // A null or empty list returns without replacing animatorSet, so a set started earlier
        // stays cancellable.
        if (anims == null || anims.isEmpty()) {
            return;
        }
        animatorSet = new AnimatorSet();
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet.playTogether(anims);
        animatorSet.removeAllListeners();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * Alpha 0 also makes the view INVISIBLE and alpha 1 makes it VISIBLE. Any other value only
     * sets the alpha and leaves visibility unchanged.
     */
    public void setViewAlphaImmediately(View view, int alpha) {
        if (view == null) {
            return;
        }
        if (alpha == 0) {
            view.setVisibility(View.INVISIBLE);
        } else if (alpha == 1) {
            view.setVisibility(View.VISIBLE);
        }
        view.setAlpha(alpha);
    }

    /**
     * 消失
     */
    public void hideTitle() {
        QAdLog.i(TAG, "titleOnlyToNone");
        cancelAnimators();
        // The start offset getY() - getTop() equals the view's current translationY, so the slide
        // continues from where the view is now. Example: height 60 and translation 0 slide from 0
        // to -60 (up by its own height) while fading 1 to 0 over 250 ms, ending INVISIBLE.
        List<Animator> anims = new ArrayList<>();
        // 渐变和位移动画
        List<Animator> transAlphaAnims = buildTransAlphaAnimators(false,
                titleLayout.getY() - titleLayout.getTop(),-titleLayout.getHeight(),
                DEFAULT_ANIM_DURATION, titleLayout);
        anims.addAll(transAlphaAnims);
        startAnimators(anims, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
