/*
 * Turns any object into debug text: null gives null, and IQADDebugger's printObject is used before
 * toString.
 */
package com.tencent.qadsdk;

public class QADUtils {
    /**
     * 调试信息mapping接口
     */
    public static String toString(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof IQADDebugger) {
            return ((IQADDebugger) o).printObject();
        }
        return o.toString();
    }
}
