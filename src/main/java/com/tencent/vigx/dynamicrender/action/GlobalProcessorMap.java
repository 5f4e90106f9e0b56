/*
 * Static, process-wide registry of reducers that every BaseDispatcher consults for an id missing
 * from its own map.
 */
package com.tencent.vigx.dynamicrender.action;

import com.tencent.vigx.dynamicrender.action.processor.IReducer;

import java.util.HashMap;

/**
 * 全局processor缓存
 */
public class GlobalProcessorMap {

    public static HashMap<String, IReducer> sGlobalProcessors = new HashMap<>();

    public static void registerGlobalProcessor(String id, IReducer reducer) {
        sGlobalProcessors.put(id, reducer);
    }


}
