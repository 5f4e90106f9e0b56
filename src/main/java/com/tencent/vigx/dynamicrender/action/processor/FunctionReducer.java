package com.tencent.vigx.dynamicrender.action.processor;

import com.tencent.vigx.dynamicrender.element.BaseElement;

/**
 * Reducer of a function action: registered under the action id, it gets the element the action
 * came from and the target's name and parameters.
 */
public abstract class FunctionReducer extends Reducer<BaseElement, IReducer> {
}
