/*
 * Runs show and hide animations for views in a player UI layer, combining a vertical slide with a
 * fade, and reports each view's distance from the bottom of the screen to registered observers.
 * Callers build animator lists with buildTransAlphaAnimators or the single builders, then pass
 * them to startAnimators, which plays them together in one shared AnimatorSet after cancelling any
 * set still running. A translation animator given a TranslationTopAndBottomMarginListener calls it
 * on start, on every frame, on end and on cancel. Each of those calls computes a bottom margin
 * with calcBottomMargin and sends it to OnPlayerUIAnimListener observers through
 * notifyPlayerUIAnimChange. Alpha animators settle the view's visibility and alpha when they end
 * or are cancelled.
 */
package com.tencent.submarine.android.component.playerwithui.layer.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频UI层的Anim接口基类
 */
public class BasePlayerUIAnimManager extends Observable<BasePlayerUIAnimManager.OnPlayerUIAnimListener> {

    /**
     * Sent as the top value in every notification from TranslationTopAndBottomMarginListener,
     * which reports only bottom margins.
     */
    public static final int DEFAULT_TOP_MARGIN = -1;

    private static final String TAG = "BasePlayerUIAnimManager";

    public static final long DEFAULT_ANIM_DURATION = 250;

    /**
     * Holds the set most recently started by startAnimators. It is replaced on each start, and
     * cancelAnimators acts on it.
     */
    public AnimatorSet animatorSet;

    public void startAnimators(List<Animator> animators) {
        startAnimators(animators, null);
    }

