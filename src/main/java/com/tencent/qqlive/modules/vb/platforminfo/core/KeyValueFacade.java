package com.tencent.qqlive.modules.vb.platforminfo.core;

/**
 * KeyValueFacade is used to free core from dependency.
 */
class KeyValueFacade {
	/**
	 * Every call is a no-op until setStore runs; int and float reads then return defaultValue,
	 * string reads an empty string, and registerObserver returns false.
	 */
	private static KeyValueStore store;

	static void setStore(KeyValueStore store) {
		KeyValueFacade.store = store;
	}

	static void putInt(String key, int value, boolean commit) {
		if (store == null) return;
		store.putInt(key, value, commit);
	}

	static void putFloat(String key, float value, boolean commit) {
		if (store == null) return;
		store.putFloat(key, value, commit);
	}

	static void putString(String key, String value, boolean commit) {
		if (store == null) return;
		store.putString(key, value, commit);
	}

	static int getInt(String key, int defaultValue) {
		if (store == null) return defaultValue;
		return store.getInt(key, defaultValue);
	}

	static float getFloat(String key, float defaultValue) {
		if (store == null) return defaultValue;
		return store.getFloat(key, defaultValue);
	}

	static String getString(String key, String defaultValue) {
		if (store == null) return "";
		return store.getString(key, defaultValue);
	}

	public static boolean registerObserver(KeyObserver observer) {
		if (store == null) return false;
		return store.registerObserver(observer);
	}
}
