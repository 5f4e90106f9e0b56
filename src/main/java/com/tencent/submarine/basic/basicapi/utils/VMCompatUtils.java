package com.tencent.submarine.basic.basicapi.utils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;

/**
 * 虚拟机相关的兼容判断
 */
public class VMCompatUtils {

    /**
     * Whether this process runs on a 64-bit VM, as the stability guard's device check reads it.
     */
    public static boolean is64Bit() {
        return DeviceUtils.isProcess64Bit();
    }
}
