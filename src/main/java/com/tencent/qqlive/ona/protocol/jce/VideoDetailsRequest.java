/*
 * Groups seven strings, a list of strings, two nested ad-request structs and a boolean, and
 * converts them to and from optional JCE fields at tags 0 to 10. readFrom and writeTo walk the
 * tags in the same ascending order, and the static templates tell the stream how to decode the
 * list and the two structs. Only isNeedReplace, the one primitive, is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoDetailsRequest extends JceStruct
{
	public static ArrayList<String> cache_adContextList;
	public static AdRequestInfo cache_adRequestInfo;
	public static AdSdkRequestInfo cache_adSdkRequestInfo;
	public String lid;
	public String cid;
	public String vid;
	public String historyVid;
	public String expansion;
	public String outWebId;
	public String sessionId;
	public ArrayList<String> adContextList;
	public AdRequestInfo adRequestInfo;
	public boolean isNeedReplace;
	public AdSdkRequestInfo adSdkRequestInfo;
	
	/**
	 * The template list holds one empty string so the list reader at tag 7 has an element to take
	 * the String type from; the two struct templates serve tags 8 and 10.
	 */
	static
	{
		(VideoDetailsRequest.cache_adContextList = new ArrayList<String>()).add("");
		VideoDetailsRequest.cache_adRequestInfo = new AdRequestInfo();
		VideoDetailsRequest.cache_adSdkRequestInfo = new AdSdkRequestInfo();
	}
	
	/**
	 * isNeedReplace is the only field that starts true; the list and structs start null and the
	 * strings empty.
	 */
	public VideoDetailsRequest()
	{
		this.lid = "";
		this.cid = "";
		this.vid = "";
		this.historyVid = "";
		this.expansion = "";
		this.outWebId = "";
		this.sessionId = "";
		this.adContextList = null;
		this.adRequestInfo = null;
		this.isNeedReplace = true;
		this.adSdkRequestInfo = null;
	}
	
	/**
	 * Arguments are stored as given, so adContextList is the caller's own list, and later changes
	 * to it show up in what writeTo emits.
	 */
	public VideoDetailsRequest(final String lid, final String cid, final String vid, final String historyVid, final String expansion, final String outWebId,
			final String sessionId, final ArrayList<String> adContextList, final AdRequestInfo adRequestInfo, final boolean isNeedReplace,
			final AdSdkRequestInfo adSdkRequestInfo)
	{
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.historyVid = historyVid;
		this.expansion = expansion;
		this.outWebId = outWebId;
		this.sessionId = sessionId;
		this.adContextList = adContextList;
		this.adRequestInfo = adRequestInfo;
		this.isNeedReplace = isNeedReplace;
		this.adSdkRequestInfo = adSdkRequestInfo;
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.lid = jceInputStream.readString(0, false);
		this.cid = jceInputStream.readString(1, false);
		this.vid = jceInputStream.readString(2, false);
		this.historyVid = jceInputStream.readString(3, false);
		this.expansion = jceInputStream.readString(4, false);
		this.outWebId = jceInputStream.readString(5, false);
		this.sessionId = jceInputStream.readString(6, false);
		this.adContextList = (ArrayList<String>)jceInputStream.read(VideoDetailsRequest.cache_adContextList, 7, false);
		this.adRequestInfo = (AdRequestInfo)jceInputStream.read(VideoDetailsRequest.cache_adRequestInfo, 8, false);
		// A missing tag 9 keeps the field's current value, for example true on an instance built
		// with the no-arg constructor.
		this.isNeedReplace = jceInputStream.read(this.isNeedReplace, 9, false);
		this.adSdkRequestInfo = (AdSdkRequestInfo)jceInputStream.read(VideoDetailsRequest.cache_adSdkRequestInfo, 10, false);
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		if (this.lid != null)
		{
			jceOutputStream.write(this.lid, 0);
		}
		if (this.cid != null)
		{
			jceOutputStream.write(this.cid, 1);
		}
		if (this.vid != null)
		{
			jceOutputStream.write(this.vid, 2);
		}
		if (this.historyVid != null)
		{
			jceOutputStream.write(this.historyVid, 3);
		}
		if (this.expansion != null)
		{
			jceOutputStream.write(this.expansion, 4);
		}
		if (this.outWebId != null)
		{
			jceOutputStream.write(this.outWebId, 5);
		}
		if (this.sessionId != null)
		{
			jceOutputStream.write(this.sessionId, 6);
		}
		// A null list leaves tag 7 out entirely; an empty non-null list is still written.
		if (this.adContextList != null)
		{
			jceOutputStream.write(this.adContextList, 7);
		}
		if (this.adRequestInfo != null)
		{
			jceOutputStream.write(this.adRequestInfo, 8);
		}
		jceOutputStream.write(this.isNeedReplace, 9);
		if (this.adSdkRequestInfo != null)
		{
			jceOutputStream.write(this.adSdkRequestInfo, 10);
		}
	}
}
