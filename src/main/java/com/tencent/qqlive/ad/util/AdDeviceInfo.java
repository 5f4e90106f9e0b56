package com.tencent.qqlive.ad.util;

import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;

/**
 * Device facts the ad SDK sends with its requests, read from the host's device info.
 */
public class AdDeviceInfo {

    public static int getDeviceType() {
        return DeviceUtil.getDeviceType();
    }
}
