/*
 * Static access point for device data from a DeviceInfoProvider. setProvider stores one provider
 * shared by all callers. Every getter forwards to it, or returns 0 for numbers and an empty string
 * for text while none is set. Values read before setProvider, or after setProvider(null), are
 * those defaults.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class PbGlobalInfo {

    private static DeviceInfoProvider provider;

    static void setProvider(DeviceInfoProvider provider) {
        PbGlobalInfo.provider = provider;
    }

    static int getDeviceType() {
        // Each getter checks for null on every call, so the provider can be swapped or cleared
        // between calls without breaking readers.
        if (provider == null) {
            return 0;
        }
        return provider.getDeviceType();
    }

    static int getDeviceLevel() {
        if (provider == null) {
            return 0;
        }
        return provider.getDeviceLevel();
    }

    static String getDeviceName() {
        if (provider == null) {
            return "";
        }
        return provider.getDeviceName();
    }

    static String getDeviceModel() {
        if (provider == null) {
            return "";
        }
        return provider.getDeviceModel();
    }

    static int getDeviceVersion() {
        if (provider == null) {
            return 0;
        }
        return provider.getDeviceVersion();
    }

    static String getDeviceBrand() {
        if (provider == null) {
            return "";
        }
        return provider.getDeviceBrand();
    }

    static String getDeviceVendor() {
        if (provider == null) {
            return "";
        }
        return provider.getDeviceVendor();
    }

    static String getDeviceLabel() {
        if (provider == null) {
            return "";
        }
        return provider.getDeviceLabel();
    }

    static int getDeviceState() {
        if (provider == null) {
            return 0;
        }
        return provider.getDeviceState();
    }

    static int getDeviceMode() {
        if (provider == null) {
            return 0;
        }
        return provider.getDeviceMode();
    }

    static int getDeviceFlags() {
        if (provider == null) {
            return 0;
        }
        return provider.getDeviceFlags();
    }
}
