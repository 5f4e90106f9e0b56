/*
 * Defines what each floating card must do: show, dismiss and reset through a
 * CardEntityPopViewAnimator, along with the action button updates it inherits. The nested animator
 * ties one card view to one Animator, which is built when the animator is constructed. It
 * implements the update and lifecycle listener interfaces with empty callbacks for subclasses to
 * override.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public interface IQAdImmersiveThreeCardEntityPopView extends IQAdImmersiveActionButton {

    /**
     * 展示
     */
    void showWithAnimation(CardEntityPopViewAnimator<?> animator);

    /**
     * 消失
     */
    void dismissWithAnimation(CardEntityPopViewAnimator<?> animator);

    /**
     * 重置
     */
    void onPopReset();

    abstract class CardEntityPopViewAnimator<T> implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

        public static long ANIMATION_DURATION_DEFAULT = 400;
        public static long ANIMATION_DURATION_NONE = 0;
        public final T mView;
        public final Animator mAnimator;
        /**
         * Only stored by setDuration; this class does not apply it to mAnimator.
         */
        public long duration;

        /**
         * createAnimator runs inside this constructor, before subclass fields are initialised, so
         * implementations should rely only on the cardView argument.
         */
        public CardEntityPopViewAnimator(@NonNull T cardView) {
            this.mView = cardView;
            mAnimator = createAnimator(cardView);
        }

        public abstract @NonNull Animator createAnimator(@NonNull T cardView);

        public @NonNull
        Animator getAnimator() {
            return mAnimator;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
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
    }
}
