/*
 * Shadow style that keeps a color, a blur radius and x and y offsets beside the inherited fill and
 * stroke fields, and prints them in toString.
 */
package com.tencent.vigx.dynamicrender.style;

import com.tencent.vigx.dynamicrender.color.Color;

public class ShadowStyle extends UiStyle {

	/**
	 * 阴影颜色
	 */
	public String shadowColor;
	/**
	 * 阴影模糊半径
	 */
	public float shadowBlur;

	/**
	 * 阴影X轴偏移
	 */
	public float shadowOffsetX;

	/**
	 * 阴影Y轴偏移
	 */
	public float shadowOffsetY;

	public float getShadowBlur() {
		return shadowBlur;
	}

	public String getShadowColor() {
		return shadowColor;
	}

	public float getShadowOffsetX() {
		return shadowOffsetX;
	}

	public float getShadowOffsetY() {
		return shadowOffsetY;
	}

	public void setShadowBlur(float shadowBlur) {
		this.shadowBlur = shadowBlur;
	}

	/**
	 * 设置shadowColor属性
	 */
	public void setShadowColor(String shadowColor) {
		// 取出默认的颜色字符串
		String defaultColor = Color.getDefaultColor(shadowColor);
		// 二选一
		if (defaultColor == null) {
			// A null result from Color.getDefaultColor keeps the caller's string unchanged,
			// including a null one; any non-null result replaces it.
			this.shadowColor = shadowColor;
		} else {
			this.shadowColor = defaultColor;
		}
	}

	public void setShadowOffsetX(float shadowOffsetX) {
		this.shadowOffsetX = shadowOffsetX;
	}

	public void setShadowOffsetY(float shadowOffsetY) {
		this.shadowOffsetY = shadowOffsetY;
	}

	@Override
	public String toString() {

		// Values print as they were set, with the blur labelled as the blur radius; a null color
		// prints as the text null.
		return "shadow-color = " + shadowColor + " , shadow-offset-x = " + shadowOffsetX + " , shadow-offset-y = "
				+ shadowOffsetY + " , shadow-blur-radius = " + shadowBlur;
	}
}
