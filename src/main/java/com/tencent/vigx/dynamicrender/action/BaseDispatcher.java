/*
 * Runs lists of actions against a rendered element tree. Each action goes either to a reducer
 * looked up by the action's id, first in the local map and then in the global one, or to a
 * PropertyReducer bound to the element named in its target. Chaining works through
 * ReducerLifeCycle: the callback given to a reducer dispatches the action's next action when that
 * reducer's finishReducer fires, and it hands on the params map it receives. attachRoot must be
 * called before property actions are dispatched, because element lookup and the final layout
 * request both go through the root.
 */
package com.tencent.vigx.dynamicrender.action;

import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.action.processor.PropertyReducer;
import com.tencent.vigx.dynamicrender.action.processor.ReducerLifeCycle;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Root;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Action 分发器
 * 将action映射到已经缓存的processor中执行
 */

public class BaseDispatcher<From> implements Dispatcher<From> {
    /**
     * Holds both processors registered by id and PropertyReducers created on first use per element
     * id, so one key space serves both kinds.
     */
    private HashMap<String, IReducer> mProcessorMap = new HashMap<>();

    private Root mRoot;

    private void doAction(final From from, final Action action, final Map params, List<String> errorMsg) {
        if (action == null) {
            return;
        }
        // Type 4097 takes the id-based reducer path and every other type goes to the element
        // property path. Both paths pass the same callback, so a chained action follows whichever
        // reducer finishes.
        if (action.getType() == 4097) {
            doFunctionAction(from, action, params, new ReducerLifeCycle() {
                @Override
                public void onProcessEnd(Map params) {
                    if (action.getNextAction() != null) {
                        BaseDispatcher.this.doAction(from, action.getNextAction(), params, errorMsg);
                    }
                }
            }, errorMsg);
        } else {
            doPropertyAction(from, action, params, new ReducerLifeCycle() {
                @Override
                public void onProcessEnd(Map params) {
                    if (action.getNextAction() != null) {
                        BaseDispatcher.this.doAction(from, action.getNextAction(), params, errorMsg);
                    }
                }
            }, errorMsg);
        }
    }

    private void doFunctionAction(From from, Action head, Map params, ReducerLifeCycle lifeCycle, List<String> errorMsg) {
        String id = head.getId();
        IReducer reducer = mProcessorMap.get(id);
        if (reducer == null) {
            //如果映射缓存中已经没有了，这里再去对应的全局缓存中查找
            reducer = GlobalProcessorMap.sGlobalProcessors.get(id);
        }
        // An id found in neither map is skipped without adding anything to errorMsg, and the next
        // actions in its chain never run.
        if (reducer != null) {
            reducer.setReducerLifeCycle(lifeCycle);
            Target target = head.getTarget();
            if (target != null) {
                //执行处理方法
                reducer.reduce(from, reducer, target.getName(), target.getParams(), params, errorMsg);
            } else {
                reducer.reduce(from, reducer, null, null, params, errorMsg);
            }
            // When a next action exists the dispatcher does not finish the reducer here, so the
            // chain continues only once finishReducer is invoked on that reducer some other way,
            // for example by the reducer after its own work.
            if (head.getNextAction() == null) {
                //如果是最后一个action了，进行结束处理
                reducer.finishReducer(params);
            }
        }

    }

    private void doPropertyAction(From from, Action action, Map params, ReducerLifeCycle lifeCycle, List<String> errorMsg) {
        Target target = action.getTarget();
        if (target == null) {
            return;
        }
        String id = target.getName();
        BaseElement element = mRoot.getElementById(id);
        if (element != null) {
            //属性action缓存
            IReducer reducer = mProcessorMap.get(id);
            if (reducer == null) {
                reducer = new PropertyReducer();
                mProcessorMap.put(id, reducer);
            }
            // With the callback set here, calling finishReducer right after reduce lets the next
            // chained action start before this method returns.
            reducer.setReducerLifeCycle(lifeCycle);

            reducer.reduce(from, element, target.getName(), target.getParams(), params, errorMsg);
            reducer.finishReducer(params);
        } else {
            if (errorMsg != null) {
                errorMsg.add("cannot find element id=" + id);
            }
        }
    }

    /**
     * Top-level actions start with null params, and only chained actions receive a map, the one
     * passed to onProcessEnd. Layout is requested once after the loop, and an empty list skips it.
     */
    private void recursiveAction(From from, List<Action> actions, Map param, List<String> errorMsg) {
        if (actions.size() > 0) {
            for (Action action : actions) {
                doAction(from, action, param, errorMsg);
            }
            mRoot.requestLayout();
        }
    }

    public void attachRoot(Root root) {
        this.mRoot = root;
    }

    public void clear() {
        mProcessorMap.clear();
    }

    @Override
    public void dispatchAction(From from, List<Action> actions, List<String> errorMsg) {
        this.recursiveAction(from, actions, null, errorMsg);
    }

    /**
     * 将自定义的processor注册到分发器中
     *
     * @param id         processor的id
     * @param reducer 具体的processor
     */
    @Override
    public void registerProcessor(String id, IReducer reducer) {
        mProcessorMap.put(id, reducer);
    }

    @Override
    public void removeProcessor(IReducer reducer) {
        // Removes every key mapped to this reducer instance, not just the first one.
        mProcessorMap.values().removeAll(Collections.singleton(reducer));
    }


}
