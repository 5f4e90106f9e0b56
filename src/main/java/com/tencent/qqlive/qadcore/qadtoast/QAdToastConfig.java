/*
 * Keeps one process-wide toast implementation; the last set wins, and get returns null until one
 * is set.
 */
package com.tencent.qqlive.qadcore.qadtoast;

/**
 * 持有宿主设置的 toast 实现。
 */
public class QAdToastConfig {
    private static volatile IQAdToast sQAdToast;

    public static void setQAdToast(IQAdToast qAdToast) {
        sQAdToast = qAdToast;
    }

    public static IQAdToast getQAdToast() {
        return sQAdToast;
    }
}
