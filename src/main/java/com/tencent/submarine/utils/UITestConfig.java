/*
 * Holds one public mutable static flag, false by default, shared process-wide.
 */
package com.tencent.submarine.utils;

public class UITestConfig {

    // 是否禁用闪屏
    public static boolean sCloseSplash = false;
}
