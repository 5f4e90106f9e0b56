/*
 * Scales an element evenly on both axes using the interpolated value, saving the separate X and Y
 * scales at start and restoring them at the end unless fill-after is set.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

/**
 * 缩放动画
 */
public class ScaleAnimation extends Animation {

    /**
     * Both axes are saved on their own because the element may have started with unequal scales.
     */
    private float mOldScaleX;
    private float mOldScaleY;

    public ScaleAnimation() {
    }

    @Override
    public final void applyTransformation(float scale, IRender render, BaseElement baseElement) {
        float scaleValue = getFrom() + (getTo() - getFrom()) * scale;
        // The same factor goes to X and Y, so any aspect difference present at start is lost while
        // the animation runs.
        baseElement.setScale(scaleValue, scaleValue);
    }

    @Override
    public final void onAnimationStart(IRender render, BaseElement baseElement) {
        super.onAnimationStart(render, baseElement);
        mOldScaleX = baseElement.getScaleX();
        mOldScaleY = baseElement.getScaleY();
    }

    @Override
    public final void onAnimationEnd(IRender render, BaseElement baseElement) {
        super.onAnimationEnd(render, baseElement);
        if (!isFillAfter()) {
            baseElement.setScale(mOldScaleX, mOldScaleY);
        }
    }

}
