/*
 * Exposes device properties through static methods that delegate to one injected IVBPBDeviceInfo
 * and turn a missing provider or a null result into a default: "" for strings and 0 for numbers.
 * Device ID, IMEI and IMSI return "" while VBPBInitTask.isRemoveSensitiveInformation is set,
 * without consulting the provider. IMEI and IMSI are fetched on VBPBExecutors and kept in static
 * caches, so its executor must be installed before they are requested.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class VBPBDeviceInfo {
    private static IVBPBDeviceInfo sDeviceInfo = null;
    /**
     * Starts as "" and is written only by the task queued in getIMEI, so the first call returns ""
     * even when the provider has a value.
     */
    private static String sIMEI = "";
    private static String sIMSI = "";

    public VBPBDeviceInfo() {
    }

    public static void setDeviceInfoImpl(IVBPBDeviceInfo deviceInfoImpl) {
        // Replaces the provider for all later calls; passing null makes every getter fall back to
        // its default.
        sDeviceInfo = deviceInfoImpl;
    }

    public static String getDeviceId() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }
        if (sDeviceInfo == null) {
            return "";
        }
        String deviceId = sDeviceInfo.getDeviceId();
        return deviceId == null ? "" : deviceId;
    }

    public static int getScreenWidth() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getScreenWidth();
    }

    public static int getScreenHeight() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getScreenHeight();
    }

    public static int getDensityDpi() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getDensityDpi();
    }

    public static int getDeviceType() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getDeviceType();
    }

    public static String getDeviceModel() {
        if (sDeviceInfo == null) {
            return "";
        }
        String deviceModel = sDeviceInfo.getDeviceModel();
        return deviceModel == null ? "" : deviceModel;
    }

    public static String getManufacturer() {
        if (sDeviceInfo == null) {
            return "";
        }
        String manufacturer = sDeviceInfo.getManufacturer();
        return manufacturer == null ? "" : manufacturer;
    }

    public static int getMaxUiSizeByUiSizeType() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getMaxUiSizeByUiSizeType();
    }

    public static int getCurrentWindowUiSizeByUiSizeType() {
        return sDeviceInfo == null ? 0 : sDeviceInfo.getCurrentWindowUiSizeByUiSizeType();
    }

    // Returns the cached value and refreshes it in the background.
    public static String getIMEI() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }
        VBPBExecutors.execute(new Runnable() {
            @Override
            public void run() {
                String imei = VBPBDeviceInfo.sDeviceInfo == null ? "" : VBPBDeviceInfo.sDeviceInfo.getIMEI();
                VBPBDeviceInfo.sIMEI = imei == null ? "" : imei;
            }
        });
        // Returned without waiting for the queued task, so it holds the result of an earlier
        // refresh, or "" if none has finished yet.
        return sIMEI;
    }

    // Returns the cached value and refreshes it in the background.
    public static String getIMSI() {
        if (VBPBInitTask.isRemoveSensitiveInformation) {
            return "";
        }
        VBPBExecutors.execute(new Runnable() {
            @Override
            public void run() {
                String imsi = VBPBDeviceInfo.sDeviceInfo == null ? "" : VBPBDeviceInfo.sDeviceInfo.getIMSI();
                VBPBDeviceInfo.sIMSI = imsi == null ? "" : imsi;
            }
        });
        return sIMSI;
    }
}
