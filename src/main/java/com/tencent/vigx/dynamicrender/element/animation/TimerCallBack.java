/*
 * Callback type for ITimer.setTimeOut, taking an id and argument map.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import java.util.Map;

public interface TimerCallBack {
    void call(int id, Map args);
}
