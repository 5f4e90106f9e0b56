/*
 * Offsets a render element by a fixed vertical distance over the animation's duration. A
 * ValueAnimator started in onAnimationStart produces a 0-to-1 progress value with the chosen
 * interpolator. An inner render Animation reads that value on each frame and offsets the element
 * by the change since the previous frame. Duration is set on the animator, the inner animation and
 * this animation together so that all three stay in step.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.Animation;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

public class DownToUpFloatAnimation extends Animation implements IAdAnimation{
    private static String TAG = "DownToUpFloatAnimation";

    private float mUpDistance;
    /**
     * Latest progress from mDetailAnimator; the frame callback uses this value instead of its own
     * interpolatedTime.
     */
    private float mAnimatedValue = 0;
    private ValueAnimator mDetailAnimator;

    public DownToUpFloatAnimation(float upDistance){
        mUpDistance = upDistance;

        mDetailAnimator = ValueAnimator.ofFloat(0, 1);
        mDetailAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                QAdLog.d(TAG, "onAnimationUpdate " + animation.getAnimatedValue());
                mAnimatedValue = (float) animation.getAnimatedValue();
            }
        });

    }

    private float mOldTransformY = 0;

    private Animation mInnerAnimation = new Animation() {
        // Applies only the change in offset: with upDistance 100, progress 0.3 and then 0.5
        // offsets the element by 30 and then by 20.
        public void applyTransformation(float interpolatedTime, IRender render, BaseElement targetElement) {
            float transformY = mUpDistance * mAnimatedValue;
            targetElement.offsetTopAndBottom(transformY - mOldTransformY);
            mOldTransformY = transformY;
        }

        public void onAnimationEnd(IRender render, BaseElement targetElement) {
            // Adds whatever distance is left so the total offset equals mUpDistance, even when the
            // last frame came before progress reached 1.
            targetElement.offsetTopAndBottom(mUpDistance - mOldTransformY);
            super.onAnimationEnd(render, targetElement);
        }

        public void onAnimationStart(IRender render, BaseElement targetElement) {
            super.onAnimationStart(render, targetElement);
        }
    };


    @Override
    public void applyTransformation(float interpolatedTime, IRender render, BaseElement targetElement) {
        mInnerAnimation.applyTransformation(interpolatedTime, render, targetElement);
    }

    @Override
    public void onAnimationEnd(IRender render, BaseElement targetElement) {
        mInnerAnimation.onAnimationEnd(render, targetElement);
    }

    @Override
    public void onAnimationStart(IRender render, BaseElement targetElement) {
        mDetailAnimator.start();
        mInnerAnimation.onAnimationStart(render, targetElement);
    }

    @Override
    public void setAniDuration(long duration) {
        mDetailAnimator.setDuration(duration);
        mInnerAnimation.setDuration(duration);

        setDuration(duration);
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator){
        mDetailAnimator.setInterpolator(interpolator);
    }
}
