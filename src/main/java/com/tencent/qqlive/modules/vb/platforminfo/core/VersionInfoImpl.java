/*
 * Persists version code, version name, platform id, app id and channel id under vb_platformInfo
 * keys through KeyValueFacade, so each read returns its default until init or a setter has stored
 * a value. The getters read the store on every call, and the platform id can be overridden by an
 * app callback. Channel id changes reach weakly held listeners both from storeChannelId and from a
 * key observer registered in the constructor.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

import android.os.Build;

import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.listeners.ChannelIdListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 版本信息管理类，主要提供获取和设定
 */
class VersionInfoImpl implements VersionInfo {
	/**
	 * Listeners are held weakly through the WeakHashMap keys, so one that nothing else references
	 * may be collected and stop hearing changes.
	 */
	private final Set<ChannelIdListener> channelIdListeners
			= Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

	/**
	 * Relays store-side channel id changes; a null or non-Integer value is dropped.
	 */
	private KeyObserver channelIdObserver = new KeyObserver("vb_platformInfo_channel_id") {
		@Override
		public void onChanged() {
			if (value == null) {
				return;
			}
			if (!(value instanceof Integer)) {
				return;
			}
			int channelId = (Integer) value;
			notifyChannelIdListeners(channelId);
		}
	};

	private volatile VersionInfoCallBack versionInfoCallBack;
	private volatile int defaultPlatformId;

	/**
	 * Registration returns false and is not retried if KeyValueFacade has no store yet, so this
	 * object must be built after PlatformInfo.init installs one.
	 */
	public VersionInfoImpl() {
		registerObservers();
	}

	@Override
	public String getVersionName() {
		// Returns "" until storeVersionName has run, or when no store is installed.
		String versionName = KeyValueFacade.getString(
				"vb_platformInfo_version_name",
				""
		);

		return versionName;
	}

	@Override
	public void storeVersionName(String versionName) {
		KeyValueFacade.putString(
				"vb_platformInfo_version_name",
				versionName,
				true
		);
	}

	@Override
	public int getVersionCode() {
		// Returns 0 when no version code was stored.
		return KeyValueFacade.getInt(
				"vb_platformInfo_version_code",
				0
		);
	}

	@Override
	public void storeVersionCode(int versionCode) {
		KeyValueFacade.putInt("vb_platformInfo_version_code",
				versionCode,
				true
		);
	}

	@Override
	public void setPlatformId(int platformId) {
		KeyValueFacade.putInt(
				"vb_platformInfo_platform_id",
				platformId,
				true
		);
	}

	@Override
	public int getPlatformId() {
		// The app's callback, when set, tells the platform id; else the stored one, or the default.
		VersionInfoCallBack callBack = versionInfoCallBack;
		// The callback is copied into a local so that a concurrent reset to null cannot cause a
		// null call between the check and the use.
		if (callBack != null) {
			return callBack.getPlatformId();
		}
		// defaultPlatformId is the fallback passed to the store read; with no store installed, it
		// is returned directly.
		return KeyValueFacade.getInt("vb_platformInfo_platform_id", defaultPlatformId);
	}

	@Override
	public void setDefaultPlatformId(int defaultPlatformId) {
		this.defaultPlatformId = defaultPlatformId;
	}

	@Override
	public void setVersionInfoCallBack(VersionInfoCallBack versionInfoCallBack) {
		this.versionInfoCallBack = versionInfoCallBack;
	}

	@Override
	public boolean registerChannelIdInfoCallBack(ChannelIdListener listener) {
		// A null listener is rejected, and a duplicate makes add return false.
		return listener != null && channelIdListeners.add(listener);
	}

	@Override
	public boolean unregisterChannelIdInfoCallBack(ChannelIdListener listener) {
		return channelIdListeners.remove(listener);
	}

	@Override
	public String getPlatformVersion() {
		// SDK_INT is used from API 15 on, and older releases use the SDK string; for example, a
		// model "X1" on SDK 33 with release "13" gives "X1,33,13".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			return Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
		}
		return Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
	}

	@Override
	public void storeAppId(int appId) {
		KeyValueFacade.putInt("vb_platformInfo_app_id", appId, true);
	}

	@Override
	public int getAppId() {
		return KeyValueFacade.getInt("vb_platformInfo_app_id", 0);
	}

	@Override
	public int getChannelId() {
		// Returns -1 when no channel id was stored or no store is installed.
		int channelId = KeyValueFacade.getInt(
				"vb_platformInfo_channel_id",
				-1
		);
		return channelId;
	}

	@Override
	public void storeChannelId(int channelId) {
		// Persists the value with commit set to true, then notifies listeners directly on the
		// calling thread.
		KeyValueFacade.putInt(
				"vb_platformInfo_channel_id",
				channelId,
				true
		);
		notifyChannelIdListeners(channelId);
		PlatformLogger.info("PlatformInfo_VersionInfo:", "storeChannelId() new channelId is " + channelId);
	}

	private void registerObservers() {
		KeyValueFacade.registerObserver(channelIdObserver);
	}

	private void notifyChannelIdListeners(int channelId) {
		// The array copy lets a listener unregister itself during its callback without disturbing
		// the loop.
		ChannelIdListener[] snapshot = channelIdListeners.toArray(new ChannelIdListener[0]);
		for (ChannelIdListener listener : snapshot) {
			listener.onChannelIdChanged(channelId);
		}
	}

	/**
	 * Every field is read from the store at call time, and the platform id may come from the app's
	 * callback.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("VersionCode=").append(getVersionCode()).append("\n");
		sb.append(" VersionName=").append(getVersionName()).append("\n");
		sb.append(" PlatformVersion=").append(getPlatformVersion()).append("\n");
		sb.append(" AppId=").append(getAppId()).append("\n");
		sb.append(" PlatformId=").append(getPlatformId()).append("\n");
		sb.append(" ChannelId=").append(getChannelId());
		return sb.toString();
	}
}
