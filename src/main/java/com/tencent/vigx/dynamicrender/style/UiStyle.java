package com.tencent.vigx.dynamicrender.style;

import com.tencent.vigx.dynamicrender.color.Color;

/**
 * The fields are public, so writing them directly bypasses the color lookup in the setters. Alpha
 * is stored without any range check.
 */
public class UiStyle {

	/**
	 * 填充颜色 生效的属性: 背景 字体
	 */
	public String fillColor;
	/**
	 * 透明度 生效的属性: 背景 字体 边框 分割线
	 */
	public int alpha;

	/**
	 * 描边颜色 生效的属性: 背景 字体
	 */
	public String strokeColor;

	/**
	 * 描边宽度 生效的属性: 背景 字体
	 */
	public float strokeWidth;

	public int getAlpha() {
		return alpha;
	}

	public String getFillColor() {
		return fillColor;
	}

	public String getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * 设置透明度属性 生效的属性: 背景 字体 边框 分割线
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * 设置fillColor属性 生效的属性: 背景 字体
	 */
	public void setFillColor(String fillColor) {
		// 取出默认的颜色字符串
		String defaultColor = Color.getDefaultColor(fillColor);
		// 二选一
		if (defaultColor == null) {
			// Same rule as the shadow color: a default string from Color wins, otherwise the raw
			// value is kept.
			this.fillColor = fillColor;
		} else {
			this.fillColor = defaultColor;
		}
	}

	/**
	 * 设置strokeColor属性 生效的属性: 背景 字体
	 */
	public void setStrokeColor(String strokeColor) {
		// 取出默认的颜色字符串
		String defaultColor = Color.getDefaultColor(strokeColor);
		// 二选一
		if (defaultColor == null) {
			this.strokeColor = strokeColor;
		} else {
			this.strokeColor = defaultColor;
		}
	}

	/**
	 * 设置strokeWidth属性 生效的属性: 边框 背景 字体
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
