/*
 * Lazily creates a single manager through a holder class that the JVM initializes on the first
 * getInstance call. The manager owns one version-info object and one device-info object built in
 * its constructor and forwards setup calls to them.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

import android.content.Context;

public class PlatformInfoManager {
	private VersionInfo versionInfo;
	private DeviceInfo deviceInfo;

	public static PlatformInfoManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Building the two components registers their key observers, so the key-value store must
	 * already be installed when this runs.
	 */
	PlatformInfoManager() {
		initComponents();
	}

	private void initComponents() {
		versionInfo = new VersionInfoImpl();
		deviceInfo = new DeviceInfoImpl();
	}

	/**
	 * 设置app的context
	 */
	public void setAppContext(Context context) {
		deviceInfo.setAppContext(context);
	}

	public void setChannelId(int channelId) {
		if (versionInfo == null) return;
		versionInfo.storeChannelId(channelId);
	}

	public void setMaxUiSize(float maxUiSize) {
		if (versionInfo == null) return;
		deviceInfo.setMaxUiSize(maxUiSize);
	}

	public void setCurrentWindowUiSize(float windowUiSize) {
		if (versionInfo == null) return;
		deviceInfo.setCurrentWindowUiSize(windowUiSize);
	}

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * 静态内部类，实现单例
	 */
	private static class InstanceHolder {
		/**
		 * Created on the first getInstance call, when the JVM initializes this holder class.
		 */
		private static PlatformInfoManager instance = new PlatformInfoManager();
	}
}
