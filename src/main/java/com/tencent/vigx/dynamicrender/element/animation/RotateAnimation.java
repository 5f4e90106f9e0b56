/*
 * Rotates an element through a fraction of a full turn: the interpolated 0 to 1 value is scaled to
 * degrees, and the rotation found at start is restored at the end unless fill-after is set.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

/**
 * 旋转动画，所有动画值的范围均为0-1，如果想用0-360，请自己处理转换
 */
public class RotateAnimation extends Animation {

    /**
     * Captured in onAnimationStart; a cancel does not restore it.
     */
    private float mOldRotateDegree;

    public RotateAnimation() {
    }

    @Override
    public final void applyTransformation(float scale, IRender render, BaseElement baseElement) {
        float degree = getFrom() + (getTo() - getFrom()) * scale;
        // A full value of 1 is 360 degrees; from 0, to 0.5 and a fraction of 0.5 give 0.25, which
        // is 90 degrees.
        degree *= 360;
        baseElement.setRotate(degree);
    }

    @Override
    public final void onAnimationStart(IRender render, BaseElement baseElement) {
        super.onAnimationStart(render, baseElement);
        mOldRotateDegree = baseElement.getRotate();
    }

    @Override
    public final void onAnimationEnd(IRender render, BaseElement baseElement) {
        super.onAnimationEnd(render, baseElement);
        if (!isFillAfter()) {
            baseElement.setRotate(mOldRotateDegree);
        }
    }
}
