/*
 * Models one DLNA renderer, built either from a saved database row or from a live UPnP device
 * found by a scan. While a live device is attached, the friendly name and location are read from
 * it. Search keys are built only from a live device. A row-built object has no live device until
 * updateDevice attaches one with the same key. isOffline combines a missing live device with the
 * stale flag that the controller sets and clears.
 */
package com.tencent.qqlive.module.dlna;

import android.text.TextUtils;

public class DlnaDevice {
    /**
     * Cache and database key, taken from deviceKey for live devices; it never changes after
     * construction.
     */
    final String udn;
    private org.cybergarage.upnp.Device device;
    private String[] searchKeys;
    private String wifi;
    /**
     * Milliseconds of the last selection, or 0 when not selected.
     */
    private long selectedTime;
    private int mediaType;
    private boolean stale = false;
    private String friendlyName;
    private String locationUrl;

    DlnaDevice(String udn, String wifi, long selectedTime, int mediaType, String friendlyName, String locationUrl) {
        this.udn = udn;
        this.wifi = wifi;
        this.selectedTime = selectedTime;
        this.mediaType = mediaType;
        this.friendlyName = friendlyName;
        this.locationUrl = locationUrl;
    }

    DlnaDevice(org.cybergarage.upnp.Device device, String wifi) {
        this.device = device;
        this.wifi = wifi;
        friendlyName = device.getFriendlyName();
        // The key is derived the same way the controller derives lookup keys, so the object and
        // its cache entry agree.
        udn = deviceKey(device);
        buildSearchKeys();
        locationUrl = device.getLocation();
    }

    public String getWifi() {
        return wifi;
    }


    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getUdn() {
        return udn;
    }

    /**
     * Builds seven uppercased keys from the model name, model number and manufacturer: every mix of parts and "*" wildcards
     * except all three wildcards. When no live device is held, searchKeys stays null.
     */
    private void buildSearchKeys() {
        if (device != null) {
            searchKeys = new String[7];
            searchKeys[0] = device.getModelName() + "_" + device.getModelNumber() + "_" + device.getManufacturer();
            searchKeys[1] = device.getModelName() + "_" + device.getModelNumber() + "_*";
            searchKeys[2] = device.getModelName() + "_*_" + device.getManufacturer();
            searchKeys[3] = "*_" + device.getModelNumber() + "_" + device.getManufacturer();
            searchKeys[4] = device.getModelName() + "_*_*";
            searchKeys[5] = "*_*_" + device.getManufacturer();
            searchKeys[6] = "*_" + device.getModelNumber() + "_*";

            for (int i = 0; i < searchKeys.length; i++) {
                // For example, model "a", number "1" and manufacturer "b" give "A_1_B", "A_1_*"
                // and so on. A null part becomes "NULL" through concatenation and uppercasing.
                searchKeys[i] = searchKeys[i].toUpperCase();
            }
        }
    }

    public String[] getSearchKeys() {
        return searchKeys;
    }

    /**
     * Prefers the UDN. When it is empty, it falls back to the model name joined to the manufacturer with no separator.
     */
    static String deviceKey(org.cybergarage.upnp.Device device) {
        if (!TextUtils.isEmpty(device.getUDN())) {
            return device.getUDN();
        } else {
            // For example, model name "X1" and manufacturer "Maker" give "X1Maker".
            return device.getModelName() + device.getManufacturer();
        }
    }

    void markSelected(boolean selected) {
        if (selected) {
            // Selecting overwrites any earlier time, and unselecting resets the time to 0.
            selectedTime = System.currentTimeMillis();
        } else if (selectedTime != 0) {
            selectedTime = 0;
        }
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public String getLocationUrl() {
        // The live device's location wins over the stored one, even when it is empty.
        if (device != null)
            return device.getLocation();
        return locationUrl;
    }

    void setMediaType(int mediaType) {
        if (this.mediaType != mediaType) {
            this.mediaType = mediaType;
        }
    }

    void setStale(boolean stale) {
        this.stale = stale;
    }

    public boolean isOffline() {
        // A row-built device that no scan has found yet, or a cached device missing from the
        // latest scan on its wifi, counts as offline.
        return device == null || stale;
    }

    public int getMediaType() {
        return mediaType;
    }

    public org.cybergarage.upnp.Device getDevice() {
        return device;
    }

    public void updateDevice(org.cybergarage.upnp.Device newDevice) {
        // A null device or one with a different key is ignored. The same instance again changes
        // nothing, so search keys are rebuilt only on a real change.
        if (newDevice != null && deviceKey(newDevice).equals(udn)) {
            if (this.device != newDevice) {
                this.device = newDevice;
                buildSearchKeys();
                String locationUrl = this.device.getLocation();
                // An empty new location keeps the previously stored one.
                if (!TextUtils.isEmpty(locationUrl))
                    this.locationUrl = locationUrl;
            }
        }
    }

    public String getFriendlyName() {
        if (this.device != null)
            return this.device.getFriendlyName();
        return friendlyName;
    }
}
