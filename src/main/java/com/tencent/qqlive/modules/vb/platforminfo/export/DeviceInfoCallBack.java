package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * Supplied by the app at init: its own device type and ui size types.
 */
public interface DeviceInfoCallBack {
    UISizeType getCurrentWindowUISizeType();

    int getDeviceType();

    UISizeType getMaxUISizeType();

    boolean isPad();
}
