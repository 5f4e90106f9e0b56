/*
 * Lifecycle callbacks for an animation, each given the target element; updates also receive a
 * progress percent.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;

public interface AnimationListener {
    void onAnimationCancel(BaseElement targetElement);

    void onAnimationEnd(BaseElement targetElement);

    void onAnimationStart(BaseElement targetElement);

    void onAnimationUpdating(BaseElement targetElement, float percent);
}
