/*
 * Adapts the MMKV library to the KvBackend interface: init opens one named, multi-process MMKV
 * instance, and every other method forwards a single read or write to it, returning the caller's
 * default when a key is absent.
 */
package com.tencent.videolite.android.kv2;

import com.tencent.mmkv.MMKV;
import com.tencent.videolite.android.kv.KvBackend;
import com.tencent.videolite.android.util.AppGlobals;

public class MmkvBackend implements KvBackend {

	/**
	 * Shared by all instances and null until init runs, so init must be called before any get, put
	 * or contains.
	 */
	private static MMKV mmkv;

	/**
	 * Store name; VbKvBackend reads it too, so both backends open a store under the same name.
	 */
	public static String kvName = "VideoLiteKV";

	@Override
	public void init() {
		MMKV.initialize(AppGlobals.getAppContext());
		mmkv = MMKV.mmkvWithID(kvName, MMKV.MULTI_PROCESS_MODE);    //default 开启多进程模式
	}

	@Override
	public boolean contains(String key) {
		return mmkv.containsKey(key);
	}

	@Override
	public void putString(String key, String value) {
		mmkv.encode(key, value);
	}

	@Override
	public String getString(String key, String defValue) {
		return mmkv.getString(key, defValue);
	}

	@Override
	public void putInt(String key, int value) {
		mmkv.encode(key, value);
	}

	@Override
	public int getInt(String key, int defValue) {
		return mmkv.getInt(key, defValue);
	}

	@Override
	public void putLong(String key, long value) {
		mmkv.encode(key, value);
	}

	@Override
	public long getLong(String key, long defValue) {
		return mmkv.getLong(key, defValue);
	}

	@Override
	public void putFloat(String key, float value) {
		mmkv.encode(key, value);
	}

	@Override
	public float getFloat(String key, float defValue) {
		return mmkv.getFloat(key, defValue);
	}

	@Override
	public double getDouble(String key, double defValue) {
		return mmkv.decodeDouble(key, defValue);
	}

	@Override
	public void putBool(String key, boolean value) {
		mmkv.encode(key, value);
	}

	@Override
	public boolean getBool(String key, boolean defValue) {
		return mmkv.getBoolean(key, defValue);
	}
}
