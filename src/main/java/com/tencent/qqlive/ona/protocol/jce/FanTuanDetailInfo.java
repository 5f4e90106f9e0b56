/*
 * Holds the summary of one fan group: identifiers, a title, image links, counters, a type and an
 * optional tag struct, serialized as JCE tags 0 through 8. readFrom treats tags 0–3 as required
 * and tags 4–8 as optional. writeTo always writes the required fields and the int counters, and
 * skips headerUrl and fanTuanTag when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final  class FanTuanDetailInfo extends JceStruct
{

	public FanTuanDetailInfo()
	{
		fanTuanId = "";
		title = "";
		fanTuanImageUrl = "";
		popularityNum = 0;
		headerUrl = "";
		postNum = 0;
		fansNum = 0;
		fanTuanType = 0;
		fanTuanTag = null;
	}

	public FanTuanDetailInfo(String fanTuanId, String title, String fanTuanImageUrl, int popularityNum, String headerUrl, int postNum, int fansNum, int fanTuanType, FanTuanTag fanTuanTag)
	{
		this.fanTuanId = "";
		this.title = "";
		this.fanTuanImageUrl = "";
		this.popularityNum = 0;
		this.headerUrl = "";
		this.postNum = 0;
		this.fansNum = 0;
		this.fanTuanType = 0;
		this.fanTuanTag = null;
		this.fanTuanId = fanTuanId;
		this.title = title;
		this.fanTuanImageUrl = fanTuanImageUrl;
		this.popularityNum = popularityNum;
		this.headerUrl = headerUrl;
		this.postNum = postNum;
		this.fansNum = fansNum;
		this.fanTuanType = fanTuanType;
		this.fanTuanTag = fanTuanTag;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		fanTuanId = jceinputstream.readString(0, true);
		title = jceinputstream.readString(1, true);
		fanTuanImageUrl = jceinputstream.readString(2, true);
		popularityNum = jceinputstream.read(popularityNum, 3, true);
		// For an optional tag that is absent, the reader returns the value passed in, so the int
		// counters keep their current values; headerUrl and fanTuanTag are left without a decoded
		// value.
		headerUrl = jceinputstream.readString(4, false);
		postNum = jceinputstream.read(postNum, 5, false);
		fansNum = jceinputstream.read(fansNum, 6, false);
		fanTuanType = jceinputstream.read(fanTuanType, 7, false);
		fanTuanTag = (FanTuanTag)jceinputstream.read(cache_fanTuanTag, 8, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		// Tags 0–3 are required on read, so these four are written without a null check, and the
		// three strings must be set before writeTo is called.
		jceoutputstream.write(fanTuanId, 0);
		jceoutputstream.write(title, 1);
		jceoutputstream.write(fanTuanImageUrl, 2);
		jceoutputstream.write(popularityNum, 3);
		if(headerUrl != null)
			jceoutputstream.write(headerUrl, 4);
		jceoutputstream.write(postNum, 5);
		jceoutputstream.write(fansNum, 6);
		jceoutputstream.write(fanTuanType, 7);
		if(fanTuanTag != null)
			jceoutputstream.write(fanTuanTag, 8);
	}

	public String fanTuanId;
	public String title;
	public String fanTuanImageUrl;
	public int popularityNum;
	public String headerUrl;
	public int postNum;
	public int fansNum;
	public int fanTuanType;
	public FanTuanTag fanTuanTag;
	/**
	 * Shared by all instances and passed to the reader only as the type template for tag 8; it is
	 * not itself stored in fanTuanTag by the code shown.
	 */
	public static FanTuanTag cache_fanTuanTag = new FanTuanTag();

}
