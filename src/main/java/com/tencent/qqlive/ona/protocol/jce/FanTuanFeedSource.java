/*
 * Names the source of a feed through an optional video description and an optional key string.
 * Both tags are optional on read and skipped on write when null, so a struct with both fields null
 * writes no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanFeedSource extends JceStruct
{

	public FanTuanFeedSource()
	{
		FtVideoInfo = null;
		attentKey = "";
	}

	public FanTuanFeedSource(BasicVideoInfo ftVideoInfo, String attentKey)
	{
		FtVideoInfo = null;
		this.attentKey = "";
		FtVideoInfo = ftVideoInfo;
		this.attentKey = attentKey;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// cache_FtVideoInfo serves only as the type template for decoding tag 0; the field name
		// FtVideoInfo is used as declared.
		FtVideoInfo = (BasicVideoInfo)jceinputstream.read(cache_FtVideoInfo, 0, false);
		attentKey = jceinputstream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		if(FtVideoInfo != null)
			jceoutputstream.write(FtVideoInfo, 0);
		if(attentKey != null)
			jceoutputstream.write(attentKey, 1);
	}

	public BasicVideoInfo FtVideoInfo;
	public String attentKey;
	public static BasicVideoInfo cache_FtVideoInfo;

	static 
	{
		cache_FtVideoInfo = new BasicVideoInfo();
	}
}
