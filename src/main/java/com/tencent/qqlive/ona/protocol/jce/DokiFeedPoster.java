/*
 * Models a feed poster as a JCE struct, with an image URL, type, title, author, tap action, report
 * fields and a face-area value. readFrom fills the fields from tags 0 to 7 in ascending order, and
 * writeTo emits them in the same order, skipping any null string or nested struct. The three
 * static cache objects are built once in the static block at class load. They are then passed to
 * the reader as type templates for the nested ActorInfo, Action and ImgFaceArea fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiFeedPoster extends JceStruct
{
	/**
	 * Empty prototypes shared across all instances. In this class they are used only as the
	 * template arguments for the reads of tags 3, 4 and 7.
	 */
	public static ActorInfo cache_author;
	public static Action cache_action;
	public static ImgFaceArea cache_imgFaceArea;
	// 海报URL
	public String posterUrl = "";
	// 类型
	public int type = 0;
	// 标题
	public String title = "";
	// 海报发布者
	public ActorInfo author = null;
	// 点击跳转逻辑
	public Action action = null;
	// 上报
	public String reportKey = "";
	// 上报
	public String reportParams = "";
	// 图片裁剪编码
	public ImgFaceArea imgFaceArea = null;

	public DokiFeedPoster()
	{
	}

	public DokiFeedPoster(String posterUrl, int type, String title, ActorInfo author, Action action, String reportKey, String reportParams, ImgFaceArea imgFaceArea)
	{
		this.posterUrl = posterUrl;
		this.type = type;
		this.title = title;
		this.author = author;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.imgFaceArea = imgFaceArea;
	}

	static
	{
		cache_author = new ActorInfo();
		cache_action = new Action();
		cache_imgFaceArea = new ImgFaceArea();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		this.posterUrl = jceInputStream.readString(0, false);
		// The current value of type is passed in as the default, so an absent tag 1 leaves it at
		// 0.
		this.type = jceInputStream.read(this.type, 1, false);
		this.title = jceInputStream.readString(2, false);
		this.author = (ActorInfo) jceInputStream.read(cache_author, 3, false);
		this.action = (Action) jceInputStream.read(cache_action, 4, false);
		this.reportKey = jceInputStream.readString(5, false);
		this.reportParams = jceInputStream.readString(6, false);
		this.imgFaceArea = (ImgFaceArea) jceInputStream.read(cache_imgFaceArea, 7, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if(null != this.posterUrl)
		{
			jceOutputStream.write(this.posterUrl, 0);
		}
		// type is the only field written without a null check, because it is a primitive int.
		jceOutputStream.write(this.type, 1);
		if(null != this.title)
		{
			jceOutputStream.write(this.title, 2);
		}
		if(null != this.author)
		{
			jceOutputStream.write(this.author, 3);
		}
		if(null != this.action)
		{
			jceOutputStream.write(this.action, 4);
		}
		if(null != this.reportKey)
		{
			jceOutputStream.write(this.reportKey, 5);
		}
		if(null != this.reportParams)
		{
			jceOutputStream.write(this.reportParams, 6);
		}
		if(null != this.imgFaceArea)
		{
			jceOutputStream.write(this.imgFaceArea, 7);
		}
	}

}
