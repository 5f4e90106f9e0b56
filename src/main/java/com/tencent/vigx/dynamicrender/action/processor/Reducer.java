/*
 * Base reducer holding one lifecycle callback; subclasses supply reduce, and the dispatcher sets
 * the callback before reducing.
 */
package com.tencent.vigx.dynamicrender.action.processor;

import java.util.List;
import java.util.Map;

/**
 * Action 处理器
 * reduce 执行具体逻辑，finishReducer 结束时回调生命周期并清除回调
 */

public abstract class Reducer<From, To> implements IReducer<From, To> {
    public ReducerLifeCycle lifeCycleCallback;

    @Override
    public final void finishReducer(Map params) {
        // The callback is cleared after it fires, so a second finishReducer call does nothing
        // until a new callback is set.
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onProcessEnd(params);
            lifeCycleCallback = null;
        }
    }

    @Override
    public abstract void reduce(From source, To target, String targetName, Map targetParams, Map currentParams, List<String> errorMsg);

    @Override
    public final void setReducerLifeCycle(ReducerLifeCycle lifeCycle) {
        lifeCycleCallback = lifeCycle;
    }

}
