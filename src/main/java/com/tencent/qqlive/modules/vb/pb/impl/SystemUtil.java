package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.Build;

/**
 * 设备能力判断
 */
public class SystemUtil {
    /**
     * True when the device supports a 64-bit ABI.
     */
    public static boolean is64bitCPU() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
