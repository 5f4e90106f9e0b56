/*
 * Animation that holds a start and an end element for comparison, without changing the target
 * element on any tick.
 */
package com.tencent.vigx.dynamicrender.element.compareanimation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.Animation;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

public class CompareAnimation extends Animation {

    /**
     * Both are set together by set() and stay null until it is called.
     */
    private BaseElement mFrom;
    private BaseElement mTo;

    public void set(BaseElement from, BaseElement to) {
        this.mFrom = from;
        this.mTo = to;
    }

    @Override
    public void applyTransformation(float scale, IRender render, BaseElement baseElement) {
    }
}
