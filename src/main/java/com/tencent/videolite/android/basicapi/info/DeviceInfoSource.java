package com.tencent.videolite.android.basicapi.info;

public interface DeviceInfoSource {

	public String getName();

	public int getHttpKey();

	public String getChannel();

	public int getType();

	/**
	 * DeviceInfo forwards this call and silently ignores it while no source is set.
	 */
	public void setMode(int type);
}
