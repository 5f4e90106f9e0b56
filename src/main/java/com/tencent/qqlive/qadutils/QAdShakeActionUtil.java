/*
 * Debounces actions: the first canAction call returns true and closes the gate, calls within the
 * next 1000 ms return false, and a delayed HandlerUtils post reopens it.
 */
package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 处理短时间内Action被触发多次
 */
public class QAdShakeActionUtil {
    private static boolean sIsShakeCanAction = true;
    private static final long SHAKE_ACTION_GAP = 1000;

    /**
     * 判断是否可以发生Action
     */
    public static boolean canAction() {
        if (sIsShakeCanAction) {
            sIsShakeCanAction = false;
            HandlerUtils.postDelayed(() -> sIsShakeCanAction = true, SHAKE_ACTION_GAP);
            return true;
        }
        return false;
    }
}
