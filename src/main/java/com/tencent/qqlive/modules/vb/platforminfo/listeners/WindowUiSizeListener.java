/*
 * Receives the new window UI size whenever it is set or changed in the store.
 */
package com.tencent.qqlive.modules.vb.platforminfo.listeners;

public interface WindowUiSizeListener {
	void onWindowUiSizeChanged(float currentWindowUiSize);
}
