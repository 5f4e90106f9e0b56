/*
 * Platform clock and delayed callbacks; Root reads currentTimeMillis for drawing and animation
 * start.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import java.util.Map;

public interface ITimer {
    void cancel(int key);

    long currentTimeMillis();

    void onDestroy();

    void setTimeOut(TimerCallBack call, int id, Map args, long delay);
}
