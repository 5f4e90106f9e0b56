/*
 * Describes one Doki feed circle entry as a JCE struct: feed text, circle name, three long
 * counters and an int feed type. readFrom and writeTo share tags 0 to 5 in the same order, and
 * every field is optional on read. It is nested at tag 1 of DokiFeedRelatedStarItem, whose static
 * block keeps an empty instance of it as a decoding prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiFeedCircleInfo extends JceStruct
{
	//动态多行文本
	public String feedText = "";
	//圈子名称
	public String dokiName = "";
	//曝光量
	public long exposureNum = 0L;
	//点赞量
	public long fansNum = 0L;
	//动态类型
	public int feedType = 0;
	//评论量
	public long commentNum = 0L;

	public DokiFeedCircleInfo()
	{
	}

	public DokiFeedCircleInfo(String feedText, String dokiName, long exposureNum, long fansNum, int feedType, long commentNum)
	{
		this.feedText = feedText;
		this.dokiName = dokiName;
		this.exposureNum = exposureNum;
		this.fansNum = fansNum;
		this.feedType = feedType;
		this.commentNum = commentNum;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		this.feedText = jceInputStream.readString(0, false);
		this.dokiName = jceInputStream.readString(1, false);
		// Each numeric read hands in the field's current value, which the reader returns when the
		// tag is absent, so a missing counter stays at 0L.
		this.exposureNum = jceInputStream.read(this.exposureNum, 2, false);
		this.fansNum = jceInputStream.read(this.fansNum, 3, false);
		this.feedType = jceInputStream.read(this.feedType, 4, false);
		this.commentNum = jceInputStream.read(this.commentNum, 5, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Only the two strings are null-checked. The counters and feedType at tags 2 to 5 are
		// written unconditionally, so zeros still go into the encoding.
		if(null != this.feedText)
		{
			jceOutputStream.write(this.feedText, 0);
		}
		if(null != this.dokiName)
		{
			jceOutputStream.write(this.dokiName, 1);
		}
		jceOutputStream.write(this.exposureNum, 2);
		jceOutputStream.write(this.fansNum, 3);
		jceOutputStream.write(this.feedType, 4);
		jceOutputStream.write(this.commentNum, 5);
	}

}
