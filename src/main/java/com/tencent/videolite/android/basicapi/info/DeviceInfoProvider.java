package com.tencent.videolite.android.basicapi.info;

/**
 * Hardware and screen facts of the device, handed to DeviceInfo.setProviders.
 */
public interface DeviceInfoProvider {

	int getCpuCores();

	String getCpuModel();

	String getDeviceId();

	String getSerial();

	String getSubSerial();

	String getLabel();

	String getDeviceName();

	int getVersionCode();

	int getScreenWidth();

	int getScreenHeight();

	int getScreenLayout();

	int getDpi();

	int getRefreshRate();
}
