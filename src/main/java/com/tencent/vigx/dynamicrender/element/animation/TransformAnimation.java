/*
 * Moves an element from one offset to another. Each tick narrows the fraction into the base
 * from/to range and then maps it between the constructor's start and end points. Start saves the
 * element's transform, and both end and cancel restore it unless fill-after is set.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

/**
 * 移动动画
 */
public class TransformAnimation extends Animation {

    /**
     * Endpoints in the element's transform units, fixed at construction.
     */
    private float mFromX;
    private float mFromY;
    private float mToX;
    private float mToY;
    /**
     * Default to 0 until onAnimationStart fills them, so a cancel before start moves the element
     * to 0, 0.
     */
    private float mOldTransformX;
    private float mOldTransformY;

    public TransformAnimation(float fromX, float fromY, float toX, float toY) {
        super();
        mFromX = fromX;
        mFromY = fromY;
        mToX = toX;
        mToY = toY;
    }

    @Override
    public final void applyTransformation(float scale, IRender render, BaseElement baseElement) {
        // Two-stage mapping: the base from/to picks a sub-range first. With from 0.2, to 0.6 and
        // an incoming 0.5, the fraction used below is 0.4.
        scale = getFrom() + (getTo() - getFrom()) * scale;
        // The start offset plus the interpolated span. With fromX 10, toX 50 and a fraction of 0.5,
        // the offset is 30.
        float deltaX = mFromX + scale * (mToX - mFromX);
        float deltaY = mFromY + scale * (mToY - mFromY);
        baseElement.setTransform(deltaX, deltaY);
    }

    @Override
    public final void onAnimationStart(IRender render, BaseElement baseElement) {
        super.onAnimationStart(render, baseElement);
        mOldTransformX = baseElement.getTransformX();
        mOldTransformY = baseElement.getTransformY();
    }

    @Override
    public final void onAnimationEnd(IRender render, BaseElement baseElement) {
        super.onAnimationEnd(render, baseElement);
        if (!isFillAfter()) {
            baseElement.setTransform(mOldTransformX, mOldTransformY);
        }
    }

    @Override
    public void onAnimationCancel(IRender render, BaseElement baseElement) {
        super.onAnimationCancel(render, baseElement);
        if (!isFillAfter()) {
            baseElement.setTransform(mOldTransformX, mOldTransformY);
        }
    }
}
