package com.tencent.submarine.basic.basicapi.utils;

import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * 虚拟机相关的兼容判断
 */
public class VMCompatUtils {

    /**
     * Whether this process runs on a 64-bit VM: Process.is64Bit() from API 23, VMRuntime.is64Bit()
     * before; false when it cannot be read.
     */
    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        try {
            Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
            Object runtime = clazz.getDeclaredMethod("getRuntime").invoke(null);
            Method is64Bit = clazz.getDeclaredMethod("is64Bit");
            return Boolean.TRUE.equals(is64Bit.invoke(runtime));
        } catch (Throwable e) {
            return false;
        }
    }
}
