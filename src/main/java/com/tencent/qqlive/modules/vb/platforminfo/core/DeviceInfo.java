package com.tencent.qqlive.modules.vb.platforminfo.core;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;

/**
 * Device facts of the platform info: screen, ids, model, density, and the ui size class of the
 * largest and the current window.
 */
public interface DeviceInfo extends IVBPlatformInfoDeviceInfo {
	void setAppContext(Context context);

	int getScreenWidth();

	int getScreenHeight();

	String getDeviceId();

	String getDeviceModel();

	int getDeviceType();

	String getIMEI();

	String getIMSI();

	String getManufacturer();

	int getDensityDpi();

	int getMaxUiSizeByUiSizeType();

	void setMaxUiSize(float maxUiSize);

	int getCurrentWindowUiSizeByUiSizeType();

	void setCurrentWindowUiSize(float windowUiSize);
}
