/*
 * Border style that adds a dash flag and a dash length (default 10) to the inherited stroke
 * settings; isEmpty treats a negative stroke width or a null or empty stroke color as no border.
 */
package com.tencent.vigx.dynamicrender.style;

public class BorderStyle extends UiStyle {

	private boolean dashed = false;

	private float dashWidth = 10f;

	public float getDashWidth() {
		return dashWidth;
	}

	public boolean getDashed() {
		return dashed;
	}

	public boolean isEmpty() {
		if (strokeWidth < 0 || strokeColor == null || "".equals(strokeColor)) {
			return true;
		}
		return false;
	}

	/**
	 * 点线长度
	 */
	public void setDashWidth(float dashWidth) {
		this.dashWidth = dashWidth;
	}

	/**
	 * 是否虚线边框
	 */
	public void setDashed(boolean dashed) {
		this.dashed = dashed;
	}

}
