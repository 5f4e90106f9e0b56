/*
 * Two float ratios for the clickable part of an area, serialized as optional tags 0 (height) and 1
 * (width). Both default to 0.0f and are always written, and a stream without them leaves the
 * fallback values passed to read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VisibleClickArea extends JceStruct
{
	/**
	 * Fixed serial version id for Java serialization.
	 */
	private static final long serialVersionUID = 0L;

	public VisibleClickArea()
	{
		this.clickableHeightRatio = 0.0f;
		this.clickableWidthRatio = 0.0f;
	}

	public VisibleClickArea(float clickableHeightRatio, float clickableWidthRatio)
	{
		this.clickableHeightRatio = 0.0f;
		this.clickableWidthRatio = 0.0f;
		this.clickableHeightRatio = clickableHeightRatio;
		this.clickableWidthRatio = clickableWidthRatio;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.clickableHeightRatio = stream.read(this.clickableHeightRatio, 0, false);
		this.clickableWidthRatio = stream.read(this.clickableWidthRatio, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.clickableHeightRatio, 0);
		stream.write(this.clickableWidthRatio, 1);
	}

	public float clickableHeightRatio;
	public float clickableWidthRatio;
}
