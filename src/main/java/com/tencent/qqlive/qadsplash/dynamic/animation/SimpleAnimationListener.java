/*
 * No-op implementation of every AnimationListener callback, so subclasses override only the events
 * they need; used as it is, it ignores start, end, cancel and progress updates.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.AnimationListener;

public class SimpleAnimationListener implements AnimationListener {

    @Override
    public void onAnimationCancel(BaseElement targetElement) {

    }

    @Override
    public void onAnimationEnd(BaseElement targetElement) {

    }

    @Override
    public void onAnimationStart(BaseElement targetElement) {

    }

    @Override
    public void onAnimationUpdating(BaseElement targetElement, float percent) {

    }
}
