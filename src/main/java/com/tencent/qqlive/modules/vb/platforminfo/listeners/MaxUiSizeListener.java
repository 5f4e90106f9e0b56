/*
 * Receives the new max UI size whenever it is set or changed in the store.
 */
package com.tencent.qqlive.modules.vb.platforminfo.listeners;

public interface MaxUiSizeListener {
	void onMaxUiSizeChanged(float maxUiSize);
}
