/*
 * Contract for one action handler: reduce applies an action from source to target, given the
 * target's name and parameters, and adds error text to errorMsg.
 */
package com.tencent.vigx.dynamicrender.action.processor;

import java.util.List;
import java.util.Map;

public interface IReducer<From, To> {
    void finishReducer(Map params);

    void reduce(From source, To target, String targetName, Map targetParams, Map currentParams, List<String> errorMsg);

    void setReducerLifeCycle(ReducerLifeCycle lifeCycle);
}
