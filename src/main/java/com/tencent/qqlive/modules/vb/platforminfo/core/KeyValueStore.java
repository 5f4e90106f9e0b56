/*
 * Storage contract behind KeyValueFacade; PlatformInfo.init names it vb_platformInfo, the prefix
 * shared by every key used here.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

public interface KeyValueStore {
	void setStoreName(String storeName);
	void putInt(String key, int value, boolean commit);
	void putFloat(String key, float value, boolean commit);
	void putString(String key, String value, boolean commit);
	int getInt(String key, int defaultValue);
	float getFloat(String key, float defaultValue);
	String getString(String key, String defaultValue);

	boolean registerObserver(KeyObserver observer);
}
