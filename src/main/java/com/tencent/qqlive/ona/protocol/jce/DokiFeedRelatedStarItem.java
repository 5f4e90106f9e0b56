/*
 * Bundles a related star card for a feed as a JCE struct: the star's circle, its feed stats,
 * follow and enter-circle buttons, a follow data key and report fields. Four nested structs sit at
 * tags 0 to 3 and three strings at tags 4 to 6, and all of them are optional on read. Decoding
 * relies on the four static prototypes built in the static block. writeTo leaves out any null
 * field, so a partly filled item still encodes with just the tags it has.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiFeedRelatedStarItem extends JceStruct
{
	/**
	 * Type templates for the nested reads. followBtn and goDokiBtn share the TextAction type, but
	 * each tag keeps its own prototype.
	 */
	public static DokiBaseLiteInfo cache_starDoki;
	public static DokiFeedCircleInfo cache_circleInfo;
	public static TextAction cache_followBtn;
	public static TextAction cache_goDokiBtn;
	// 明星圈子信息
	public DokiBaseLiteInfo starDoki = null;
	// 明星动态信息
	public DokiFeedCircleInfo circleInfo = null;
	// 关注按钮
	public TextAction followBtn = null;
	// 进圈按钮
	public TextAction goDokiBtn = null;
	// 关注DataKey
	public String followDataKey = "";
	//上报key
	public String reportKey = "";
	//上报参数
	public String reportParams = "";

	public DokiFeedRelatedStarItem()
	{
	}

	public DokiFeedRelatedStarItem(DokiBaseLiteInfo starDoki, DokiFeedCircleInfo circleInfo, TextAction followBtn, TextAction goDokiBtn, String followDataKey, String reportKey, String reportParams)
	{
		this.starDoki = starDoki;
		this.circleInfo = circleInfo;
		this.followBtn = followBtn;
		this.goDokiBtn = goDokiBtn;
		this.followDataKey = followDataKey;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	static
	{
		cache_starDoki = new DokiBaseLiteInfo();
		cache_circleInfo = new DokiFeedCircleInfo();
		cache_followBtn = new TextAction();
		cache_goDokiBtn = new TextAction();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Reads run in tag order 0 to 6, the same order writeTo uses. Each cast matches the
		// prototype passed for that tag.
		this.starDoki = (DokiBaseLiteInfo) jceInputStream.read(cache_starDoki, 0, false);
		this.circleInfo = (DokiFeedCircleInfo) jceInputStream.read(cache_circleInfo, 1, false);
		this.followBtn = (TextAction) jceInputStream.read(cache_followBtn, 2, false);
		this.goDokiBtn = (TextAction) jceInputStream.read(cache_goDokiBtn, 3, false);
		this.followDataKey = jceInputStream.readString(4, false);
		this.reportKey = jceInputStream.readString(5, false);
		this.reportParams = jceInputStream.readString(6, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Every field here is an object, so each write is guarded. An item with all fields null
		// writes no tags at all.
		if(null != this.starDoki)
		{
			jceOutputStream.write(this.starDoki, 0);
		}
		if(null != this.circleInfo)
		{
			jceOutputStream.write(this.circleInfo, 1);
		}
		if(null != this.followBtn)
		{
			jceOutputStream.write(this.followBtn, 2);
		}
		if(null != this.goDokiBtn)
		{
			jceOutputStream.write(this.goDokiBtn, 3);
		}
		if(null != this.followDataKey)
		{
			jceOutputStream.write(this.followDataKey, 4);
		}
		if(null != this.reportKey)
		{
			jceOutputStream.write(this.reportKey, 5);
		}
		if(null != this.reportParams)
		{
			jceOutputStream.write(this.reportParams, 6);
		}
	}

}
