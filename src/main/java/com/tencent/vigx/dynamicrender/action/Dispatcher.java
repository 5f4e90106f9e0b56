/*
 * Contract for running a list of actions coming from a source of type From, with failures
 * collected as text in errorMsg, and for registering reducers by id or removing them.
 */
package com.tencent.vigx.dynamicrender.action;

import com.tencent.vigx.dynamicrender.action.processor.IReducer;

import java.util.List;

public interface Dispatcher<From> {
    void dispatchAction(From from, List<Action> actions, List<String> errorMsg);

    void registerProcessor(String id, IReducer reducer);

    void removeProcessor(IReducer reducer);
}
