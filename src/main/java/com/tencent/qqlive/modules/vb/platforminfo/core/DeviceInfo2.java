package com.tencent.qqlive.modules.vb.platforminfo.core;

import android.content.Context;

/**
 * Device facts of the platform info: screen, ids, model, density, and the ui size class of the
 * largest and the current window.
 */
public interface DeviceInfo2 {
	void setAppContext(Context context);

	int getScreenWidth();

	int getScreenHeight();

	String getDeviceId();

	String getModel();

	int getDeviceType();

	String getImei();

	String getImsi();

	String getManufacturer();

	int getDensityDpi();

	int getMaxUiSizeByUiSizeType();

	void setMaxUiSize(float maxUiSize);

	int getCurrentWindowUiSizeByUiSizeType();

	void setCurrentWindowUiSize(float windowUiSize);
}
