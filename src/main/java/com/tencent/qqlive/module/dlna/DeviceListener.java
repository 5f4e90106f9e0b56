/*
 * Notified with no details whenever DlnaDeviceManager's device list changes.
 */
package com.tencent.qqlive.module.dlna;

public interface DeviceListener {
    void onDevicesChanged();
}
