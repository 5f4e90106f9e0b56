/*
 * Task run by a reducer; getId supplies the key that QAdDrAction registers it under.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.Map;

public interface IQADDrTask {
    String getId();

    void invokeTask(BaseElement element, Map param, Map reduceData);
}
