/*
 * Describes a rectangle by its upper-left corner, width and height. It also records the total
 * width and height of the reference frame those coordinates are measured in. All six values are
 * doubles under JCE tags 0 to 5, and each is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Box extends JceStruct
{
	
	/**
	 * 左上角X
	 */
	public double upper_left_x = 0d;
	
	/**
	 * 左上角Y
	 */
	public double upper_left_y = 0d;
	
	/**
	 * 宽
	 */
	public double width = 0d;
	
	/**
	 * 高
	 */
	public double height = 0d;
	
	/**
	 * box坐标参照系的总宽度
	 */
	public double total_width = 0d;
	
	/**
	 * box坐标参照系的总高度
	 */
	public double total_height = 0d;

	public Box()
	{
	}

	public Box(double upper_left_x, double upper_left_y, double width, double height, double total_width, double total_height)
	{
		this.upper_left_x = upper_left_x;
		this.upper_left_y = upper_left_y;
		this.width = width;
		this.height = height;
		this.total_width = total_width;
		this.total_height = total_height;
	}

	/**
	 * Any missing tag keeps the field's current value, which is 0 on a fresh instance. A box
	 * decoded from an empty stream therefore has zero size in a zero-sized frame.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		upper_left_x = jceInputStream.read(upper_left_x, 0, false);
		upper_left_y = jceInputStream.read(upper_left_y, 1, false);
		width = jceInputStream.read(width, 2, false);
		height = jceInputStream.read(height, 3, false);
		total_width = jceInputStream.read(total_width, 4, false);
		total_height = jceInputStream.read(total_height, 5, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// All six doubles are always written, since primitives have no null state to skip.
		jceOutputStream.write(upper_left_x, 0);
		jceOutputStream.write(upper_left_y, 1);
		jceOutputStream.write(width, 2);
		jceOutputStream.write(height, 3);
		jceOutputStream.write(total_width, 4);
		jceOutputStream.write(total_height, 5);
	}

}
