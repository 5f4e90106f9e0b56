/*
 * Plays the animators a subclass builds as one sequential AnimatorSet and passes its lifecycle on
 * to an optional AnimationListener. startAnimation calls createAnimators, sets the first
 * animator's pivot at once, and chains listeners so each later pivot is set when the animator
 * before it ends. It then starts the set with this object as the set's listener. A cancel sets
 * mCancelAnimation, so the end callback that follows it is not forwarded; the next start clears
 * that flag. cancelAnimation records whether the cancel was active and drops the set, so a second
 * call does nothing.
 */
package com.tencent.qqlive.qadfocus.animation.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.tencent.qqlive.qadfocus.player.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

abstract class BaseFocusAdAnimation implements IFocusAdAnimation, Animator.AnimatorListener {

    public AnimatorSet mAnimatorSet;
    public AnimationListener mListener;
    public boolean mCancelAnimation; // 动画取消标志位
    /**
     * 是否是主动取消的
     */
    private boolean mCancelAnimationActive;

    /**
     * 第一个动画的pivot立即设置，后续动画的pivot在上一个动画结束时设置
     */
    private List<Animator> resolveAnimator(List<AnimatorWrapper> list) {
        List<Animator> animatorList = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            AnimatorWrapper iteratee = list.get(index);
            animatorList.add(iteratee.mAnimator);
            // Only the first wrapper's pivot is applied here, before the set starts, and setPivot
            // is told it is the first; chained pivots get false.
            if (index == 0) {
                setPivot(true, iteratee.mPivotX, iteratee.mPivotY);
            }
            if (index + 1 < list.size()) {
                AnimatorWrapper nextWrapper = list.get(index + 1);
                // The listener captures the next wrapper, so that wrapper's pivot is set when this
                // animator ends, just before the sequential set starts the next one.
                iteratee.mAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setPivot(false, nextWrapper.mPivotX, nextWrapper.mPivotY);
                    }
                });
            }
        }
        return animatorList;
    }

    /**
     * 取消动画后把AnimatorSet置为null
     */
    @Override
    public void cancelAnimation(boolean active) {
        if (mAnimatorSet != null) {
            // Stored before cancel() so anything reached from the cancel callbacks already sees
            // the right value through isCancelAnimationActive.
            mCancelAnimationActive = active;
            mAnimatorSet.cancel();
            // Clearing the field makes later cancels no-ops until startAnimation builds a new set.
            mAnimatorSet = null;
        }
    }

    @Override
    public boolean isCancelAnimationActive() {
        return mCancelAnimationActive;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 取消后 animation end 也会被触发，这里对cancel和end做区分
        mCancelAnimation = true;
        if (mListener != null) {
            mListener.onAnimationCancel(this);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The end that follows a cancel is swallowed, so a listener gets either cancel or end for
        // one run, not both.
        if (mCancelAnimation) {
            return;
        }
        if (mListener != null) {
            mListener.onAnimationEnd(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (mListener != null) {
            mListener.onAnimationRepeat(this);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset on each start so a set started after a cancel can report its end again.
        mCancelAnimation = false;
        if (mListener != null) {
            mListener.onAnimationStart(this);
        }
    }

    @Override
    public void setFocusAdAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    @Override
    public void startAnimation() {
        List<AnimatorWrapper> list = createAnimators();
        List<Animator> animatorList = resolveAnimator(list);
        // A new set is built on every call from freshly created animators, and this object listens
        // to the whole set, not to single animators.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(animatorList);
        mAnimatorSet.addListener(this);
        mAnimatorSet.start();
    }

    public abstract void setPivot(boolean isFirstAnim, float pivotX, float pivotY);
}