    public void startAnimators(List<Animator> animators, Animator.AnimatorListener animatorListener) {
        // A null or empty list returns before the current set is touched, so a running animation
        // keeps going.
        if (animators == null || animators.isEmpty()) {
            return;
        }

        // Cancelling the running set cancels its child animators, which fires their cancel
        // callbacks: alpha snaps back to its start value and the margin observers are notified,
        // all before the new set begins.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.removeAllListeners();
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    public void cancelAnimators() {
        // Nothing has been started yet, so there is nothing to cancel.
        if (animatorSet == null) {
            return;
        }
        animatorSet.cancel();
    }

    public List<Animator> buildTransAlphaAnimators(boolean isFadeIn, float from, float to, long duration, View view) {
        return buildTransAlphaAnimators(isFadeIn, from, to, duration, view, null);
    }

    /**
     * Returns two animators on the same view and duration, with translation first and alpha
     * second. from and to apply only to translationY. Alpha always runs 0 to 1 when fading in and
     * 1 to 0 when fading out.
     */
    public List<Animator> buildTransAlphaAnimators(boolean isFadeIn, float from, float to, long duration, View view,
                                                   TranslationTopAndBottomMarginListener translationYListener) {
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator translationYAnimator = buildTranslationYAnimator(from, to, duration, view, translationYListener);
        ObjectAnimator alphaAnimator = isFadeIn ? buildAlphaAnimator(0, 1, duration, view) :
                buildAlphaAnimator(1, 0, duration, view);
        animatorList.add(translationYAnimator);
        animatorList.add(alphaAnimator);
        return animatorList;
    }

    public ObjectAnimator buildAlphaAnimator(float from, float to, long duration, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{from, to});
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Only a fade that ends at exactly 1 makes a hidden view visible at the start, so
                // that the fade-in can be seen. A fade-out leaves visibility unchanged until it
                // ends.
                if (to == 1 && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The end value is cast to int, so only 0 and 1 change visibility. For example, to
                // = 0.5f becomes 0, which sets the view to INVISIBLE with alpha 0.
                setViewAlphaImmediately(view, (int) to);
                // Listeners are dropped once the animation finishes, so restarting this animator
                // no longer adjusts visibility.
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                QQLiveLog.i(TAG, "alpha anim cancel:" + view);
                // On cancel the view takes the start value instead. For example, a cancelled
                // 0-to-1 fade leaves the view INVISIBLE with alpha 0.
                setViewAlphaImmediately(view, (int) from);
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return animator;
    }

    public ObjectAnimator buildTranslationYAnimator(float from, float to, long duration, View view) {
        return buildTranslationYAnimator(from, to, duration, view, null);
    }

    public ObjectAnimator buildTranslationYAnimator(float from, float to, long duration, View view,
                                                    TranslationTopAndBottomMarginListener translationYListener) {
        // translationY is an offset from the view's layout position, so from and to are offsets
        // rather than absolute positions.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{from, to});
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (translationYListener != null) {
                    translationYListener.notifyStart(from, to);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeAllListeners();
                if (translationYListener != null) {
                    translationYListener.notifyEnd(from, to);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                QQLiveLog.d(TAG, "trans cancel:" + view.toString());
                animator.removeAllListeners();
                if (translationYListener != null) {
                    translationYListener.notifyCancel(from, to);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Registered as an update listener so that the margin is recomputed and broadcast on every
        // frame, not only at start and end.
        if (translationYListener != null) {
            animator.addUpdateListener(translationYListener);
        }
        return animator;
    }

    /**
     * 在平移动画过程中向观察者回调控件的底部边距
     */
    public class TranslationTopAndBottomMarginListener implements ValueAnimator.AnimatorUpdateListener {
        private final View view;
        /**
         * The height that the bottom margin is measured from. It is set by the constructor.
         */
        private int screenWindowHeight;
        /**
         * Passed unchanged to observers with every notification.
         */
        private boolean isInit;

        public TranslationTopAndBottomMarginListener(int screenDisplayHeight, @NonNull View view) {
            this(screenDisplayHeight, view, false);
        }

        public TranslationTopAndBottomMarginListener(int screenDisplayHeight, @NonNull View view, boolean isInit) {
            this.view = view;
            this.screenWindowHeight = screenDisplayHeight;
            this.isInit = isInit;
        }

        /**
         * The margin comes from the view's current position on screen, not from the animation's
         * from and to values.
         */
        public void notifyStart(float marginTop, float marginEnd) {
            float marginBottom = calcBottomMargin(screenWindowHeight, view);
            QQLiveLog.i(TAG, "notify start:" + marginBottom + " " + view.getHeight() + " " + view.getY() + " " + screenWindowHeight);
            notifyPlayerUIAnimChange(DEFAULT_TOP_MARGIN, marginBottom, isInit);
        }

        public void notifyEnd(float marginTop, float marginEnd) {
            float marginBottom = calcBottomMargin(screenWindowHeight, view);
            QQLiveLog.i(TAG, "notify end:" + marginBottom);
            notifyPlayerUIAnimChange(DEFAULT_TOP_MARGIN, marginBottom, isInit);
        }

        public void notifyCancel(float marginTop, float marginEnd) {
            float marginBottom = calcBottomMargin(screenWindowHeight, view);
            QQLiveLog.i(TAG, "notify cancel:" + marginBottom);
            notifyPlayerUIAnimChange(DEFAULT_TOP_MARGIN, marginBottom, isInit);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float marginBottom = calcBottomMargin(screenWindowHeight, view);
            notifyPlayerUIAnimChange(DEFAULT_TOP_MARGIN, marginBottom, isInit);
        }
    }

    /**
     * Gap between the view's bottom edge and the given height. For example, height 2000, y 1500
     * and view height 300 give 200. The result is negative when the view reaches past that height.
     */
    public float calcBottomMargin(int screenWindowHeight, @NonNull View targetView) {
        return screenWindowHeight - targetView.getY() - targetView.getHeight();
    }

    public int getScreenHeight() {
        // Measured through the application context from BasicConfig.
        return UIUtils.getScreenHeight(BasicConfig.getContext());
    }

    public int getScreenWidth() {
        // Uses the real window width.
        return UIUtils.getRealWindowWidth();
    }

    public interface OnPlayerUIAnimListener {
        void onPlayerUIAnim(float top, float bottom, boolean isInit);
    }

    public void notifyPlayerUIAnimChange(float top, float bottom) {
        notifyPlayerUIAnimChange(top, bottom, false);
    }

    /**
     * Observers are called in list order and null entries are skipped. A null or empty observer
     * list makes this do nothing.
     */
    public void notifyPlayerUIAnimChange(float top, float bottom, boolean isInit) {
        List<OnPlayerUIAnimListener> observerList = getObservers();
        if ((observerList == null) || observerList.isEmpty()) {
            return;
        }
        for (OnPlayerUIAnimListener onPlayerUIAnimListener : observerList) {
            if (onPlayerUIAnimListener == null) {
                continue;
            }
            onPlayerUIAnimListener.onPlayerUIAnim(top, bottom, isInit);
        }
    }

    public void setViewAlphaImmediately(View view, int alpha) {
        if (view == null) {
            return;
        }

        // Any value other than 0 or 1 leaves visibility unchanged but is still applied as alpha.
        if (alpha == 0) {
            view.setVisibility(View.INVISIBLE);
        } else if (alpha == 1) {
            view.setVisibility(View.VISIBLE);
        }
        view.setAlpha(alpha);
    }

    public void setViewAlpha(View view, int alpha) {
        if (view == null) {
            return;
        }
        // The change is deferred through HandlerUtils.post rather than applied at once, which is
        // the difference from setViewAlphaImmediately.
        HandlerUtils.post(() -> setViewAlphaImmediately(view, alpha));
    }
}
