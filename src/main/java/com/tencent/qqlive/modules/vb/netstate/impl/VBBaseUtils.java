/*
 * Reports whether the calling thread is the one running the main looper.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.os.Looper;

/**
 * 一般工具类：
 */
public class VBBaseUtils {
    /**
     * 判断当前线程是否在主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
