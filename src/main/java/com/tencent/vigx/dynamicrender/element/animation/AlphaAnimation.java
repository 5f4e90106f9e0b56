/*
 * Fades an element's alpha: each tick writes the interpolated level, and the start and end hooks
 * save the element's alpha and restore it unless fill-after is set.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

/**
 * 透明度动画
 */
public class AlphaAnimation extends Animation {

    /**
     * Only holds the element's real alpha after onAnimationStart has run.
     */
    private float mOldAlpha;

    public AlphaAnimation() {
    }

    @Override
    public final void applyTransformation(float scale, IRender render, BaseElement baseElement) {
        // Linear mix of from and to; with from 1, to 0 and a fraction of 0.25 the alpha is 0.75.
        float alpha = getFrom() + (getTo() - getFrom()) * scale;
        baseElement.setAlpha(alpha);
    }

    @Override
    public final void onAnimationStart(IRender render, BaseElement baseElement) {
        super.onAnimationStart(render, baseElement);
        mOldAlpha = baseElement.getAlpha();
    }

    @Override
    public final void onAnimationEnd(IRender render, BaseElement baseElement) {
        super.onAnimationEnd(render, baseElement);
        if (!isFillAfter()) {
            baseElement.setAlpha(mOldAlpha);
        }
    }

}
