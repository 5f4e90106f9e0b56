/*
 * Holds the reply to a clip-cutting request, as a JCE struct with tags 0 to 11. errCode, msg, vid,
 * h5Url, imageUrl and time (tags 0 to 5) are required on read and are always written. Tags 6 to 11
 * are optional and are skipped on write when null. The nested struct at tag 11 is decoded using
 * the shared static cache_gifInfo as its type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSplitResponse extends JceStruct
{
	/**
	 * A single instance shared by all responses. readFrom passes it only so the reader knows which
	 * struct type to build for tag 11.
	 */
	public static VideoSplitGif cache_gifInfo;
	public int errCode;

	public String msg;

	public String vid;

	public String h5Url;

	public String imageUrl;

	/**
	 * A long at tag 5, read through the long overload so the full 64-bit range survives a round
	 * trip.
	 */
	public long time;

	public String playUrl;

	public String description;

	public String title;

	public String subtitle;

	public String reportParams;

	public VideoSplitGif gifInfo;

	static
	{
		cache_gifInfo = new VideoSplitGif();
	}

	public VideoSplitResponse()
	{
		this.errCode = 0;
		this.msg = "";
		this.vid = "";
		this.h5Url = "";
		this.imageUrl = "";
		this.time = 0L;
		this.playUrl = "";
		this.description = "";
		this.title = "";
		this.subtitle = "";
		this.reportParams = "";
		this.gifInfo = null;
	}

	/**
	 * Resets every field to its default and then overwrites each one with its argument. A null
	 * gifInfo, or any null optional string, is therefore left out when writeTo runs.
	 */
	public VideoSplitResponse(int errCode, String msg, String vid, String h5Url, String imageUrl, long time, String playUrl, String description, String title, String subtitle, String reportParams, VideoSplitGif gifInfo)
	{
		this.errCode = 0;
		this.msg = "";
		this.vid = "";
		this.h5Url = "";
		this.imageUrl = "";
		this.time = 0L;
		this.playUrl = "";
		this.description = "";
		this.title = "";
		this.subtitle = "";
		this.reportParams = "";
		this.gifInfo = null;
		this.errCode = errCode;
		this.msg = msg;
		this.vid = vid;
		this.h5Url = h5Url;
		this.imageUrl = imageUrl;
		this.time = time;
		this.playUrl = playUrl;
		this.description = description;
		this.title = title;
		this.subtitle = subtitle;
		this.reportParams = reportParams;
		this.gifInfo = gifInfo;
	}

	/**
	 * The six required reads come first, in tag order 0 to 5. If any of them is missing from the
	 * stream, the read fails before the optional tags are reached.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.msg = jceInputStream.readString(1, true);
		this.vid = jceInputStream.readString(2, true);
		this.h5Url = jceInputStream.readString(3, true);
		this.imageUrl = jceInputStream.readString(4, true);
		this.time = jceInputStream.read(this.time, 5, true);
		this.playUrl = jceInputStream.readString(6, false);
		this.description = jceInputStream.readString(7, false);
		this.title = jceInputStream.readString(8, false);
		this.subtitle = jceInputStream.readString(9, false);
		this.reportParams = jceInputStream.readString(10, false);
		this.gifInfo = ((VideoSplitGif)jceInputStream.read(cache_gifInfo, 11, false));
	}

	/**
	 * Writes tags 0 to 5 with no null check, matching their required status in readFrom. Tags 6 to
	 * 11 are guarded, so a null field is simply absent on the wire.
	 */
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.msg, 1);
		jceOutputStream.write(this.vid, 2);
		jceOutputStream.write(this.h5Url, 3);
		jceOutputStream.write(this.imageUrl, 4);
		jceOutputStream.write(this.time, 5);
		if (this.playUrl != null)
		{
			jceOutputStream.write(this.playUrl, 6);
		}
		if (this.description != null)
		{
			jceOutputStream.write(this.description, 7);
		}
		if (this.title != null)
		{
			jceOutputStream.write(this.title, 8);
		}
		if (this.subtitle != null)
		{
			jceOutputStream.write(this.subtitle, 9);
		}
		if (this.reportParams != null)
		{
			jceOutputStream.write(this.reportParams, 10);
		}
		if (this.gifInfo != null)
		{
			jceOutputStream.write(this.gifInfo, 11);
		}
	}
}
