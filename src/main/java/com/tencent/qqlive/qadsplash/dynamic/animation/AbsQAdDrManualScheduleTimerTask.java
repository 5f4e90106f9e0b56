/*
 * Timer task that parses parameters, binds the element and prepares a timer when invoked, but does
 * not schedule itself, so it runs only once something calls schedule.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.Map;

public abstract class AbsQAdDrManualScheduleTimerTask extends AbsQAdDrTimerTask {

    @Override
    public void invokeTask(BaseElement element, Map param, Map reduceData) {
        parseParams(param);
        initElement(element);
        initTimer();
    }
}
