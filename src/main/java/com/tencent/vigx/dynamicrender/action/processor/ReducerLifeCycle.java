/*
 * Single callback a reducer uses to signal that its processing has ended, passing on a params map.
 */
package com.tencent.vigx.dynamicrender.action.processor;

import java.util.Map;

public interface ReducerLifeCycle {
    void onProcessEnd(Map params);
}
