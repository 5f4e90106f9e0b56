/*
 * Animates a container's layout change while keeping ImageView content visually continuous. The
 * constructor builds one LayoutTransition that animates only changes to child bounds, driven by a
 * shared bounds animator. doAnimation must be called before the layout change. It records each
 * image's width, attaches a per-frame matrix rescale and start and end listeners, then installs
 * the transition on the container. Once no transition is running at an end callback, the callback
 * runs and release detaches the transition and clears the animator.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ShortStripLongAnimatorLogic {

    private LayoutTransition mLayoutTransition;
    private ValueAnimator mAnimator;

    @SuppressLint("ObjectAnimatorBinding")
    public ShortStripLongAnimatorLogic() {
        // The animator has no target and placeholder 0 to 1 values because LayoutTransition
        // supplies each changing child and its bounds. The property names match View's left, top,
        // right and bottom setters.
        mLayoutTransition = new LayoutTransition();

        //动画
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(
            (Object) null,
            PropertyValuesHolder.ofInt("left", 0, 1),
            PropertyValuesHolder.ofInt("top", 0, 1),
            PropertyValuesHolder.ofInt("right", 0, 1),
            PropertyValuesHolder.ofInt("bottom", 0, 1)
        );

        //关联动画
        mLayoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, mAnimator);
        mLayoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, mAnimator);
        //关闭don't care的属性动画
        mLayoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        // Children being added or removed get no animation; only siblings whose bounds change are
        // animated.
        mLayoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);

        // Parent containers are not animated, so only this container's children move.
        mLayoutTransition.setAnimateParentHierarchy(false);

        // The animator and the transition both run for 300 ms, so the image rescale keeps pace
        // with the bounds change.
        mAnimator.setDuration(300);
        mLayoutTransition.setDuration(300);
    }

    /**
     * 释放动画资源
     */
    public void release(ViewGroup container) {
        if (container == null) {
            return;
        }
        // With the transition removed, later layout changes in this container no longer animate.
        // Clearing the listeners keeps the next doAnimation from stacking frame handlers on top of
        // old ones.
        container.setLayoutTransition(null);

        mAnimator.removeAllUpdateListeners();
        mAnimator.cancel();
    }

    /**
     * layout动画执行时，底层的属性动画，在每一帧里，修改ImageView的图片大小
     */
    public void doAnimation(final ViewGroup container, final Runnable afterTransitionRun, final ImageView... imageViews) {
        if (container == null) {
            return;
        }
        //记录ImageView的原动宽度
        final int originSizes[] = new int[imageViews.length];
        for (int i = 0; i < imageViews.length; i++) {
            originSizes[i] = imageViews[i].getMeasuredWidth();
        }
        //属性动画，让ImageView每一帧都按照动画，缩放图片大小
        //实际效果是Layoutransition进行整个Layout的过渡动画，每点动画，再缩放Layout中ImageView的图片大小
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            Matrix matrix = new Matrix();
            float ratio;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < imageViews.length; i++) {
                    matrix.reset();
                    // Each frame scales by current width over measured height, on both axes so the
                    // image keeps its aspect ratio. For example, width 300 and height 150 give
                    // 2.0.
                    ratio = imageViews[i].getWidth() * 1.0f / imageViews[i].getMeasuredHeight();//按ImageView的宽高比进行缩放
                    matrix.postScale(ratio, ratio);
                    imageViews[i].setImageMatrix(matrix);
                }
            }
        });

        //关联动画
        mLayoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup group, View view, int transitionType) {
                if (transition.isRunning()) {
                    return;
                }
                Matrix matrix = new Matrix();
                for (int i = 0; i < imageViews.length; i++) {
                    matrix.reset();
                    // Scaling by old width over new measured width makes the image start at its
                    // earlier size. For example, 200 before and 400 after give 0.5.
                    float ratio = originSizes[i] * 1.0f / imageViews[i].getMeasuredWidth();//按ImageView的原宽度进行缩放，达到初始大小
                    matrix.postScale(ratio, ratio);
                    imageViews[i].setImageMatrix(matrix);
                }
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup group, View view, int transitionType) {
                // Cleanup waits until no transition is running, so the callback does not fire
                // while children are still moving.
                if (transition.isRunning()) {
                    return;
                }
                if (afterTransitionRun != null) {
                    afterTransitionRun.run();
                }
                // The listener removes itself so a later doAnimation call does not trigger this
                // callback again.
                transition.removeTransitionListener(this);
                release(container);
            }
        });

        // The transition is installed last, after its listeners, so the next layout change in the
        // container runs with everything attached.
        container.setLayoutTransition(mLayoutTransition);
    }
}
