/*
 * Pairs each stored version value with its getter. Methods such as setDefaultPlatformId and the
 * channel listener registration come from IVBPlatformInfoVersionInfo, which this interface
 * extends.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;

/**
 * 版本信息接口
 */
public interface VersionInfo extends IVBPlatformInfoVersionInfo {

	void storeVersionCode(int versionCode);
	/**
	 * 获取应用版本号
	 */
	int getVersionCode();
	void storeVersionName(String versionName);
	/**
	 * 获取应用版本名称
	 */
	String getVersionName();

	void setPlatformId(int platformId);
	/**
	 * 获取系统ID
	 */
	int getPlatformId();

	void storeAppId(int appId);
	/**
	 * 获取应用ID
	 */
	int getAppId();

	/**
	 * 获取平台版本信息，格式为 机型,SDK版本,系统版本
	 */
	String getPlatformVersion();

	void storeChannelId(int channelId);
	/**
	 * 获取应用渠道号
	 */
	int getChannelId();
}
