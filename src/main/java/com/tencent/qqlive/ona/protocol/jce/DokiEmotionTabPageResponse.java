/*
 * Holds the reply for a Doki emotion tab page and converts it to and from the JCE binary format
 * through readFrom and writeTo. Each field is bound to a fixed tag, from 0 for errCode up to 4 for
 * dokiId. Both methods walk the tags in ascending order, so a tag change must be made in both
 * places. Only errCode is read as required, while the list and strings are optional and are
 * skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiEmotionTabPageResponse extends JceStruct
{
	/**
	 * Prototype list for decoding tag 1. The one empty LiveTabModuleInfo added in the static block
	 * tells the JCE reader what element type to build. The field is static and shared by every
	 * instance.
	 */
	public static ArrayList<LiveTabModuleInfo> cache_tabs;
	// 错误码
	public int errCode = 0;
	// tab列表
	public ArrayList<LiveTabModuleInfo> tabs = null;
	// 页面标题
	public String title = "";
	// 翻页key
	public String postDataKey = "";
	// DokiID
	public String dokiId = "";

	public DokiEmotionTabPageResponse()
	{
	}

	public DokiEmotionTabPageResponse(int errCode, ArrayList<LiveTabModuleInfo> tabs, String title, String postDataKey, String dokiId)
	{
		this.errCode = errCode;
		this.tabs = tabs;
		this.title = title;
		this.postDataKey = postDataKey;
		this.dokiId = dokiId;
	}

	static
	{
		cache_tabs = new ArrayList<LiveTabModuleInfo>();
		cache_tabs.add(new LiveTabModuleInfo());
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// This is the only read here with the required flag set to true, so the reader treats a
		// missing tag 0 as an error.
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.tabs = (ArrayList<LiveTabModuleInfo>) jceInputStream.read(cache_tabs, 1, false);
		this.title = jceInputStream.readString(2, false);
		this.postDataKey = jceInputStream.readString(3, false);
		this.dokiId = jceInputStream.readString(4, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// errCode is a primitive and is written with no null check, so an errCode of 0 still
		// produces the tag 0 that readFrom requires.
		jceOutputStream.write(this.errCode, 0);
		if(null != this.tabs)
		{
			jceOutputStream.write(this.tabs, 1);
		}
		if(null != this.title)
		{
			jceOutputStream.write(this.title, 2);
		}
		if(null != this.postDataKey)
		{
			jceOutputStream.write(this.postDataKey, 3);
		}
		if(null != this.dokiId)
		{
			jceOutputStream.write(this.dokiId, 4);
		}
	}

}
