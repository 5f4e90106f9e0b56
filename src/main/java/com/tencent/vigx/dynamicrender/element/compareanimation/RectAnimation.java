/*
 * Animates an element's rectangle from one RectF to another by interpolating all four edges and
 * writing them into the element's own rect on each tick.
 */
package com.tencent.vigx.dynamicrender.element.compareanimation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.Animation;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

public class RectAnimation extends Animation {

    /**
     * Stays null until set() runs, so applyTransformation must not run first.
     */
    private RectF mFromRect;

    private RectF mToRect;

    public RectAnimation() {
    }

    @Override
    public void applyTransformation(float scale, IRender render, BaseElement baseElement) {
        // Narrows the fraction into the base from/to range first; with the default 0 and 1 it
        // passes through unchanged.
        scale = getFrom() + (getTo() - getFrom()) * scale;
        // Each edge is its start plus the edge difference times the fraction. left going from 10
        // to 30 at a fraction of 0.5 gives 20.
        float left = mFromRect.left + (mToRect.left - mFromRect.left) * scale;
        float right = mFromRect.right + (mToRect.right - mFromRect.right) * scale;
        float top = mFromRect.top + (mToRect.top - mFromRect.top) * scale;
        float bottom = mFromRect.bottom + (mToRect.bottom - mFromRect.bottom) * scale;
        // Writes into the rect returned by getRect() in place; nothing here saves or restores the
        // previous bounds.
        baseElement.getRect().set(left, top, right, bottom);
    }

    /**
     * Keeps new RectF instances built from the arguments rather than the passed objects.
     */
    public void set(RectF from, RectF to) {
        mFromRect = new RectF(from);
        mToRect = new RectF(to);
    }

}
