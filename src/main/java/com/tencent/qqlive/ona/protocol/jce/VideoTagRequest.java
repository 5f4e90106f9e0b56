/*
 * Builds a request for a video's tag data as a JCE struct with tags 0 to 8. Only vid at tag 0 is
 * required on read. Two static lists each hold one placeholder element, which tells the reader the
 * element type of the lists at tags 6 and 7. writeTo always writes vid and the int fields pr,
 * itType and requestSource, and writes the other fields only when they are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 视频标签请求信息
 */
public final class VideoTagRequest extends JceStruct
{
	/**
	 * Shared static templates, each holding one default element. They let readFrom decode the
	 * tag-6 list as HeadInfo items and the tag-7 list as AdSegment items.
	 */
	public static ArrayList<HeadInfo> cache_strVecAdHead;
	public static ArrayList<AdSegment> cache_adSegments;
	public String vid;

	public int pr;

	public String lid;

	public String cid;

	public int itType;

	public String strAdParam;

	public ArrayList<HeadInfo> strVecAdHead;

	public ArrayList<AdSegment> adSegments;

	public int requestSource;

	static
	{
		cache_strVecAdHead = new ArrayList<HeadInfo>();
		HeadInfo headInfo = new HeadInfo();
		cache_strVecAdHead.add(headInfo);

		cache_adSegments = new ArrayList<AdSegment>();
		AdSegment adSegment = new AdSegment();
		cache_adSegments.add(adSegment);
	}

	public VideoTagRequest()
	{
		this.vid = "";
		this.pr = 0;
		this.lid = "";
		this.cid = "";
		this.itType = 0;
		this.strAdParam = "";
		this.strVecAdHead = null;
		this.adSegments = null;
		this.requestSource = 0;
	}

	/**
	 * Sets defaults first and then assigns each argument. Passing null for either list keeps it
	 * null, which drops tags 6 and 7 from writeTo's output.
	 */
	public VideoTagRequest(String vid, int pr, String lid, String cid, int itType, String strAdParam, ArrayList<HeadInfo> strVecAdHead, ArrayList<AdSegment> adSegments, int requestSource)
	{
		this.vid = "";
		this.pr = 0;
		this.lid = "";
		this.cid = "";
		this.itType = 0;
		this.strAdParam = "";
		this.strVecAdHead = null;
		this.adSegments = null;
		this.requestSource = 0;
		this.vid = vid;
		this.pr = pr;
		this.lid = lid;
		this.cid = cid;
		this.itType = itType;
		this.strAdParam = strAdParam;
		this.strVecAdHead = strVecAdHead;
		this.adSegments = adSegments;
		this.requestSource = requestSource;
	}

	/**
	 * Only tag 0 is required. For the int tags 1, 4 and 8, the current field value is passed as
	 * the fallback when the tag is absent.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.vid = jceInputStream.readString(0, true);
		this.pr = jceInputStream.read(this.pr, 1, false);
		this.lid = jceInputStream.readString(2, false);
		this.cid = jceInputStream.readString(3, false);
		this.itType = jceInputStream.read(this.itType, 4, false);
		this.strAdParam = jceInputStream.readString(5, false);
		// Raw ArrayList casts; the element types come from the templates rather than from the
		// declared generics.
		this.strVecAdHead = ((ArrayList)jceInputStream.read(cache_strVecAdHead, 6, false));
		this.adSegments = ((ArrayList)jceInputStream.read(cache_adSegments, 7, false));
		this.requestSource = jceInputStream.read(this.requestSource, 8, false);
	}

	/**
	 * The ints pr, itType and requestSource are written even when they are 0, so the peer always
	 * receives them explicitly. Strings and lists are sent only when non-null.
	 */
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.vid, 0);
		jceOutputStream.write(this.pr, 1);
		if (this.lid != null)
		{
			jceOutputStream.write(this.lid, 2);
		}
		if (this.cid != null)
		{
			jceOutputStream.write(this.cid, 3);
		}
		jceOutputStream.write(this.itType, 4);
		if (this.strAdParam != null)
		{
			jceOutputStream.write(this.strAdParam, 5);
		}
		if (this.strVecAdHead != null)
		{
			jceOutputStream.write(this.strVecAdHead, 6);
		}
		if (this.adSegments != null)
		{
			jceOutputStream.write(this.adSegments, 7);
		}
		jceOutputStream.write(this.requestSource, 8);
	}
}
