/*
 * Label display kinds with stable int codes; fromValue maps 0 and 1 back and returns null for any
 * other code.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

public enum IMarkLabelType {
	MARK_LABEL_TYPE_SINGLE_TEXT(0),	//单文本
	MARK_LABEL_TYPE_IMAGE(1);	//显示图片

	IMarkLabelType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static IMarkLabelType fromValue(int value) {
		switch (value) {
			case 0:
				return MARK_LABEL_TYPE_SINGLE_TEXT;
			case 1:
				return MARK_LABEL_TYPE_IMAGE;
			default:
				return null;
		}
	}

	private final int value;
}
