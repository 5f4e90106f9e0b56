/*
 * Holds a watched key and its latest value, which onChanged implementations read.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

public abstract class KeyObserver {
	public final String key;
	public Object value;

	public KeyObserver(String key) {
		this.key = key;
	}

	public abstract void onChanged();
}
