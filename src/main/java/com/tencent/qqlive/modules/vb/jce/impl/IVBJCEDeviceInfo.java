package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * IVBJCEDeviceInfo: the operations that its implementations in the project provide.
 */
public interface IVBJCEDeviceInfo {
    int getDensityDpi();

    String getDeviceId();

    String getDeviceModel();

    int getDeviceType();

    String getIMEI();

    String getIMSI();

    int getScreenHeight();

    int getScreenWidth();
}
