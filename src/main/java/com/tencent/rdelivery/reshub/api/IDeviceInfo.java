package com.tencent.rdelivery.reshub.api;

/**
 * The device that resources are loaded for.
 */
public interface IDeviceInfo {
    String getManufacturer();

    String getModelName();

    int getSystemVersion();
}
