/*
 * Performs one-time setup. It rejects a null context, store or log sink, names and installs the
 * key-value store, installs the log sink, then hands the application context and the version
 * fields to the manager singleton. The store is installed before PlatformInfoManager.getInstance
 * first runs, so the objects that call builds can register their key observers and persist values.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

import android.content.Context;

/**
 * 中台初始化，需要在app初始化的时候调用一次
 */
public class PlatformInfo {
	/**
	 *
	 * @param context 必填
	 * @param versionCode 必填
	 * @param versionName 必填
	 * @param platformId 必填
	 * @param appId 必填
	 * @param platformInfoKV 必填
	 * @param platformInfoLog 必填
	 */
	public static void init(
			Context context,
			int versionCode, String versionName,
			int platformId, int appId,
			KeyValueStore platformInfoKV,
			LogSink platformInfoLog
	) {
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null");
		}
		if (platformInfoKV == null) {
			throw new IllegalArgumentException("platformInfoKV must not be null");
		}
		if (platformInfoLog == null) {
			throw new IllegalArgumentException("platformInfoLog must not be null");
		}
		platformInfoKV.setStoreName("vb_platformInfo");
		KeyValueFacade.setStore(platformInfoKV);
		PlatformLogger.setLogSink(platformInfoLog);

		// The application context is passed on instead of the given one, so the singleton never
		// keeps a reference to an Activity.
		PlatformInfoManager.getInstance().setAppContext(context.getApplicationContext());
		PlatformInfoManager.getInstance().getVersionInfo().storeVersionCode(versionCode);
		PlatformInfoManager.getInstance().getVersionInfo().storeVersionName(versionName);
		PlatformInfoManager.getInstance().getVersionInfo().setPlatformId(platformId);
		PlatformInfoManager.getInstance().getVersionInfo().storeAppId(appId);

	}
}
