/*
 * Buckets a float UI size into integer types 0 to 3, which are then passed to
 * UISizeType.fromValue.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

class UiSizeTypes {

	// 3.43、5.9、8.9 分别是 ui size 类型 0、1、2 的上限，超过 8.9 为类型 3
	protected static int toUiSizeType(float uiSize) {
		int type;
		// Bounds are inclusive: 5.9 maps to 1 and 5.91 to 2, and the unset size 0.0 maps to 0.
		if (uiSize <= 3.43f) {
			type = 0;
		} else if (uiSize <= 5.9f) {
			type = 1;
		} else if (uiSize <= 8.9f) {
			type = 2;
		} else {
			type = 3;
		}
		return type;
	}

}
